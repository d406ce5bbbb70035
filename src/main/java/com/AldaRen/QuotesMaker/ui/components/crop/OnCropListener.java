package com.AldaRen.QuotesMaker.ui.components.crop;

import android.graphics.Bitmap;

/**
 * Receives a cropped bitmap; oval crops have already passed through toOvalBitmap.
 */
public interface OnCropListener {
    /**
     * @param bitmap is the result after crop()..
     */
    void OnCropComplete(Bitmap bitmap);
}
