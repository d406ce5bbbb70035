package com.AldaRen.QuotesMaker.ui.interfaces;

import com.AldaRen.QuotesMaker.ui.styles.Styles;

/**
 * A preset of the styles list was tapped.
 */
public interface OnStylesClickListener {
    void OnStylesClick(Styles styles);
}
