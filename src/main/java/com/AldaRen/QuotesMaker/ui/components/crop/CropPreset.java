/*
 * Chooses which crop layout CropFragment inflates; CUSTOM reuses RECT's.
 */
package com.AldaRen.QuotesMaker.ui.components.crop;

public enum CropPreset {
    RECT,
    CIRCULAR,
    CUSTOMIZED_OVERLAY,
    MIN_MAX_OVERRIDE,
    SCALE_CENTER_INSIDE,
    CUSTOM
}
