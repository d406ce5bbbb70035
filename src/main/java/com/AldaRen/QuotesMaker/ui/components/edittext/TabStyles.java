/*
 * Runs the bottom styling panel for a StrokedTextView. It covers whole-text bold, italic,
 * underline and strikethrough spans, gravity, stroke width and colour, shadow offset and colour,
 * random gradient shaders, and presets picked from a horizontal list. The constructor binds the
 * views from the activity layout, and findId wires every button, loads the preset list and pushes
 * the starting stroke and shadow onto the text view. The stroke and shadow fields hold the current
 * state shared by the steppers, the two colour pickers, clearStyle and OnStylesClick, so each
 * continues from what the others left. After most changes the text view's visibility is toggled to
 * force a redraw; show and hide slide the panel, and an overlay tap asks ITabClickHide to close
 * the STYLES tab.
 */
package com.AldaRen.QuotesMaker.ui.components.edittext;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.AldaRen.QuotesMaker.AppUtils;
import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.ui.activity.PhotoEditorNative;
import com.AldaRen.QuotesMaker.ui.adapter.StylesAdapter;
import com.AldaRen.QuotesMaker.ui.components.ManagerTextEditor;
import com.AldaRen.QuotesMaker.ui.interfaces.ITabClickHide;
import com.AldaRen.QuotesMaker.ui.interfaces.OnCustomClickListener;
import com.AldaRen.QuotesMaker.ui.interfaces.OnStylesClickListener;
import com.AldaRen.QuotesMaker.ui.styles.GradientManager;
import com.AldaRen.QuotesMaker.ui.styles.ManagerStyles;
import com.AldaRen.QuotesMaker.ui.styles.Styles;
import com.AldaRen.QuotesMaker.ui.widget.StrokedTextView;

import java.util.Random;

import mylibsutil.myinterface.IHandler;
import mylibsutil.util.UtilLib;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

/**
 * Acts as click target for its own buttons and as listener for preset taps coming from
 * StylesAdapter.
 */
public class TabStyles implements View.OnClickListener, OnStylesClickListener {
    private PhotoEditorNative photoEditorActivity;
    @BindView(R.id.tabStyle)
    LinearLayout tabStyles;
    @BindView(R.id.viewClickStyle)
    RelativeLayout viewClickStyle;
    @BindView(R.id.btnNormalStyle)
    LinearLayout btnNormalStyle;
    @BindView(R.id.btnBoldStyle)
    LinearLayout btnBoldStyle;
    @BindView(R.id.btnItalicStyle)
    LinearLayout btnItalicStyle;
    @BindView(R.id.btnUnderlineStyle)
    LinearLayout btnUnderlineStyle;
    @BindView(R.id.btnStrikeStyle)
    LinearLayout btnStrikeStyle;
    @BindView(R.id.btnGravityLeft)
    LinearLayout btnGravityLeft;
    @BindView(R.id.btnGravityCenter)
    LinearLayout btnGravityCenter;
    @BindView(R.id.btnGravityRight)
    LinearLayout btnGravityRight;
    @BindView(R.id.btnStrokeDownStyle)
    TextView btnStrokeDownStyle;
    @BindView(R.id.txtValueStroke)
    TextView txtValueStroke;
    @BindView(R.id.btnStrokeUpStyle)
    TextView btnStrokeUpStyle;
    @BindView(R.id.btnColorStrokeStyle)
    TextView btnColorStrokeStyle;
    @BindView(R.id.btnShadowDownStyle)
    TextView btnShadowDownStyle;
    @BindView(R.id.txtValueShadow)
    TextView txtValueShadow;
    @BindView(R.id.btnShadowUpStyle)
    TextView btnShadowUpStyle;
    @BindView(R.id.btnColorShadowStyle)
    TextView btnColorShadowStyle;
    @BindView(R.id.layoutListStyles)
    RecyclerView layoutListStyles;
    @BindView(R.id.btnRandomStyles)
    TextView btnRandomStyles;

    @BindView(R.id.btnClearStyles)
    TextView btnClearStyles;

    private LinearLayoutManager mLayoutManager;
    private StrokedTextView ed_txtStatus;
    private ManagerStyles managerStyles;
    /**
     * Starts at 0, and the down stepper never takes it below 0; there is no upper limit.
     */
    private int strokeWidth = 0;
    private int strokeColor = Color.YELLOW;
    /**
     * Used as both the x and the y offset of the shadow, so the shadow moves along the diagonal by
     * equal steps.
     */
    private int shadowDxDy = 0;
    private int shadowColor = Color.BLACK;
    /**
     * Only ever 0 or 5 in this class: 5 while the offset is above 0, and 0 once the offset returns
     * to 0 or the style is cleared.
     */
    private int shadowRadius = 0;
    /**
     * Scratch copy of the text, rebuilt from the view on each span button.
     */
    private Spannable wordtoSpan;

