package com.AldaRen.QuotesMaker.ui.interfaces;

import android.graphics.Typeface;

/**
 * A font was chosen in a font list.
 */
public interface IFont {
    void OnFont(Typeface typeface);
}
