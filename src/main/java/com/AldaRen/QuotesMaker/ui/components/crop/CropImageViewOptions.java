package com.AldaRen.QuotesMaker.ui.components.crop;

import android.util.Pair;

import com.libs.crop.CropImageView;

/**
 * The options of a crop image view, as CropFragment reads them from the view and sets them on it.
 */
public class CropImageViewOptions {
    public CropImageView.ScaleType scaleType = CropImageView.ScaleType.FIT_CENTER;
    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    public Pair<Integer, Integer> aspectRatio = new Pair<>(1, 1);
    public boolean fixAspectRatio;
    public boolean showCropOverlay = true;
    public boolean showProgressBar = true;
    public boolean autoZoomEnabled = true;
    public int maxZoomLevel = 4;
}
