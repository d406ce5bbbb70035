package com.AldaRen.QuotesMaker.ui.styles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Random;

/**
 * Random gradients of 2 to 4 random colours, sized to a text view of the given size.
 */
public class GradientManager {
    private final Random random = new Random();
    private final int width;
    private final int height;

    public GradientManager(Context context, Point size) {
        // a view not laid out yet has no size: the gradient then spans one pixel
        width = Math.max(1, size.x);
        height = Math.max(1, size.y);
    }

    public Shader getRandomLinearGradient() {
        return new LinearGradient(0, 0, width, random.nextBoolean() ? height : 0,
                randomColors(), null, Shader.TileMode.MIRROR);
    }

    public Shader getRandomRadialGradient() {
        return new RadialGradient(width / 2f, height / 2f, Math.max(width, height) / 2f,
                randomColors(), null, Shader.TileMode.MIRROR);
    }

    public Shader getRandomSweepGradient() {
        return new SweepGradient(width / 2f, height / 2f, randomColors(), null);
    }

    private int[] randomColors() {
        int[] colors = new int[2 + random.nextInt(3)];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        return colors;
    }
}
