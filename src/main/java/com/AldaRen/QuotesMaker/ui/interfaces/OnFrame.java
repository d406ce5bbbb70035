package com.AldaRen.QuotesMaker.ui.interfaces;

/**
 * A background of the list was tapped; imgPath is the URL of its full-size image.
 */
public interface OnFrame {
    void onItemFrameClick(String imgPath);
}