    private ITabClickHide iTabClickHide;

    public TabStyles(PhotoEditorNative activity, StrokedTextView ed_txtStatus) {
        this.photoEditorActivity = activity;
        // Views must be bound before findId, which uses all of them.
        ButterKnife.bind(this, activity);
        this.ed_txtStatus = ed_txtStatus;
        managerStyles = new ManagerStyles(activity);
        findId();
    }

    private void findId() {
        // These two keep plain click listeners; the other buttons go through setOnClick's touch
        // handling.
        tabStyles.setOnClickListener(this);
        viewClickStyle.setOnClickListener(this);

        setOnClick(btnGravityRight);
        setOnClick(btnGravityLeft);
        setOnClick(btnGravityCenter);
        setOnClick(btnColorStrokeStyle);
        setOnClick(btnStrokeDownStyle);
        setOnClick(btnStrokeUpStyle);
        setOnClick(btnColorShadowStyle);
        setOnClick(btnShadowDownStyle);
        setOnClick(btnShadowUpStyle);
        setOnClick(btnNormalStyle);
        setOnClick(btnBoldStyle);
        setOnClick(btnItalicStyle);
        setOnClick(btnUnderlineStyle);
        setOnClick(btnStrikeStyle);
        btnColorStrokeStyle.setBackgroundColor(strokeColor);
        btnColorShadowStyle.setBackgroundColor(shadowColor);
        setOnClick(btnRandomStyles);
        setOnClick(btnClearStyles);
        layoutListStyles.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(photoEditorActivity, LinearLayoutManager.HORIZONTAL, false);
        layoutListStyles.setLayoutManager(mLayoutManager);
        StylesAdapter adapter = new StylesAdapter(photoEditorActivity, managerStyles.getStylesArrayList());
        // Preset taps in the list come back to OnStylesClick through this listener.
        adapter.setmListener(this);
        layoutListStyles.setAdapter(adapter);
        // Applies the starting stroke and shadow, all zero, so the text view matches the "0"
        // labels set below.
        ed_txtStatus.setStroke(strokeWidth, strokeColor);
        ed_txtStatus.setShadowLayer(shadowRadius, shadowDxDy, shadowDxDy, shadowColor);
        txtValueStroke.setText("" + strokeWidth);
        txtValueShadow.setText("" + shadowDxDy);
    }

