package com.AldaRen.QuotesMaker.ui.components;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.ui.activity.PhotoEditorNative;
import com.AldaRen.QuotesMaker.ui.adapter.BackgroundAdapter;
import com.AldaRen.QuotesMaker.ui.interfaces.OnFrame;

import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.UtilLib;

/**
 * The Class ManagerViewListBackground.
 */
public class ManagerViewListBackground {

    /**
     * The layout parent list frames.
     */
    @BindView(R.id.layoutParentListBackground)
    RelativeLayout layoutParentListFrames;

    /**
     * The layout list background.
     */
    @BindView(R.id.layoutListBackground)
    RecyclerView layoutListBackground;

    /**
     * The loading list background.
     */
    @BindView(R.id.loadingListBackground)
    ProgressBar loadingListBackground;


    /**
     * The btn pic background.
     */
    @BindView(R.id.btnPicBackground)
    TextView btnPicBackground;

    /**
     * The layout background click.
     */
    @BindView(R.id.layoutBackgroundClick)
    LinearLayout layoutBackgroundClick;


    /**
     * The m layout manager.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * The on frame.
     */
    private OnFrame onFrame;

    /**
     * The photo editor activity.
     */
    private PhotoEditorNative photoEditorActivity;

    /**
     * Instantiates a new manager view list background.
     *
     * @param photoEditorActivity the photo editor activity
     */
    public ManagerViewListBackground(PhotoEditorNative photoEditorActivity) {
        // The activity is stored before init() runs, because init() uses it as the context and as
        // the click target.
        this.photoEditorActivity = photoEditorActivity;
        // init() relies on the views bound here, so binding must come first.
        ButterKnife.bind(this, photoEditorActivity);
        init();
    }

    /**
     * Inits the.
     */
    private void init() {
        // A tap on this layout closes the background tab through the activity.
        layoutBackgroundClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoEditorActivity.hideTabBackground();
            }
        });
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnPicBackground, new OnCustomClickListener() {
            @Override
            public void OnCustomClick(View view, MotionEvent event) {
                photoEditorActivity.pickBackgroundFromLocalDevice();
            }
        });
        // The list scrolls horizontally in normal, not reversed, order.
        mLayoutManager = new LinearLayoutManager(photoEditorActivity, LinearLayoutManager.HORIZONTAL, false);
        layoutListBackground.setLayoutManager(mLayoutManager);
        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(photoEditorActivity);
        // The adapter reports to the activity directly. The onFrame field set through setOnFrame
        // is not passed to the adapter.
        backgroundAdapter.setOnFrame(photoEditorActivity);
        layoutListBackground.setAdapter(backgroundAdapter);
    }

    /**
     * Sets the visibility.
     *
     * @param visibility the new visibility
     */
    public void setVisibility(final int visibility) {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                // Visibility is applied before the fade-in starts, so the animation runs on a
                // visible view. Hiding takes effect at once, with no animation.
                layoutParentListFrames.setVisibility(visibility);
                if (visibility == View.VISIBLE) {
                    Animation fadeIn = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_in);
                    layoutParentListFrames.startAnimation(fadeIn);
                }
            }
        });
    }

    /**
     * Gets the on frame.
     *
     * @return the on frame
     */
    public OnFrame getOnFrame() {
        return onFrame;
    }

    /**
     * Sets the on frame.
     *
     * @param onFrame the new on frame
     */
    public void setOnFrame(OnFrame onFrame) {
        this.onFrame = onFrame;
    }


}
