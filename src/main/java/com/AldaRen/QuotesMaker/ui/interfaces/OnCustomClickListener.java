package com.AldaRen.QuotesMaker.ui.interfaces;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on a view set up by AppUtils.setOnCustomTouchViewScale / ...ScaleNotOther: the finger went
 * down and up inside the view.
 */
public interface OnCustomClickListener {
    void OnCustomClick(View view, MotionEvent event);
}
