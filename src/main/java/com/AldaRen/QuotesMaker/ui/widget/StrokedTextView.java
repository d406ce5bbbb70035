package com.AldaRen.QuotesMaker.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import com.AldaRen.QuotesMaker.ui.widget.Selectable.SelectableTextView;

/**
 * A selectable text view that draws an outline (stroke pass) under its text, and can fill the text
 * with a shader (gradient). newW / newH keep the last laid-out size.
 */
public class StrokedTextView extends SelectableTextView {
    public int newW;
    public int newH;
    private int mStrokeWidth;
    private int mStrokeColor;

    public StrokedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStroke(int width, int color) {
        mStrokeWidth = width;
        mStrokeColor = color;
        invalidate();
    }

    /**
     * The shader fills the text until it is replaced or cleared (null); the stroke pass keeps its
     * own colour.
     */
    public void setCustomShader(Shader shader) {
        getPaint().setShader(shader);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        newW = w;
        newH = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (mStrokeWidth > 0 && layout != null) {
            TextPaint paint = getPaint();
            Shader shader = paint.getShader();
            int color = paint.getColor();
            Paint.Style style = paint.getStyle();
            float width = paint.getStrokeWidth();

            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(mStrokeWidth);
            paint.setColor(mStrokeColor);

            canvas.save();
            canvas.translate(getCompoundPaddingLeft() - getScrollX(),
                    getExtendedPaddingTop() + verticalOffset(layout) - getScrollY());
            layout.draw(canvas);
            canvas.restore();

            paint.setShader(shader);
            paint.setStyle(style);
            paint.setStrokeWidth(width);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }

    /**
     * Where TextView puts the text block inside the box for the vertical gravity.
     */
    private int verticalOffset(Layout layout) {
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        int box = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int text = layout.getHeight();
        if (gravity == Gravity.TOP || text >= box) {
            return 0;
        }
        return gravity == Gravity.BOTTOM ? box - text : (box - text) >> 1;
    }
}
