/*
 * Keeps its own selection model, a CursorSelection range plus the mShowing flag. It renders that
 * selection by putting a BackgroundColorSpan on the text and drawing two handles in onDraw.
 * setSelection (or showSelectionControls) starts a selection and hideCursor ends it, and both go
 * through markSelection, which swaps the span. Every touch first goes to the outside
 * GestureDetector; then, while a selection shows, dragHandle moves whichever end a drag started
 * on, hiding the popup during the drag and placing it again on release. The IShowHide listener
 * hears each time the popup is placed and each hideCursor call.
 */
package com.AldaRen.QuotesMaker.ui.widget.Selectable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.AldaRen.QuotesMaker.ui.interfaces.IShowHide;

/**
 * A TextView with a selection of its own: showSelectionControls marks a range with a background
 * span, draws a handle under each end (drag them to widen or narrow the selection) and shows a
 * popup menu above it. Touches also go to a GestureDetector set from outside (double tap, and a
 * long press that starts the selection).
 */
public class SelectableTextView extends TextView {
    /**
     * Possible values of mDragging: which handle, if any, the current touch is dragging.
     */
    private static final int NONE = 0, START = 1, END = 2;

    private GestureDetector mDetector;
    private IShowHide mIShowHide;
    private View mPopupMenuView;
    private PopupWindow mPopup;
    /**
     * An ARGB colour with alpha 0x66, so the text under the mark stays readable.
     * setDefaultSelectionColor only changes what later showSelectionControls calls use, not the
     * current mSelectionColor.
     */
    private int mDefaultSelectionColor = 0x6633B5E5;
    /**
     * The colour of the current mark; each setSelection call replaces it.
     */
    private int mSelectionColor = mDefaultSelectionColor;
    /**
     * The one span this view has put on the text, kept so that markSelection can remove exactly
     * that span.
     */
    private BackgroundColorSpan mSelectionSpan;
    private final CursorSelection mSelection = new CursorSelection();
    /**
     * True from setSelection until hideCursor. It gates the span, the handles and handle dragging.
     */
    private boolean mShowing;
    private int mDragging = NONE;
    private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 8dp converted to pixels, so a density of 2 gives 16px. A touch within twice this distance of
     * a handle's centre grabs that handle.
     */
    private final float mHandleRadius;

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandleRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void setDetector(GestureDetector detector) {
        mDetector = detector;
    }

    public void setIShowHide(IShowHide iShowHide) {
        mIShowHide = iShowHide;
    }

    /**
     * With a menu the view takes long presses (to select); without one it leaves touches to its parent.
     */
    public void setPopupMenuView(View popupMenuView) {
        mPopupMenuView = popupMenuView;
        setLongClickable(popupMenuView != null);
    }

    public void setDefaultSelectionColor(int color) {
        mDefaultSelectionColor = color;
    }

    /**
     * A plain setTextColor under the name that ManagerStyles.ApplyStyle calls.
     */
    public void setmTextColor(int color) {
        setTextColor(color);
    }

