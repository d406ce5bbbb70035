package com.AldaRen.QuotesMaker.ui.interfaces;

/**
 * The edit-photo panel's tools. The action of the press-and-hold tools is 0 on press and 1
 * (MotionEvent.ACTION_UP) on release.
 */
public interface OnLayoutTools {
    void OnCropClick();

    void OnFlipVClick();

    void OnFlipHClick();

    void OnZoomInClick(int action);

    void OnZoomOutClick(int action);

    void OnRotateLClick(int action);

    void OnRotateRClick(int action);

    /**
     * The panel is about to show (View.VISIBLE) or is hiding (View.GONE).
     */
    void OnShowHideEditPhoto(int visibility);
}
