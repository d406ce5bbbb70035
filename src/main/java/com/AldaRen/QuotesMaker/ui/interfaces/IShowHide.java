package com.AldaRen.QuotesMaker.ui.interfaces;

/**
 * The selection popup of a selectable text view was shown or hidden.
 */
public interface IShowHide {
    void OnShow();

    void OnHide();
}
