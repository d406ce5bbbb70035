package com.AldaRen.QuotesMaker.ui.interfaces;

import android.view.MotionEvent;
import android.view.View;

/**
 * The touch steps AppUtils.setOnCustomTouchView reports: down, moved out of the view, up inside
 * it, and any other event inside it.
 */
public interface OnCustomTouchListener {
    void OnCustomTouchDown(View view, MotionEvent event);

    void OnCustomTouchMoveOut(View view, MotionEvent event);

    void OnCustomTouchUp(View view, MotionEvent event);

    void OnCustomTouchOther(View view, MotionEvent event);
}
