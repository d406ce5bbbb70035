/*
 * Wires the photo editor's top bar and bottom toolbar to the hosting activity, which also receives
 * every button action as the OnLayoutBottom listener. The constructor binds the annotated views
 * against the activity's layout, records the bottom bar height once it has been laid out, and
 * attaches touch handlers. The five bottom buttons use a highlight-on-press listener that ends in
 * the int onClick, while back and save use a scale-touch helper that ends in OnCustomClick and
 * then the View onClick. Callers show or hide the tool row and the top bar through methods that
 * hand the change to UtilLib's handler and fade the layouts in or out.
 */
package com.AldaRen.QuotesMaker.ui.components;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.AldaRen.QuotesMaker.AppUtils;
import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.ui.activity.PhotoEditorNative;
import com.AldaRen.QuotesMaker.ui.interfaces.OnCustomTouchListener;
import com.AldaRen.QuotesMaker.ui.interfaces.OnLayoutBottom;

import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.UtilLib;

public class ManagerViewTopBottom implements View.OnClickListener, OnCustomClickListener {
    @BindView(R.id.layoutTopPhotoEditor)
    RelativeLayout layoutTopPhotoEditor;
    @BindView(R.id.layoutBottom)
    RelativeLayout layoutBottom;

    @BindView(R.id.btnBackground)
    LinearLayout btnBackground;

    @BindView(R.id.btnSticker)
    LinearLayout btnSticker;

    @BindView(R.id.btnText)
    LinearLayout btnText;

    @BindView(R.id.btnSaveShare)
    LinearLayout btnSaveShare;

    @BindView(R.id.btnEditPhoto)
    LinearLayout btnEditPhoto;

    @BindView(R.id.iconBackground)
    ImageView iconBackground;
    @BindView(R.id.iconSticker)
    ImageView iconSticker;
    @BindView(R.id.iconText)
    ImageView iconText;
    @BindView(R.id.iconSaveShare)
    ImageView iconSaveShare;

    @BindView(R.id.layoutBottomTools)
    LinearLayout layoutBottomTools;

    @BindView(R.id.btnBackPhotoEditor)
    ImageView btnBack;
    @BindView(R.id.btnSave)
    ImageView btnSave;


    private PhotoEditorNative photoEditorActivity;
    private OnLayoutBottom onLayoutBottom;
    /**
     * Shared by all instances; HEIGHT_BOTTOM stays 0 until the first layout pass of layoutBottom
     * has run.
     */
    public static int HEIGHT_TOP, HEIGHT_BOTTOM;

    public ManagerViewTopBottom(PhotoEditorNative photoEditorActivity) {
        this.photoEditorActivity = photoEditorActivity;
        // Binding has to come before init, which reads layoutBottom and the buttons; binding
        // against the activity resolves the ids in its content view.
        ButterKnife.bind(this, photoEditorActivity);
        init();
    }

