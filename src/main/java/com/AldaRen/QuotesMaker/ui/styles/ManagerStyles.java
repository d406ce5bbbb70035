/*
 * Builds a fixed list of ten style presets in the constructor and exposes that list. ApplyStyle is
 * static and copies one preset's text colour, stroke and shadow onto a StrokedTextView. On the way
 * into the list, each preset's shadow colour gets the same 70% alpha.
 */
package com.AldaRen.QuotesMaker.ui.styles;

import android.content.Context;
import android.graphics.Color;

import com.AldaRen.QuotesMaker.ui.widget.StrokedTextView;

import java.util.ArrayList;

/**
 * The catalogue of style presets, and how one is put on a text view.
 */
public class ManagerStyles {
    /* blur of a shadow, as the styles tab uses for any offset */
    private static final int SHADOW_RADIUS = 5;
    /**
     * 0.7 * 255 is 178.5, and the cast truncates it to 178.
     */
    private static final int SHADOW_ALPHA = (int) (0.7 * 255);

    private ArrayList<Styles> stylesArrayList = new ArrayList<>();

    public ManagerStyles(Context context) {
        add(Color.WHITE, 0, Color.BLACK, 0, Color.BLACK);
        add(Color.WHITE, 3, Color.BLACK, 0, Color.BLACK);
        add(Color.YELLOW, 3, Color.RED, 0, Color.BLACK);
        add(Color.WHITE, 0, Color.BLACK, 3, Color.BLACK);
        add(Color.BLACK, 2, Color.WHITE, 2, Color.GRAY);
        add(Color.CYAN, 3, Color.BLUE, 2, Color.BLACK);
        add(Color.rgb(255, 105, 180), 3, Color.WHITE, 3, Color.MAGENTA);
        add(Color.rgb(255, 165, 0), 4, Color.rgb(90, 30, 0), 0, Color.BLACK);
        add(Color.GREEN, 2, Color.rgb(0, 80, 0), 4, Color.BLACK);
        add(Color.RED, 4, Color.YELLOW, 2, Color.BLACK);
    }

    /**
     * shadowDxDy serves as both shadow offsets, so a shadow always falls down and to the right by
     * the same amount. An offset of 0 means no shadow, as ApplyStyle shows.
     */
    private void add(int textColor, int strokeWidth, int strokeColor, int shadowDxDy, int shadowColor) {
        // Keeps the RGB of shadowColor and replaces its alpha. For example, Color.BLACK becomes
        // argb(178, 0, 0, 0).
        int shadow = Color.argb(SHADOW_ALPHA, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
        stylesArrayList.add(new Styles(textColor, strokeWidth, strokeColor, shadowDxDy, shadow));
    }

    /**
     * Returns the list itself rather than a copy, so a caller's changes show up in this manager.
     */
    public ArrayList<Styles> getStylesArrayList() {
        return stylesArrayList;
    }

    public static void ApplyStyle(Context context, StrokedTextView textView, Styles styles) {
        textView.setmTextColor(styles.getTextColor());
        textView.setStroke(styles.getStrokeWidth(), styles.getStrokeColor());
        int dxDy = styles.getShadowDxDy();
        // A zero offset gives radius 0, which removes the shadow layer. Any positive offset gets
        // the fixed SHADOW_RADIUS blur.
        textView.setShadowLayer(dxDy > 0 ? SHADOW_RADIUS : 0, dxDy, dxDy, styles.getShadowColor());
    }
}
