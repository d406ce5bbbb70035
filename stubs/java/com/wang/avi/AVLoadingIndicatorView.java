// Stand-in for the loading indicator library's AVLoadingIndicatorView (com.wang.avi): three pulsing dots;
// show() makes it visible and animates it, hide() stops and hides it.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private static final long FRAME_MS = 40;
    private static final long PERIOD_MS = 900;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean animating;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (animating) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF888888);
    }

    public void show() {
        setVisibility(VISIBLE);
        if (!animating) {
            animating = true;
            post(frame);
        }
    }

    public void hide() {
        animating = false;
        removeCallbacks(frame);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        animating = false;
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 3f;
        float maxRadius = Math.min(step, getHeight()) / 2f * 0.8f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each dot grows and shrinks, a third of a period after the one before it.
            double phase = ((now + i * PERIOD_MS / 3) % PERIOD_MS) / (double) PERIOD_MS;
            float radius = maxRadius * (0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * phase)));
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
