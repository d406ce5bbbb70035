/*
 * Drives a bottom panel that steps the text size of a SelectableTextView up or down and shows the
 * current value in a label. The constructor binds the panel's views from the activity layout,
 * applies the starting size and registers this object as click listener for the panel, its overlay
 * and both buttons. show and hide post their work through UtilLib's handler and slide the panel in
 * or out. A tap on the overlay while the panel is visible asks ITabClickHide to close the SIZE
 * tab.
 */
package com.AldaRen.QuotesMaker.ui.components.edittext;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.ui.activity.PhotoEditorNative;
import com.AldaRen.QuotesMaker.ui.components.ManagerTextEditor;
import com.AldaRen.QuotesMaker.ui.interfaces.ITabClickHide;
import com.AldaRen.QuotesMaker.ui.widget.Selectable.SelectableTextView;

import mylibsutil.myinterface.IHandler;
import mylibsutil.util.UtilLib;

public class TabSize implements View.OnClickListener {

    private PhotoEditorNative photoEditorActivity;
    @BindView(R.id.tabSize)
    LinearLayout tabSize;
    @BindView(R.id.viewClickSize)
    RelativeLayout viewClickSize;
    @BindView(R.id.btnDown)
    TextView btnDown;
    @BindView(R.id.btnUp)
    TextView btnUp;
    @BindView(R.id.txtSize)
    TextView txtSize;

    private SelectableTextView ed_txtStatus;
    /**
     * Current size the buttons step from; the constructor replaces the default 18 with its
     * argument.
     */
    private int size = 18;
    /**
     * Lower bound for the down button only; the up button has no cap.
     */
    private final int MIN_SIZE = 6;
    private ITabClickHide iTabClickHide;

    public TabSize(PhotoEditorNative activity, SelectableTextView txt, int size) {
        this.photoEditorActivity = activity;
        // Binding must come before setTextSize and findId, both of which use the bound views.
        ButterKnife.bind(this, activity);
        ed_txtStatus = txt;
        this.size = size;
        setTextSize(size);
        findId();
    }

    public void setTextSize(int size) {
        ed_txtStatus.setTextSize(size);
        txtSize.setText("" + size);
    }

    private void findId() {
        tabSize.setOnClickListener(this);
        viewClickSize.setOnClickListener(this);
        btnDown.setOnClickListener(this);
        btnUp.setOnClickListener(this);
    }

    public void show() {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                // Returns early when already visible so a repeated call does not replay the
                // slide-in animation.
                if (tabSize.getVisibility() == View.VISIBLE) return;
                viewClickSize.setVisibility(View.VISIBLE);
                tabSize.setVisibility(View.VISIBLE);
                Animation mLoadAnimation = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.slide_in_bottom);
                tabSize.startAnimation(mLoadAnimation);
            }
        });
    }

    public void hide(final boolean isAnimation) {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                if (tabSize.getVisibility() == View.GONE) return;
                viewClickSize.setVisibility(View.GONE);
                int duration = 0;
                if (isAnimation) {
                    Animation mLoadAnimation = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.slide_out_bottom);
                    tabSize.startAnimation(mLoadAnimation);
                    // Delays the GONE step by 300 ms so the slide-out can play while the panel is
                    // still visible; without animation the panel is hidden at once.
                    duration = 300;
                }
                UtilLib.getInstance().handlerDelay(new IHandler() {
                    @Override
                    public void doWork() {
                        tabSize.setVisibility(View.GONE);
                    }
                }, duration);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Taps on the panel body itself reach default and do nothing.
        switch (v.getId()) {
            case R.id.btnDown:
                // Example: at 6 a tap gives 5, which is raised back to 6.
                size--;
                if (size < MIN_SIZE) size = MIN_SIZE;
                ed_txtStatus.setTextSize(size);
                txtSize.setText("" + size);
                break;
            case R.id.btnUp:
                size++;
                ed_txtStatus.setTextSize(size);
                txtSize.setText("" + size);
                break;
            case R.id.viewClickSize:
                // iTabClickHide must have been set through setiTabClickHide before the overlay is
                // tapped while the panel shows.
                if (isShow()) {
                    iTabClickHide.onTabClickHide(ManagerTextEditor.TAB.SIZE);
                }
                break;
            default:
                break;
        }
    }

    public boolean isShow() {
        return tabSize.getVisibility() == View.VISIBLE;
    }

    public ITabClickHide getiTabClickHide() {
        return iTabClickHide;
    }

    public void setiTabClickHide(ITabClickHide iTabClickHide) {
        this.iTabClickHide = iTabClickHide;
    }
}
