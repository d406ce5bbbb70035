package com.AldaRen.QuotesMaker.ui.interfaces;

/**
 * Taps on the photo editor's top bar (back, save) and bottom bar (background, sticker, text,
 * save/share, edit photo).
 */
public interface OnLayoutBottom {
    void OnBackClick();

    void OnBackgroundClick();

    void OnStickerClick();

    void OnTextClick();

    void OnSaveClick();

    void OnEditPhotoClick();
}
