package com.AldaRen.QuotesMaker.ui.components;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.ui.activity.PhotoEditorNative;
import com.AldaRen.QuotesMaker.ui.interfaces.OnLayoutTools;

import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.UtilLib;

/**
 * The Class ManagerEditPhoto.
 */
public class ManagerEditPhoto implements View.OnClickListener {

    /**
     * The btn back edit photo.
     */
    @BindView(R.id.btnBackEditPhoto)
    ImageView btnBackEditPhoto;

    /**
     * The btn save edit photo.
     */
    @BindView(R.id.btnSaveEditPhoto)
    LinearLayout btnSaveEditPhoto;

    /**
     * The btn rotate L.
     */
    @BindView(R.id.btnRotateL)
    LinearLayout btnRotateL;

    /**
     * The btn rotate R.
     */
    @BindView(R.id.btnRotateR)
    LinearLayout btnRotateR;

    /**
     * The btn flip V.
     */
    @BindView(R.id.btnFlipV)
    LinearLayout btnFlipV;

    /**
     * The btn flip H.
     */
    @BindView(R.id.btnFlipH)
    LinearLayout btnFlipH;

    /**
     * The btn zoom in.
     */
    @BindView(R.id.btnZoomIn)
    LinearLayout btnZoomIn;

    /**
     * The btn zoom out.
     */
    @BindView(R.id.btnZoomOut)
    LinearLayout btnZoomOut;
    /**
     * The layout root edit photo.
     */
    @BindView(R.id.layoutRootEditPhoto)
    RelativeLayout layoutRootEditPhoto;
    /**
     * The layout top edit photo.
     */
    @BindView(R.id.layoutTopEditPhoto)
    RelativeLayout layoutTopEditPhoto;
    /**
     * The layout bottom edit photo.
     */
    @BindView(R.id.layoutBottomEditPhoto)
    RelativeLayout layoutBottomEditPhoto;
    /**
     * The on layout tools.
     */
    private OnLayoutTools onLayoutTools;

    /**
     * The photo editor activity.
     */
    private PhotoEditorNative photoEditorActivity;

    /**
     * The btn crop.
     */
    @BindView(R.id.btnCrop)
    LinearLayout btnCrop;


    /**
     * Instantiates a new manager edit photo.
     *
     * @param photoEditorActivity the photo editor activity
     */
    public ManagerEditPhoto(PhotoEditorNative photoEditorActivity) {
        // The activity is stored before findID() runs, because findID() passes it on as the tools
        // listener.
        this.photoEditorActivity = photoEditorActivity;
        // This fills every @BindView field from the activity's view hierarchy, so the views must
        // already be in its content view; findID() depends on these fields.
        ButterKnife.bind(this, photoEditorActivity);
        findID();
    }