    /**
     * Returns the live object, whose fields change while the user drags the handles.
     */
    public CursorSelection getCursorSelection() {
        return mSelection;
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * The text offset under (x, y) in view coordinates, or -1 when the point is off the text.
     */
    public int getPreciseOffset(int x, int y) {
        // Before the first layout pass there is no Layout to measure against.
        Layout layout = getLayout();
        if (layout == null) {
            return -1;
        }
        // Converts view coordinates to layout coordinates by removing the padding and adding the
        // scroll.
        int tx = x - getTotalPaddingLeft() + getScrollX();
        int ty = y - getTotalPaddingTop() + getScrollY();
        // Points above or below the text block count as off the text.
        if (ty < 0 || ty > layout.getHeight()) {
            return -1;
        }
        int line = layout.getLineForVertical(ty);
        // A point beyond the drawn part of a line, such as to the right of a short last line, also
        // gives -1. getOffsetNear snaps such points instead.
        if (tx < layout.getLineLeft(line) || tx > layout.getLineRight(line)) {
            return -1;
        }
        return layout.getOffsetForHorizontal(line, tx);
    }

    /**
     * end is exclusive, so (3, 8) marks five characters. A delay of 0 asks for the popup.
     */
    public void showSelectionControls(int start, int end) {
        setSelection(mDefaultSelectionColor, start, end - start, 0);
    }

    /**
     * Marks [start, start + length) in the given colour and shows the handles. A popupDelay of 0
     * shows the popup menu; a negative delay leaves the popup as it is.
     */
    public void setSelection(int color, int start, int length, int popupDelay) {
        // The range is stored before marking because markSelection reads it.
        mSelection.start = start;
        mSelection.end = start + length;
        mSelectionColor = color;
        mShowing = true;
        markSelection();
        invalidate();
        // Only a delay of exactly 0 shows the popup; any other value, positive or negative, leaves
        // it as it is here.
        if (popupDelay == 0) {
            // showPopup can still do nothing: it needs a menu view, a window and a layout.
            showPopup();
        }
    }

    /**
     * Removes the selection mark, the handles and the popup.
     */
    public void hideCursor() {
        // Clearing mShowing first makes markSelection remove the span without adding a new one.
        mShowing = false;
        // Ends any drag in progress, so later move events cannot change the range.
        mDragging = NONE;
        markSelection();
        invalidate();
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
        // OnHide fires on every call, even when nothing was showing.
        if (mIShowHide != null) {
            mIShowHide.OnHide();
        }
    }

    /**
     * Removes the previous span and, while the selection shows, adds one for the current range.
     */
    private void markSelection() {
        // There is no span to remove and none to add.
        if (mSelectionSpan == null && !mShowing) {
            return;
        }
        CharSequence text = getText();
        // When the text is not Spannable, the span goes onto a copy, which is then set as the
        // text.
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        if (mSelectionSpan != null) {
            spannable.removeSpan(mSelectionSpan);
            mSelectionSpan = null;
        }
        if (mShowing) {
            // After a drag the range may be reversed, and the text may have shrunk since the range
            // was set, so the ends are ordered and clamped. For example, start 9 and end 4 on a
            // 6-character text marks [4, 6).
            int start = clamp(Math.min(mSelection.start, mSelection.end));
            int end = clamp(Math.max(mSelection.start, mSelection.end));
            mSelectionSpan = new BackgroundColorSpan(mSelectionColor);
            // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge is not taken into the mark.
            spannable.setSpan(mSelectionSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Only a copy needs setText, because a Spannable text was changed in place.
        if (spannable != text) {
            setText(spannable, BufferType.SPANNABLE);
        }
    }

    private int clamp(int offset) {
        // Keeps an offset within [0, length]; a negative offset becomes 0.
        return Math.max(0, Math.min(offset, getText().length()));
    }

    private void showPopup() {
        if (mPopupMenuView == null || !mShowing || getWindowToken() == null || getLayout() == null) {
            return;
        }
        // The popup is created once and reused for later selections.
        if (mPopup == null) {
            mPopup = new PopupWindow(mPopupMenuView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // above the first line of the selection, or under the view when there is no room
        int[] location = new int[2];
        getLocationInWindow(location);
        Layout layout = getLayout();
        int line = layout.getLineForOffset(clamp(Math.min(mSelection.start, mSelection.end)));
        // The menu is measured unconstrained to learn its height before it is placed.
        mPopupMenuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The window y of the first selected line's top, minus the menu's height. For example, a
        // view at 400 with padding 10, a line top of 30, no scroll and a 60px menu gives 380.
        int y = location[1] + getTotalPaddingTop() + layout.getLineTop(line) - getScrollY()
                - mPopupMenuView.getMeasuredHeight();
        // A negative y would put the menu above the window, so it goes just below the view
        // instead.
        if (y < 0) {
            y = location[1] + getHeight();
        }
        // An open popup is only moved; -1 keeps its current width and height.
        if (mPopup.isShowing()) {
            mPopup.update(0, y, -1, -1);
        } else {
            mPopup.showAtLocation(this, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
        }
        if (mIShowHide != null) {
            mIShowHide.OnShow();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, including ones that a handle drag then consumes, so its
        // gestures are tracked whatever happens next.
        if (mDetector != null) {
            mDetector.onTouchEvent(event);
        }
        // Handle drags exist only while a selection shows; every other event goes on to TextView.
        if (mShowing && dragHandle(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean dragHandle(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only when the finger lands on a handle; otherwise the down event
                // passes on.
                mDragging = hitHandle(event.getX(), event.getY());
                // The menu stays hidden while a handle moves, and the up or cancel event places it
                // again.
                if (mDragging != NONE && mPopup != null && mPopup.isShowing()) {
                    mPopup.dismiss();
                }
                return mDragging != NONE;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == NONE) {
                    return false;
                }
                // Handle centres sit one radius below their line, so moving the finger up by two
                // radii maps a finger on a handle's centre to one radius inside the line above.
                int offset = getOffsetNear(event.getX(), event.getY() - 2 * mHandleRadius);
                // Either end may pass the other; markSelection and showPopup order them.
                if (mDragging == START) {
                    mSelection.start = offset;
                } else {
                    mSelection.end = offset;
                }
                markSelection();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An up or cancel from a touch that did not start on a handle goes on to TextView.
                if (mDragging == NONE) {
                    return false;
                }
                mDragging = NONE;
                showPopup();
                return true;
        }
        // Any other action, such as a second pointer going down, passes on.
        return false;
    }

    private int hitHandle(float x, float y) {
        float[] start = handlePoint(mSelection.start);
        float[] end = handlePoint(mSelection.end);
        float reach = 2 * mHandleRadius;
        // END is tested first, so when both handles are within reach, as with an empty or very
        // short selection, the touch drags the end.
        if (end != null && Math.hypot(x - end[0], y - end[1]) <= reach) {
            return END;
        }
        if (start != null && Math.hypot(x - start[0], y - start[1]) <= reach) {
            return START;
        }
        return NONE;
    }

    private int getOffsetNear(float x, float y) {
        Layout layout = getLayout();
        // A layout exists here, because a drag only starts when hitHandle found a handle, and that
        // needs a layout. Unlike getPreciseOffset, this never gives -1: points outside the text
        // snap to the nearest line and offset.
        int line = layout.getLineForVertical((int) (y - getTotalPaddingTop() + getScrollY()));
        return layout.getOffsetForHorizontal(line, x - getTotalPaddingLeft() + getScrollX());
    }

    /**
     * Centre of the handle of an offset (under its line), in view coordinates.
     */
    private float[] handlePoint(int offset) {
        Layout layout = getLayout();
        if (layout == null) {
            return null;
        }
        // An offset beyond a text that has since shrunk is clamped before the layout is asked.
        offset = clamp(offset);
        int line = layout.getLineForOffset(offset);
        float x = getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) - getScrollX();
        // The handle's centre sits one radius below the bottom of its line. For example, a line
        // bottom of 50 with no padding or scroll and a radius of 16 gives 66.
        float y = getTotalPaddingTop() + layout.getLineBottom(line) - getScrollY() + mHandleRadius;
        return new float[]{x, y};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text and the span are drawn first, and the handles go on top.
        super.onDraw(canvas);
        if (!mShowing) {
            return;
        }
        // Forces the alpha to opaque so the handles look solid while the highlight stays
        // see-through. For example, 0x6633B5E5 becomes 0xFF33B5E5.
        mHandlePaint.setColor(mSelectionColor | 0xFF000000);
        mHandlePaint.setStrokeWidth(mHandleRadius / 4);
        for (int offset : new int[]{mSelection.start, mSelection.end}) {
            float[] point = handlePoint(offset);
            if (point != null) {
                // The stem runs from one radius plus one line height above the centre, which is
                // about the top of the handle's line, down to the knob's centre.
                canvas.drawLine(point[0], point[1] - mHandleRadius - getLineHeight(), point[0], point[1], mHandlePaint);
                canvas.drawCircle(point[0], point[1], mHandleRadius, mHandlePaint);
            }
        }
    }

    /**
     * The selected range; start is where the selection began and may be after end.
     */
    public static class CursorSelection {
        /**
         * There are no setters; the outer class writes these private fields directly.
         */
        private int start;
        private int end;

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }
}