    public void show() {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                // Already visible: returns so the slide-in is not replayed.
                if (tabStyles.getVisibility() == View.VISIBLE) return;
                viewClickStyle.setVisibility(View.VISIBLE);
                tabStyles.setVisibility(View.VISIBLE);
                Animation mLoadAnimation = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.slide_in_bottom);
                tabStyles.startAnimation(mLoadAnimation);
            }
        });
    }

    public void hide(final boolean isAnimation) {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                if (tabStyles.getVisibility() == View.GONE) return;
                viewClickStyle.setVisibility(View.GONE);
                int duration = 0;
                if (isAnimation) {
                    Animation mLoadAnimation = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.slide_out_bottom);
                    tabStyles.startAnimation(mLoadAnimation);
                    // Keeps the panel visible for 300 ms so the slide-out animation can play
                    // before it is set GONE; with no animation it goes at once.
                    duration = 300;
                }
                UtilLib.getInstance().handlerDelay(new IHandler() {
                    @Override
                    public void doWork() {
                        tabStyles.setVisibility(View.GONE);
                    }
                }, duration);
            }
        });

    }

    /**
     * Wraps a view in AppUtils' custom touch handling and routes its callback to onClick with the
     * wrapped view, so one id switch serves both kinds of listener; the MotionEvent is not used.
     */
    public void setOnClick(final View view) {
        AppUtils.setOnCustomTouchViewScaleNotOther(view, new OnCustomClickListener() {
            @Override
            public void OnCustomClick(View v, MotionEvent event) {
                TabStyles.this.onClick(view);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Taps on the panel body itself reach default and do nothing.
        switch (view.getId()) {
            case R.id.btnClearStyles:
                clearStyle();
                break;
            case R.id.btnRandomStyles:
                randomStyles(ed_txtStatus);
                break;
            case R.id.btnNormalStyle:
                // SpannableString copies the spans already on the text, so the span buttons add to
                // each other until Normal removes them. For example, bold then italic gives bold
                // italic.
                wordtoSpan = new SpannableString(ed_txtStatus.getText());
                removeStyleSpans(wordtoSpan);
                ed_txtStatus.setText(wordtoSpan);
                refreshTextStatus();
                break;
            case R.id.btnBoldStyle:
                wordtoSpan = new SpannableString(ed_txtStatus.getText());
                // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either
                // edge.
                wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, ed_txtStatus.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ed_txtStatus.setText(wordtoSpan);
                refreshTextStatus();
                break;
            case R.id.btnItalicStyle:
                wordtoSpan = new SpannableString(ed_txtStatus.getText());
                wordtoSpan.setSpan(new StyleSpan(Typeface.ITALIC), 0, ed_txtStatus.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ed_txtStatus.setText(wordtoSpan);
                refreshTextStatus();
                break;
            case R.id.btnUnderlineStyle:
                wordtoSpan = new SpannableString(ed_txtStatus.getText());
                wordtoSpan.setSpan(new UnderlineSpan(), 0, ed_txtStatus.getText().length(), 0);
                ed_txtStatus.setText(wordtoSpan);
                refreshTextStatus();
                break;
            case R.id.btnStrikeStyle:
                wordtoSpan = new SpannableString(ed_txtStatus.getText());
                wordtoSpan.setSpan(new StrikethroughSpan(), 0, ed_txtStatus.getText().length(), 0);
                ed_txtStatus.setText(wordtoSpan);
                refreshTextStatus();
                break;
            case R.id.btnGravityLeft:
                // Gravity applies to the whole view and is left untouched by Normal and
                // clearStyle.
                ed_txtStatus.setGravity(Gravity.LEFT);
                break;
            case R.id.btnGravityRight:
                ed_txtStatus.setGravity(Gravity.RIGHT);
                break;
            case R.id.btnGravityCenter:
                ed_txtStatus.setGravity(Gravity.CENTER);
                break;
            case R.id.btnStrokeDownStyle:
                // Example: at 0 a tap gives -1, which is clamped back to 0; the up button below
                // has no limit.
                strokeWidth--;
                if (strokeWidth <= 0) {
                    strokeWidth = 0;
                }
                txtValueStroke.setText("" + strokeWidth);
                ed_txtStatus.setStroke(strokeWidth, strokeColor);
                refreshTextStatus();
                break;
            case R.id.btnStrokeUpStyle:
                strokeWidth++;
                txtValueStroke.setText("" + strokeWidth);
                ed_txtStatus.setStroke(strokeWidth, strokeColor);
                refreshTextStatus();
                break;
            case R.id.btnColorStrokeStyle:
                // The picker opens on the current stroke colour, and because the alpha slider is
                // shown, the chosen alpha is kept in strokeColor; the width is left unchanged.
                ColorPickerDialog colorWheelDialog = new ColorPickerDialog(photoEditorActivity, strokeColor);
                colorWheelDialog.setAlphaSliderVisible(true);
                colorWheelDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        strokeColor = color;
                        btnColorStrokeStyle.setBackgroundColor(strokeColor);
                        ed_txtStatus.setStroke(strokeWidth, strokeColor);
                        refreshTextStatus();
                    }
                });
                colorWheelDialog.show();
                break;
            case R.id.btnShadowDownStyle:
                // Example: offset 3 gives 2 with radius 5. Offset 1 gives 0, and the radius is
                // zeroed too, so setShadowLayer removes the shadow rather than leaving a blur.
                shadowDxDy--;
                shadowRadius = 5;
                if (shadowDxDy <= 0) {
                    shadowDxDy = 0;
                    shadowRadius = 0;
                }
                txtValueShadow.setText("" + shadowDxDy);
                ed_txtStatus.setShadowLayer(shadowRadius, shadowDxDy, shadowDxDy, shadowColor);

                refreshTextStatus();
                break;
            case R.id.btnShadowUpStyle:
                // The first tap from a cleared state turns the shadow on with offset 1 and radius
                // 5.
                shadowRadius = 5;
                shadowDxDy++;
                txtValueShadow.setText("" + shadowDxDy);
                ed_txtStatus.setShadowLayer(shadowRadius, shadowDxDy, shadowDxDy, shadowColor);

                refreshTextStatus();
                break;
            case R.id.btnColorShadowStyle:
                // Opens on the current shadow colour, which after any earlier pick carries alpha
                // (int)(0.7 * 255) = 178.
                ColorPickerDialog colorShadowWheelDialog = new ColorPickerDialog(photoEditorActivity, shadowColor);
                colorShadowWheelDialog.setAlphaSliderVisible(true);
                colorShadowWheelDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        // shadow always uses about 70% opacity, whatever alpha was picked
                        shadowColor = Color.argb((int) (0.7 * 255), Color.red(color), Color.green(color), Color.blue(color));
                        btnColorShadowStyle.setBackgroundColor(shadowColor);
                        ed_txtStatus.setShadowLayer(shadowRadius, shadowDxDy, shadowDxDy, shadowColor);
                        refreshTextStatus();
                    }
                });
                colorShadowWheelDialog.show();

                break;
            case R.id.viewClickStyle:
                // Only acts while the panel is visible; iTabClickHide must be set beforehand
                // through setiTabClickHide.
                if (isShow()) {
                    iTabClickHide.onTabClickHide(ManagerTextEditor.TAB.STYLES);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Fills the text with a random gradient sized to the text view's current width and height.
     * nextInt(3) returns 0, 1 or 2, which picks a linear, radial or sweep gradient with equal
     * chance. The shader is both put on the view's paint and passed to setCustomShader, and
     * clearStyle and OnStylesClick reset both.
     */
    private void randomStyles(StrokedTextView textView) {
        int width = textView.getWidth();
        int height = textView.getHeight();
        Point point = new Point(width, height);
        GradientManager gradientManager = new GradientManager(photoEditorActivity, point);
        Random random = new Random();
        int randomNumber = random.nextInt(3);
        Shader randomShader;
        if (randomNumber == 0) {
            randomShader = gradientManager.getRandomLinearGradient();
        } else if (randomNumber == 1) {
            randomShader = gradientManager.getRandomRadialGradient();
        } else {
            randomShader = gradientManager.getRandomSweepGradient();
        }

        textView.getPaint().setShader(randomShader);
        textView.setCustomShader(randomShader);
        refreshTextStatus();
    }


    /**
     * Removes, in place, every StyleSpan (bold and italic), StrikethroughSpan and UnderlineSpan
     * over the whole text; other span types stay. Empty text yields empty arrays, and nothing
     * happens.
     */
    public void removeStyleSpans(Spannable text) {
        StyleSpan[] styleSpans = text.getSpans(0, text.length(), StyleSpan.class);
        for (int i = 0; i < styleSpans.length; i++) {
            text.removeSpan(styleSpans[i]);
        }
        StrikethroughSpan[] strikethroughSpans = text.getSpans(0, text.length(), StrikethroughSpan.class);
        for (int i = 0; i < strikethroughSpans.length; i++) {
            text.removeSpan(strikethroughSpans[i]);
        }
        UnderlineSpan[] underlineSpans = text.getSpans(0, text.length(), UnderlineSpan.class);
        for (int i = 0; i < underlineSpans.length; i++) {
            text.removeSpan(underlineSpans[i]);
        }
    }

    // toggling visibility forces the text view to redraw with the new style
    private void refreshTextStatus() {
        ed_txtStatus.setVisibility(View.GONE);
        ed_txtStatus.setVisibility(View.VISIBLE);
    }

    public boolean isShow() {
        return tabStyles.getVisibility() == View.VISIBLE;
    }

    /**
     * Resets stroke width, shadow offset and radius, and the gradient, then updates the labels and
     * the view. Stroke and shadow colours, spans and gravity are kept, so the next stepper tap
     * reuses the last colours. The final visibility toggle does what refreshTextStatus does.
     */
    public void clearStyle() {
        strokeWidth = 0;
        shadowDxDy = 0;
        shadowRadius = 0;
        ed_txtStatus.getPaint().setShader(null);
        ed_txtStatus.setCustomShader(null);
        txtValueStroke.setText("" + strokeWidth);
        ed_txtStatus.setStroke(strokeWidth, strokeColor);
        txtValueShadow.setText("" + shadowDxDy);
        ed_txtStatus.setShadowLayer(shadowRadius, shadowDxDy, shadowDxDy, shadowColor);
        ed_txtStatus.setVisibility(View.GONE);
        ed_txtStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnStylesClick(Styles styles) {
        ed_txtStatus.getPaint().setShader(null);
        ed_txtStatus.setCustomShader(null);
        ManagerStyles.ApplyStyle(photoEditorActivity, ed_txtStatus, styles);

        // Copies the preset's values into the fields so later stepper taps and colour picks
        // continue from them. A preset's shadow has the steppers' radius, 5.
        strokeWidth = styles.getStrokeWidth();
        strokeColor = styles.getStrokeColor();
        btnColorStrokeStyle.setBackgroundColor(strokeColor);
        txtValueStroke.setText("" + strokeWidth);
        shadowColor = styles.getShadowColor();
        shadowDxDy = styles.getShadowDxDy();
        // Example: a preset offset of 2 gives radius 5, and an offset of 0 gives 0, matching what
        // the down stepper does at 0.
        shadowRadius = shadowDxDy > 0 ? 5 : 0;
        btnColorShadowStyle.setBackgroundColor(shadowColor);
        txtValueShadow.setText("" + shadowDxDy);
        ed_txtStatus.setVisibility(View.GONE);
        ed_txtStatus.setVisibility(View.VISIBLE);
    }

    public ITabClickHide getiTabClickHide() {
        return iTabClickHide;
    }

    /**
     * Must be called before the overlay is tapped while the panel shows, since onClick calls the
     * listener without a null check.
     */
    public void setiTabClickHide(ITabClickHide iTabClickHide) {
        this.iTabClickHide = iTabClickHide;
    }
}