    /**
     * Find ID.
     */
    private void findID() {
        setOnClickListenerForButton();
        // The activity is the receiver of every tool action. onClick(int, int) calls onLayoutTools
        // without a null check, so it must be set before any button can be touched.
        setOnLayoutTools(photoEditorActivity);
        // Back sends its tap through this class's onClick(View), which closes the panel.
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnBackEditPhoto, new OnCustomClickListener() {
            @Override
            public void OnCustomClick(View view, MotionEvent event) {
                ManagerEditPhoto.this.onClick(view);
            }
        });
        // Save uses a plain click listener and reaches the same onClick(View) as back.
        btnSaveEditPhoto.setOnClickListener(this);
    }

    /**
     * Sets the on click listener for button.
     */
    void setOnClickListenerForButton() {
        // Tool buttons get a touch listener rather than a click listener, so press and release can
        // be reported separately through onClick(id, state).
        handlerButtonTools(btnCrop);
        handlerButtonTools(btnFlipV);
        handlerButtonTools(btnZoomIn);
        handlerButtonTools(btnZoomOut);
        handlerButtonTools(btnRotateL);
        handlerButtonTools(btnFlipH);
        handlerButtonTools(btnRotateL);
        handlerButtonTools(btnRotateR);
    }


    /**
     * Handler button tools.
     *
     * @param view the view
     */
    public void handlerButtonTools(View view) {
        // Each press reports ACTION_DOWN on touch down. It reports ACTION_UP once, either when the
        // finger slides off the button or on release, whichever happens first.
        view.setOnTouchListener(new View.OnTouchListener() {
            // While pressed, the button is shrunk to 90% of its size; normalScale restores it to full
            // size.
            private float pressedScale = 0.9f;
            private float normalScale = 1.0f;
            // isDown and isUp let ACTION_UP fire at most once per press, so sliding off and then
            // lifting the finger does not report the release twice.
            private boolean isUp = false;
            private boolean isDown = false;
            private Rect rect;

            /**
             * Sets the scale.
             *
             * @param val the new scale
             */
            private void setScale(float val) {
                view.setScaleX(val);
                view.setScaleY(val);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int id = view.getId();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isDown = true;
                    isUp = false;
                    setScale(pressedScale);
                    // The button's bounds are captured in its parent's coordinates at the moment
                    // of touch down.
                    rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                    // State 0 is sent at once, so zoom buttons can act while they are held.
                    onClick(id, MotionEvent.ACTION_DOWN);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // event.getX() and getY() are relative to the button, so the left and top
                    // offsets are added to compare in parent coordinates. Example: left=100 and
                    // width=80 give a rect from 100 to 180; a local x of 90 maps to 190, which is
                    // outside.
                    if (rect != null && !rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        setScale(normalScale);
                        if (!isUp && isDown) {
                            isDown = false;
                            isUp = true;
                            onClick(id, MotionEvent.ACTION_UP);
                        }
                        // Moves outside the bounds are not consumed. The release has already been
                        // reported, so the later ACTION_UP finds isDown false and sends nothing.
                        return false;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    setScale(normalScale);
                    if (!isUp && isDown) {
                        isDown = false;
                        isUp = true;
                        onClick(id, MotionEvent.ACTION_UP);
                    }
                }
                // Returning true for ACTION_DOWN is what keeps the following MOVE and UP events
                // coming to this listener.
                return true;
            }
        });
    }

    /**
     * On click.
     *
     * @param id    the id
     * @param state the state
     */
    public void onClick(int id, int state) {
        // ACTION_DOWN means pressed and ACTION_UP released. Zoom receives both states; every other tool
        // acts only on release. Ids not listed here are ignored.
        switch (id) {
            case R.id.btnZoomIn:
                onLayoutTools.OnZoomInClick(state);
                break;
            case R.id.btnZoomOut:
                onLayoutTools.OnZoomOutClick(state);
                break;
            case R.id.btnRotateL:
                if (state == MotionEvent.ACTION_UP)
                    onLayoutTools.OnRotateLClick(state);
                break;
            case R.id.btnRotateR:
                if (state == MotionEvent.ACTION_UP)
                    onLayoutTools.OnRotateRClick(state);
                break;
            case R.id.btnFlipV:
                if (state == MotionEvent.ACTION_UP)
                    onLayoutTools.OnFlipVClick();
                break;
            case R.id.btnFlipH:
                if (state == MotionEvent.ACTION_UP)
                    onLayoutTools.OnFlipHClick();
                break;
            case R.id.btnCrop:
                if (state == MotionEvent.ACTION_UP)
                    onLayoutTools.OnCropClick();
                break;
            case R.id.btnCustomCrop:
                if (state == MotionEvent.ACTION_UP)
                    onLayoutTools.OnFlipVClick();
                break;
        }
    }

    /**
     * Sets the visible edit photo.
     *
     * @param visible the new visible edit photo
     */
    public void setVisibleEditPhoto(final int visible) {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                // A request for the current visibility does nothing, so the animations are not
                // replayed. Values other than VISIBLE or GONE change nothing.
                if (visible == layoutRootEditPhoto.getVisibility())
                    return;
                if (visible == View.VISIBLE) {
                    if (onLayoutTools != null) {
                        // When showing, the listener is told before the panel appears.
                        onLayoutTools.OnShowHideEditPhoto(visible);
                    }
                    // The root is made visible before the slide-in animations start, so they can
                    // be seen.
                    layoutRootEditPhoto.setVisibility(visible);
                    Animation slideInBottom = AnimationUtils.loadAnimation(photoEditorActivity,
                            R.anim.slide_in_bottom_5p);
                    layoutBottomEditPhoto.startAnimation(slideInBottom);
                    Animation slideInTop = AnimationUtils.loadAnimation(photoEditorActivity,
                            R.anim.slide_in_top_5p);
                    layoutTopEditPhoto.startAnimation(slideInTop);
                } else if (visible == View.GONE) {
                    // Hiding waits 300 ms so the slide-out animations play on views that are still
                    // visible. During that time the root still reports VISIBLE.
                    UtilLib.getInstance().handlerDelay(new IHandler() {
                        @Override
                        public void doWork() {
                            layoutRootEditPhoto.setVisibility(visible);
                        }
                    }, 300);
                    Animation slideOutBottom = AnimationUtils.loadAnimation(photoEditorActivity,
                            R.anim.slide_out_bottom_5p);
                    layoutBottomEditPhoto.startAnimation(slideOutBottom);
                    Animation slideOutTop = AnimationUtils.loadAnimation(photoEditorActivity,
                            R.anim.slide_out_top_5p);
                    layoutTopEditPhoto.startAnimation(slideOutTop);
                    if (onLayoutTools != null) {
                        onLayoutTools.OnShowHideEditPhoto(visible);
                    }
                }
            }
        });
    }

    /**
     * On back pressed.
     *
     * @return true, if successful
     */
    public boolean onBackPressed() {
        // This returns true only when the panel was open and is now closing, so the caller can
        // treat the back press as handled.
        boolean isHandled = false;

        if (layoutRootEditPhoto.getVisibility() == View.VISIBLE) {
            isHandled = true;
            setVisibleEditPhoto(View.GONE);
        }
        return isHandled;
    }

    /**
     * Gets the on layout tools.
     *
     * @return the on layout tools
     */
    public OnLayoutTools getOnLayoutTools() {
        return onLayoutTools;
    }

    /**
     * Sets the on layout tools.
     *
     * @param onLayoutTools the new on layout tools
     */
    public void setOnLayoutTools(OnLayoutTools onLayoutTools) {
        this.onLayoutTools = onLayoutTools;
    }

    /**
     * On click.
     *
     * @param view the view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBackEditPhoto:
                onBackPressed();
                break;
            case R.id.btnSaveEditPhoto:
                // Save does the same as back here: it only closes the panel.
                onBackPressed();
                break;
        }
    }

}
