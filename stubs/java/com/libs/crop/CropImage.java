// Stand-in for the crop library's CropImage helpers (com.libs.crop.CropImage): only toOvalBitmap is used.
package com.libs.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class CropImage {

    private CropImage() {
    }

    /** A copy of the bitmap with everything outside the ellipse filling it made transparent. */
    public static Bitmap toOvalBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawOval(new RectF(0, 0, width, height), paint);
        return output;
    }
}
