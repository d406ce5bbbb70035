/*
 * Lets the user style the box behind the status text view. The box has a fill color, a border
 * color, a corner radius, a background alpha, padding, and the view's width and height. The
 * constructor binds the panel's views and sizes the text view to 80% of screen width. It also
 * builds one GradientDrawable and installs it as the text view's background. Every later edit
 * changes that same drawable, so changes show without setting the background again. Seek bars feed
 * onProgressChanged, the two color buttons open a color picker, and the dimmed viewClickBorder
 * area asks the ITabClickHide owner to close the tab, while show and hide slide the panel in and
 * out.
 */
package com.AldaRen.QuotesMaker.ui.components.edittext;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.SCREEN;
import com.AldaRen.QuotesMaker.ui.activity.PhotoEditorNative;
import com.AldaRen.QuotesMaker.ui.components.ManagerTextEditor;
import com.AldaRen.QuotesMaker.ui.interfaces.ITabClickHide;
import com.AldaRen.QuotesMaker.ui.widget.Selectable.SelectableTextView;

import mylibsutil.myinterface.IHandler;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.UtilLib;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

/**
 * One instance is the click and seek-bar listener for every control in the panel, and it tells
 * them apart by view id.
 */
public class TabBorder implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * A new dialog replaces this on each showDialogSelectColor call, so only the latest one is
     * kept.
     */
    private ColorPickerDialog mColorPickerDialog;
    private PhotoEditorNative photoEditorActivity;
    /**
     * Starting width of the text view in pixels, 80% of SCREEN.width, which is also the starting
     * progress of seekBarWidth.
     */
    private int defaultWidth;

    /**
     * Tells showDialogSelectColor and its listener which of the two colors the picker edits.
     */
    enum CHOOSE_COLOR {
        BACKGROUND, BORDER
    }

    @BindView(R.id.tabBorder)
    LinearLayout tabBorder;
    @BindView(R.id.btnColorBackground)
    TextView btnColorBackground;
    @BindView(R.id.btnColorBorder)
    TextView btnColorBorder;
    @BindView(R.id.seekBarRadiusBorder)
    SeekBar seekBarRadiusBorder;
    @BindView(R.id.seekBarAlphaBackground)
    SeekBar seekBarAlphaBackground;
    @BindView(R.id.seekBarPadding)
    SeekBar seekBarPadding;
    @BindView(R.id.seekBarWidth)
    SeekBar seekBarWidth;
    @BindView(R.id.seekBarHeight)
    SeekBar seekBarHeight;
    /**
     * Shown and hidden together with the panel; a tap on it while the panel is visible asks the
     * owner to hide this tab.
     */
    @BindView(R.id.viewClickBorder)
    RelativeLayout viewClickBorder;
    /**
     * Receives the hide request from viewClickBorder, so it must be set through setiTabClickHide
     * before that area can be tapped while shown.
     */
    private ITabClickHide iTabClickHide;
    /**
     * Current style values, loaded from resources in initBackgroundTextStatus and then changed by
     * the seek bars and the color picker; sizeBorder has no control here and only feeds setStroke.
     */
    private int padding, sizeRadius, sizeBorder, colorBorder, colorBackground, alpha;
    /**
     * A single drawable shared by every edit; changing it restyles the text view without calling
     * setBackground again.
     */
    private GradientDrawable shapeBackground;
    private SelectableTextView ed_txtStatus;

    public TabBorder(PhotoEditorNative photoEditorActivity, SelectableTextView ed_txtStatus) {
        this.photoEditorActivity = photoEditorActivity;
        // Binding must come first, because the @BindView fields used below are null until then.
        ButterKnife.bind(this, photoEditorActivity);
        this.ed_txtStatus = ed_txtStatus;
        // 80% of the screen width, so a width of 1080 gives (int)(1080 / 100f * 80) = 864.
        defaultWidth = (int) (SCREEN.width / 100f * 80);
        ed_txtStatus.getLayoutParams().width = defaultWidth;
        shapeBackground = new GradientDrawable();

        // findId reads defaultWidth and the text view's layout height, so it runs after both are
        // set; initBackgroundTextStatus then applies the resource defaults.
        findId();
        initBackgroundTextStatus();
    }

    private void findId() {
        tabBorder.setOnClickListener(this);
        viewClickBorder.setOnClickListener(this);
        // The width and height bars range up to the full screen size, so their progress is used
        // directly as a pixel size.
        seekBarWidth.setMax(SCREEN.width);
        seekBarHeight.setMax(SCREEN.height);
        seekBarWidth.setProgress(defaultWidth);
        // Progress is set before any listener is attached, so these calls do not reach
        // onProgressChanged and resize the view.
        seekBarHeight.setProgress(ed_txtStatus.getLayoutParams().height);

        btnColorBackground.setOnClickListener(this);
        btnColorBorder.setOnClickListener(this);
        seekBarAlphaBackground.setOnSeekBarChangeListener(this);
        seekBarPadding.setOnSeekBarChangeListener(this);
        seekBarRadiusBorder.setOnSeekBarChangeListener(this);
        seekBarWidth.setOnSeekBarChangeListener(this);
        seekBarHeight.setOnSeekBarChangeListener(this);

    }

    /**
     * Loads the defaults from color and integer resources, shows the two colors on their buttons,
     * and sets up the shared drawable before installing it as the text view background.
     */
    private void initBackgroundTextStatus() {
        colorBackground = ExtraUtils.getColor(photoEditorActivity, R.color.color_background_default_textStatus);
        colorBorder = ExtraUtils.getColor(photoEditorActivity, R.color.color_border_default_textStatus);
        sizeBorder = photoEditorActivity.getResources().getInteger(R.integer.size_border_default_textStatus);
        sizeRadius = photoEditorActivity.getResources().getInteger(R.integer.radius_default_textStatus);
        alpha = photoEditorActivity.getResources().getInteger(R.integer.alpha_default_textStatus);
        padding = photoEditorActivity.getResources().getInteger(R.integer.padding_default_textStatus);

        btnColorBackground.setBackgroundColor(colorBackground);
        btnColorBorder.setBackgroundColor(colorBorder);

        shapeBackground.setShape(GradientDrawable.RECTANGLE);
        shapeBackground.setCornerRadius(sizeRadius);
        shapeBackground.setColor(colorBackground);
        shapeBackground.setStroke(sizeBorder, colorBorder);
        // GradientDrawable alpha runs from 0 (transparent) to 255 (opaque).
        shapeBackground.setAlpha(alpha);
        // The same padding goes on all four sides.
        ed_txtStatus.setPadding(padding, padding, padding, padding);
        ed_txtStatus.setBackground(shapeBackground);
    }

    /**
     * Seeds the picker with the current color of the chosen target, and each color change is
     * applied at once to the drawable and to the matching button.
     */
    public void showDialogSelectColor(Context context, final TabBorder.CHOOSE_COLOR choose_color) {
        int init_color = choose_color == TabBorder.CHOOSE_COLOR.BACKGROUND ? colorBackground : colorBorder;
        mColorPickerDialog = new ColorPickerDialog(context, init_color);
        // With the alpha slider shown, a picked color can carry its own alpha channel, apart from
        // the alpha seek bar.
        mColorPickerDialog.setAlphaSliderVisible(true);
        mColorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                if (choose_color == TabBorder.CHOOSE_COLOR.BACKGROUND) {
                    colorBackground = color;
                    shapeBackground.setColor(colorBackground);
                    btnColorBackground.setBackgroundColor(colorBackground);
                } else {
                    colorBorder = color;
                    // The stroke is set again with the stored width, because setStroke takes width
                    // and color together.
                    shapeBackground.setStroke(sizeBorder, colorBorder);
                    btnColorBorder.setBackgroundColor(colorBorder);
                }
            }
        });
        mColorPickerDialog.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnColorBackground:
                showDialogSelectColor(photoEditorActivity, CHOOSE_COLOR.BACKGROUND);
                break;
            case R.id.btnColorBorder:
                showDialogSelectColor(photoEditorActivity, CHOOSE_COLOR.BORDER);
                break;
            // The hide request is sent only while the panel is visible.
            case R.id.viewClickBorder:
                if (isShow()) {
                    iTabClickHide.onTabClickHide(ManagerTextEditor.TAB.BORDER);
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBarAlphaBackground:
                // Progress goes straight to setAlpha, so 0 makes the box transparent and 255 makes
                // it opaque.
                alpha = progress;
                shapeBackground.setAlpha(alpha);
                break;
            case R.id.seekBarPadding:
                padding = progress;
                ed_txtStatus.setPadding(padding, padding, padding, padding);
                break;
            case R.id.seekBarRadiusBorder:
                sizeRadius = progress;
                shapeBackground.setCornerRadius(sizeRadius);
                break;
            case R.id.seekBarWidth:
                // Width and height are written into the existing layout params, and requestLayout
                // is needed for the new size to be measured and drawn.
                ed_txtStatus.getLayoutParams().width = progress;
                ed_txtStatus.requestLayout();
                break;
            case R.id.seekBarHeight:
                ed_txtStatus.getLayoutParams().height = progress;
                ed_txtStatus.requestLayout();
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }



    /**
     * Skips when the panel is already visible, so the slide-in animation is not replayed;
     * otherwise shows the tap area and the panel, then slides the panel in.
     */
    public void show() {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                if (tabBorder.getVisibility() == View.VISIBLE) {
                    return;
                }
                viewClickBorder.setVisibility(View.VISIBLE);
                tabBorder.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.slide_in_bottom);
                tabBorder.startAnimation(animation);
            }
        });

    }

    /**
     * Hides viewClickBorder at once, but the panel goes GONE only after a delay of 300 when
     * animated, so slide_out_bottom plays on a visible panel; without animation the delay is 0.
     */
    public void hide(final boolean isAnimation) {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                if (tabBorder.getVisibility() == View.GONE) {
                    return;
                }
                viewClickBorder.setVisibility(View.GONE);
                int timeDelay = 0;
                if (isAnimation) {
                    Animation animation = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.slide_out_bottom);
                    tabBorder.startAnimation(animation);
                    timeDelay = 300;
                }
                UtilLib.getInstance().handlerDelay(new IHandler() {
                    @Override
                    public void doWork() {
                        tabBorder.setVisibility(View.GONE);
                    }
                }, timeDelay);

            }
        });

    }

    /**
     * The visibility of tabBorder is the only record of whether the tab is open.
     */
    public boolean isShow() {
        return tabBorder.getVisibility() == View.VISIBLE;
    }

    // getters, setters

    public int getPadding() {
        return padding;
    }

    /**
     * These setters only store the value; they do not update shapeBackground, the text view
     * padding or the color buttons.
     */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getSizeRadius() {
        return sizeRadius;
    }

    public void setSizeRadius(int sizeRadius) {
        this.sizeRadius = sizeRadius;
    }

    public int getSizeBorder() {
        return sizeBorder;
    }

    public void setSizeBorder(int sizeBorder) {
        this.sizeBorder = sizeBorder;
    }

    public int getColorBorder() {
        return colorBorder;
    }

    public void setColorBorder(int colorBorder) {
        this.colorBorder = colorBorder;
    }

    public int getColorBackground() {
        return colorBackground;
    }

    public void setColorBackground(int colorBackground) {
        this.colorBackground = colorBackground;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public ITabClickHide getiTabClickHide() {
        return iTabClickHide;
    }

    public void setiTabClickHide(ITabClickHide iTabClickHide) {
        this.iTabClickHide = iTabClickHide;
    }
}
