// Stand-in for the photo library's ZoomLayout (com.xiaopo.flying.photo): a FrameLayout whose first child is
// scaled by a pinch (1 to 8 times) and, when zoomed in, moved by a drag, kept covering the layout; it reports
// to an OnZoomLayoutListener. Touches its children take (e.g. on a sticker) do not reach it.
package com.xiaopo.flying.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

public class ZoomLayout extends FrameLayout {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 8f;

    private OnZoomLayoutListener listener;
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float dx, dy, prevDx, prevDy;
    private float lastX, lastY;
    private boolean changed;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                changed = true;
                applyToChild();
                if (listener != null) {
                    listener.onScale(factor);
                    listener.onZoomLayoutScale(scale);
                }
                return true;
            }
        });
    }

    public void setListener(OnZoomLayoutListener listener) {
        this.listener = listener;
    }

    /** The view that is zoomed. */
    public View child() {
        return getChildAt(0);
    }

    /** Tells the layout the scale its child was given from outside. */
    public void setLastScale(float scale) {
        this.scale = scale;
    }

    public float getPrevDx() {
        return prevDx;
    }

    public float getPrevDy() {
        return prevDy;
    }

    /** Back to scale 1, not moved. */
    public void reset() {
        scale = 1f;
        dx = dy = prevDx = prevDy = 0;
        applyToChild();
    }

    /** Moves the child back so it covers the layout at its current scale (centred at scale 1). */
    public void calculator() {
        applyToChild();
        prevDx = dx;
        prevDy = dy;
        if (listener != null) {
            listener.onZoomLayoutScale(scale);
        }
    }

    private void applyToChild() {
        View child = child();
        if (child == null) {
            return;
        }
        float maxDx = Math.max(0, (child.getWidth() * scale - getWidth()) / 2f);
        float maxDy = Math.max(0, (child.getHeight() * scale - getHeight()) / 2f);
        dx = Math.max(-maxDx, Math.min(maxDx, dx));
        dy = Math.max(-maxDy, Math.min(maxDy, dy));
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setTranslationX(dx);
        child.setTranslationY(dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                changed = false;
                if (listener != null) {
                    listener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && scale > MIN_SCALE) {
                    dx += event.getX() - lastX;
                    dy += event.getY() - lastY;
                    changed = true;
                    applyToChild();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Go on from the finger that stays down.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                prevDx = dx;
                prevDy = dy;
                if (listener != null) {
                    listener.onTouchUp();
                    if (changed) {
                        listener.onScaleFinished(scale);
                    }
                }
                break;
        }
        return true;
    }
}