    private void init() {
        // The bottom bar height is only known after the first layout pass
        layoutBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                HEIGHT_BOTTOM = layoutBottom.getHeight();
                // Removing the listener after the first callback stops later layout passes from
                // overwriting the recorded height.
                ExtraUtils.removeGlobalOnLayoutListener(layoutBottom, this);
            }

        });

        setOnClickListenerForButton();
        // The activity itself becomes the listener, so PhotoEditorNative must implement
        // OnLayoutBottom; both onClick methods do nothing while onLayoutBottom is null.
        setOnLayoutBottom(photoEditorActivity);
    }

    private void setOnClickListenerForButton() {
        handlerButtonBottom(btnBackground);
        handlerButtonBottom(btnSticker);
        handlerButtonBottom(btnText);
        handlerButtonBottom(btnSaveShare);
        handlerButtonBottom(btnEditPhoto);

        // Back and save use a scale-on-touch helper with this object as listener, so their taps
        // come back through OnCustomClick rather than the press-highlight listener.
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnBack, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnSave, this);
    }

    /**
     * Gives one bottom button a press highlight: touch down paints the selected color, moving out
     * restores transparent, and release dispatches by id. The two colors are resolved once per
     * button, when its listener is created.
     */
    private void handlerButtonBottom(final View view) {
        AppUtils.setOnCustomTouchView(view, new OnCustomTouchListener() {

            private int colorButtonBottom = ExtraUtils.getColor(photoEditorActivity, R.color.bg_button_bottom_selected);
            private int colorBgTran = ExtraUtils.getColor(photoEditorActivity, R.color.bg_tran);

            @Override
            public void OnCustomTouchDown(View v, MotionEvent event) {
                view.setBackgroundColor(colorButtonBottom);
            }

            @Override
            public void OnCustomTouchMoveOut(View v, MotionEvent event) {
                view.setBackgroundColor(colorBgTran);
            }

            @Override
            public void OnCustomTouchUp(View v, MotionEvent event) {
                int id = v.getId();
                onClick(id);
                // The background button keeps its highlight as a selected state
                if (id == R.id.btnText || id == R.id.btnSaveShare || id == R.id.btnSticker || id == R.id.btnEditPhoto) {
                    view.setBackgroundColor(colorBgTran);
                }
            }

            @Override
            public void OnCustomTouchOther(View v, MotionEvent event) {
            }
        });
    }

    /**
     * Dispatches bottom-bar ids to the listener; btnSaveShare here and the top btnSave both end in
     * OnSaveClick. An unknown id or a null listener is ignored.
     */
    private void onClick(int idView) {
        if (onLayoutBottom != null)
            switch (idView) {
                case R.id.btnText: {
                    onLayoutBottom.OnTextClick();
                    break;
                }
                case R.id.btnBackground: {
                    onLayoutBottom.OnBackgroundClick();
                    break;
                }
                case R.id.btnSticker: {
                    onLayoutBottom.OnStickerClick();
                    break;
                }
                case R.id.btnEditPhoto: {
                    onLayoutBottom.OnEditPhotoClick();
                    break;
                }
                case R.id.btnSaveShare: {
                    onLayoutBottom.OnSaveClick();
                    break;
                }
            }
    }

    /**
     * View.VISIBLE highlights the background button and any other value clears it.
     */
    public void setBackgroundForButtonBackground(int visibility) {
        if (visibility == View.VISIBLE) {
            int colorBg = ExtraUtils.getColor(photoEditorActivity, R.color.bg_button_bottom_selected);
            btnBackground.setBackgroundColor(colorBg);
        } else {
            int colorBg = ExtraUtils.getColor(photoEditorActivity, R.color.bg_tran);
            btnBackground.setBackgroundColor(colorBg);
        }
    }

    /**
     * Runs the change through UtilLib's handler. Asking for the visibility the row already has is
     * a no-op, so repeated calls do not restart the animation. With isAnimation set, only VISIBLE
     * fades in and GONE fades out; INVISIBLE switches without any animation.
     */
    public void setVisibleLayoutBottom(final int visible, final boolean isAnimation) {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                if (visible == layoutBottomTools.getVisibility()) return;
                layoutBottomTools.setVisibility(visible);
                if (isAnimation) {
                    if (visible == View.VISIBLE) {
                        Animation fadeIn = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_in);
                        layoutBottomTools.startAnimation(fadeIn);
                    } else if (visible == View.GONE) {
                        Animation fadeOut = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_out);
                        layoutBottomTools.startAnimation(fadeOut);
                    }
                }
            }
        });
    }

    /**
     * Same early return as setVisibleLayoutBottom, but always animated: VISIBLE fades in, and any
     * other value, INVISIBLE included, fades out.
     */
    public synchronized void setVisibleLayoutTopPhotoEditor(final int visible) {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                L.d("TAG___", "setVisibleLayoutTopPhotoEditor > " + visible);
                if (layoutTopPhotoEditor.getVisibility() == visible) return;
                L.d("TAG___", "setVisibleLayoutTopPhotoEditor > doWork >" + visible);
                layoutTopPhotoEditor.setVisibility(visible);
                if (visible == View.VISIBLE) {
                    Animation fadeIn = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_in);
                    layoutTopPhotoEditor.startAnimation(fadeIn);
                } else {

                    Animation fadeOut = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_out);
                    layoutTopPhotoEditor.startAnimation(fadeOut);
                }
            }
        });
    }

    /**
     * Receives taps from the scale-touch helper on back and save and forwards them to the View
     * overload of onClick.
     */
    @Override
    public void OnCustomClick(View view, MotionEvent event) {
        onClick(view);
    }

    public OnLayoutBottom getOnLayoutBottom() {
        return onLayoutBottom;
    }

    private void setOnLayoutBottom(OnLayoutBottom onLayoutBottom) {
        this.onLayoutBottom = onLayoutBottom;
    }

    /**
     * Both overloads change the existing layout params in place without requesting a layout, so
     * the new size takes effect on the next layout pass; the single-size form makes the icon
     * square.
     */
    private void setWHButton(ImageView iconBtn, int W, int H) {
        iconBtn.getLayoutParams().height = H;
        iconBtn.getLayoutParams().width = W;
    }

    private void setWHButton(ImageView iconBtn, int H) {
        iconBtn.getLayoutParams().height = H;
        iconBtn.getLayoutParams().width = H;
    }

    /**
     * Handles only the top bar's save and back buttons; the bottom buttons go through the int
     * overload instead.
     */
    @Override
    public void onClick(View v) {
        if (onLayoutBottom != null)
            switch (v.getId()) {
                case R.id.btnSave: {
                    onLayoutBottom.OnSaveClick();
                    break;
                }
                case R.id.btnBackPhotoEditor: {
                    onLayoutBottom.OnBackClick();
                    break;
                }
            }
    }
}
