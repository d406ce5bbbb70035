/*
 * Runs the full-screen text editor that sits on top of the photo editor: it shows the activity's
 * status text in a styled text view, edits it, formats chosen ranges, and renders the result to a
 * bitmap. A gesture detector on the text view opens the plain editor on double tap and places a
 * selection on long press, and the pop-up style menu then applies spans to that selection. Bottom
 * buttons open one tool tab at a time, and a single highlighted button field keeps the tab and the
 * highlight in step. Tabs, the pop-up menu and the touch helpers all report back through onClick,
 * which is the one dispatcher. Leaving through back, save or the back key draws the text view into
 * a bitmap for the save callback.
 */
package com.AldaRen.QuotesMaker.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.AldaRen.QuotesMaker.AppConst;
import com.AldaRen.QuotesMaker.AppUtils;
import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.SCREEN;
import com.AldaRen.QuotesMaker.ui.activity.PhotoEditorNative;
import com.AldaRen.QuotesMaker.ui.components.edittext.TabBorder;
import com.AldaRen.QuotesMaker.ui.components.edittext.TabFont;
import com.AldaRen.QuotesMaker.ui.components.edittext.TabSize;
import com.AldaRen.QuotesMaker.ui.components.edittext.TabStyles;
import com.AldaRen.QuotesMaker.ui.dialog.DialogFont;
import com.AldaRen.QuotesMaker.ui.interfaces.IFont;
import com.AldaRen.QuotesMaker.ui.interfaces.IShowHide;
import com.AldaRen.QuotesMaker.ui.interfaces.ITabClickHide;
import com.AldaRen.QuotesMaker.ui.interfaces.OnCustomTouchListener;
import com.AldaRen.QuotesMaker.ui.widget.CustomTypefaceSpan;
import com.AldaRen.QuotesMaker.ui.widget.StrokedTextView;

import java.io.IOException;
import java.util.ArrayList;

import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;
import net.margaritov.preference.colorpicker.ColorPickerDialog;

/**
 * Holds views bound from the activity's layout, so it must be built after that layout is set, and
 * it acts as the click listener for its own buttons and as the hide callback for the four tool
 * tabs.
 */
public class ManagerTextEditor implements View.OnClickListener, ITabClickHide {

    // IDS QUICK ACTION
    private static final int ID_UP = 1;
    private static final int ID_DOWN = 2;
    private static final int ID_SEARCH = 3;
    /* TAG */
    private static final String TAG = "ManagerTextEditor";
    /* default length of a new selection */
    private static final int DEFAULT_SELECTION_LEN = 5;
    @BindView(R.id.ed_btnBack)
    ImageView ed_btnBack;
    @BindView(R.id.ed_btnSave)
    LinearLayout ed_btnSave;
    @BindView(R.id.ed_btnTutorial)
    ImageView ed_btnTutorial;
    @BindView(R.id.ed_btnApplyEditText)
    LinearLayout ed_btnDoneEditText;

    @BindView(R.id.ed_layoutTop)
    RelativeLayout ed_layoutTop;
    @BindView(R.id.ed_layoutCenter)
    RelativeLayout ed_layoutCenter;
    @BindView(R.id.ed_layoutBottom)
    RelativeLayout ed_layoutBottom;
    @BindView(R.id.ed_root_layoutEditText)
    RelativeLayout ed_root_layoutEditText;
    @BindView(R.id.ed_layoutOfEditText)
    RelativeLayout ed_layoutOfEditText;
    @BindView(R.id.ed_layoutBottomTools)
    LinearLayout ed_layoutBottomTools;

    @BindView(R.id.ed_btnText)
    RelativeLayout ed_btnText;
    @BindView(R.id.ed_btnBorder)
    RelativeLayout ed_btnBorder;
    @BindView(R.id.ed_btnFont)
    RelativeLayout ed_btnFont;
    @BindView(R.id.ed_btnSize)
    RelativeLayout ed_btnSize;
    @BindView(R.id.ed_btnColor)
    RelativeLayout ed_btnColor;
    @BindView(R.id.ed_btnStyle)
    RelativeLayout ed_btnStyle;

    @BindView(R.id.ed_iconText)
    ImageView ed_iconText;
    @BindView(R.id.ed_iconBorder)
    ImageView ed_iconBorder;
    @BindView(R.id.ed_iconFont)
    ImageView ed_iconFont;
    @BindView(R.id.ed_iconSize)
    ImageView ed_iconSize;
    @BindView(R.id.ed_iconColor)
    ImageView ed_iconColor;
    @BindView(R.id.ed_iconStyle)
    ImageView ed_iconStyle;

    @BindView(R.id.ed_editText)
    EditText ed_editText;
    @BindView(R.id.ed_txtStatus)
    StrokedTextView ed_txtStatus;
    @BindView(R.id.ed_txtTitle)
    TextView ed_txtTitle;
    @BindView(R.id.scrollLayoutOfEditText)
    ScrollView scrollLayoutOfEditText;


    /**
     * Activity that hosts the editor; it supplies the layout, the resources, the status text, the
     * tutorial and both callbacks.
     */
    private PhotoEditorNative photoEditorActivity;

    /**
     * Bottom button whose tab is open and highlighted, or null when no tab is open. It is set and
     * cleared only by setBgButtonToolsSelected and hideBgBtnSelected.
     */
    private RelativeLayout ed_btnSelected;

    // SET BG IF BTN SELECTED
    private RelativeLayout buttonSelected = null;
    private ArrayList<RelativeLayout> listButtonTools = new ArrayList<>();

    /**
     * Last color picked in the whole-text color dialog. It starts white and becomes that dialog's
     * starting color the next time it opens.
     */
    private int textColor = Color.WHITE;
    private Typeface mDefaultFont = null;
    /**
     * True until the first time the editor is shown, so the activity's status text is loaded into
     * the view only once and later edits are not overwritten on reopen.
     */
    private boolean isOnlySetText = true;
    /* View Menu */
    private View menuStyleTools;

    /**
     * Built lazily on the first font pick from the style menu, then reused; updateStatus refreshes
     * its preview text on each later open.
     */
    private DialogFont dialogFont;

    /**
     * Scratch copy of the text view's content that each styling step rebuilds from the current
     * text, changes, and writes back.
     */
    private Spannable wordtoSpan;

    /**
     * Each tab is built in init with the shared text view and this class as its hide callback, and
     * is shown or hidden from onClick.
     */
    private TabBorder tabBorder;
    private TabFont tabFont;
    private TabSize tabSize;
    private TabStyles tabStyles;

    // GESTURE
    private GestureDetector detector;
    private int mTouchX;
    private int mTouchY;

    // CALLBACK
    private ISaveText iSaveText;
    private IShowHideTextEditor iShowHideTextEditor;

    /**
     * Passed to the text view; when its selection controls appear, the color button goes back to
     * its default background and any open tool tab closes with animation, so the menu and a tab
     * are never open together.
     */
    private IShowHide iShowHideSelectableTextView = new IShowHide() {
        @Override
        public void OnShow() {
            //SET DEFAULT COLOR SELECTION
            int color = ExtraUtils.getColor(photoEditorActivity, R.color.bg_btn_color_selection);
            btnChangeColorSelection.setBackgroundColor(color);

            hideAllTabAnimation();
        }

        @Override
        public void OnHide() {

        }
    };

    // MENU TOOL EDITOR TEXT
    private TextView btnChangeColorSelection;


    /**
     * Selection bounds as of the latest handlerStyleTools call, ordered so start <= end. The color
     * picker and font dialog callbacks read these fields when they fire, so they use the selection
     * from that latest call.
     */
    private int cursorSelectionStart;
    private int cursorSelectionEnd;

    /**
     * Result of setBgButtonToolsSelected, which onClick uses to decide whether a tab opens,
     * closes, or stays as is.
     */
    private enum STATUS {
        NONE,
        REMOVE_BG,
        CHANGE_BG
    }

    /**
     * The detector must exist before init, because init hands it to the text view. Binding must
     * come before init too, because init touches the bound views. Both callback fields are filled
     * from the activity, so it implements both interfaces.
     */
    public ManagerTextEditor(PhotoEditorNative photoEditorActivity) {
        detector = new GestureDetector(photoEditorActivity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showEditText();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                showSelectionCursors((int) e.getX(), (int) e.getY());
            }
        });

        this.photoEditorActivity = photoEditorActivity;
        ButterKnife.bind(this, photoEditorActivity);

        //CAST
        iSaveText = photoEditorActivity;
        iShowHideTextEditor = photoEditorActivity;

        init();
    }

    /**
     * Sets up in order: the font, the click targets, the text view's touch and menu hooks, the
     * scroll height, the bottom buttons, and then the tabs. The scroll area gets 70% of the screen
     * height, so a screen 1920 tall gives 1344.
     */
    private void init() {
        loadDefaultFont();

        ed_root_layoutEditText.setOnClickListener(this);
        ed_layoutCenter.setOnClickListener(this);
        ed_btnSave.setOnClickListener(this);
        ed_btnDoneEditText.setOnClickListener(this);
        ed_layoutOfEditText.setVisibility(View.GONE);

        // DETECT TOUCH
        ed_txtStatus.setIShowHide(iShowHideSelectableTextView);
        ed_txtStatus.setDetector(detector);


        // INIT MENU TOOLS DEFAULT EDITOR TEXT
        initStyleTools();

        // SET SIZE SCROLL OF EDITTEXT
        scrollLayoutOfEditText.getLayoutParams().height = (int) (SCREEN.height / 100f * 70);

        ed_btnBack.setOnClickListener(this);

        // EVENT
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(ed_btnTutorial, new OnCustomClickListener() {
            @Override
            public void OnCustomClick(View v, MotionEvent event) {
                onClick(v);
            }
        });


        // LIST BUTTON TOOLS
        listButtonTools.add(ed_btnText);
        listButtonTools.add(ed_btnBorder);
        listButtonTools.add(ed_btnFont);
        listButtonTools.add(ed_btnSize);
        listButtonTools.add(ed_btnColor);
        listButtonTools.add(ed_btnStyle);


        // HANDLER EVENT TOUCH BUTTON BOTTOM TOOL
        handlerClickBottom(ed_btnText);
        handlerClickBottom(ed_btnBorder);
        handlerClickBottom(ed_btnFont);
        handlerClickBottom(ed_btnSize);
        handlerClickBottom(ed_btnColor);
        handlerClickBottom(ed_btnStyle);

        // INIT TAB
        tabBorder = new TabBorder(photoEditorActivity, ed_txtStatus);
        tabBorder.setiTabClickHide(this);

        tabFont = new TabFont(photoEditorActivity, ed_txtStatus);
        tabFont.setiTabClickHide(this);

        // TabSize gets 30, the same value loadDefaultFont passes to setTextSize.
        tabSize = new TabSize(photoEditorActivity, ed_txtStatus, 30);
        tabSize.setiTabClickHide(this);

        tabStyles = new TabStyles(photoEditorActivity, ed_txtStatus);
        tabStyles.setiTabClickHide(this);


    }

    /**
     * mDefaultFont is still null on the one call from init, so the asset scan runs. It lists the
     * "fonts" asset folder and loads the first file whose name matches exactly. If nothing
     * matches, the view keeps its typeface and size, and an asset IO failure is only printed.
     */
    private void loadDefaultFont() {
        if (mDefaultFont != null) {
            this.ed_txtStatus.setTypeface(mDefaultFont);
            this.ed_txtStatus.setTextSize(30);
        } else {
            try {
                String[] list = photoEditorActivity.getAssets().list("fonts");

                for (String f : list) {
                    L.d(TAG, "FONT NAME: " + f);
                    if (f.equals("SVN-Steady.otf")) {
                        this.mDefaultFont = Typeface.createFromAsset(photoEditorActivity.getAssets(), "fonts/" + f);
                        this.ed_txtStatus.setTypeface(mDefaultFont);
                        this.ed_txtStatus.setTextSize(30);
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * A tab asks to close by replaying a click on its own bottom button. When that button is the
     * highlighted one, setBgButtonToolsSelected returns REMOVE_BG and onClick hides the tab with
     * animation.
     */
    @Override
    public void onTabClickHide(TAB tab) {
        if (tab == TAB.BORDER) {
            onClick(ed_btnBorder);
        } else if (tab == TAB.FONT) {
            onClick(ed_btnFont);
        } else if (tab == TAB.SIZE) {
            onClick(ed_btnSize);
        } else if (tab == TAB.STYLES) {
            onClick(ed_btnStyle);
        }
    }

    /**
     * Init style tools menu
     */
    private void initStyleTools() {
        // Sets the highlight color the text view uses for selections; refreshTextStatus later
        // reapplies the same color after each style change.
        this.ed_txtStatus.setDefaultSelectionColor(ExtraUtils.getColor(photoEditorActivity, R.color.style_selection_color));

        // The menu is inflated without a parent and wired before it goes to the text view, which
        // then shows it as its selection pop-up.
        menuStyleTools = photoEditorActivity.getLayoutInflater().inflate(R.layout.style_tools_menu, null);

        setToolEvent();

        this.ed_txtStatus.setPopupMenuView(menuStyleTools);

        // Size width layout
        LinearLayout linearLayout = (LinearLayout) menuStyleTools.findViewById(R.id.layoutRoot);
        linearLayout.getLayoutParams().width = (int) (SCREEN.width / 100f * 70);

    }

    /**
     * Event for tools button in edit text menu
     */
    private void setToolEvent() {
        // Every menu button ends in onClick, whose final branch passes its id to
        // handlerStyleTools. The color and font buttons go through the scaling touch helper, and
        // the rest use plain click listeners.
        btnChangeColorSelection = (TextView) menuStyleTools.findViewById(R.id.btnChangeColorSelection);
        setOnClick(btnChangeColorSelection);

        TextView btnNormal = (TextView) menuStyleTools.findViewById(R.id.btnNormalSelection);
        btnNormal.setOnClickListener(this);

        TextView btnBoldSelection = (TextView) menuStyleTools.findViewById(R.id.btnBoldSelection);
        btnBoldSelection.setOnClickListener(this);

        TextView btnItalicSelection = (TextView) menuStyleTools.findViewById(R.id.btnItalicSelection);
        btnItalicSelection.setOnClickListener(this);

        RelativeLayout btnFontSelection = (RelativeLayout) menuStyleTools.findViewById(R.id.btnFontSelection);
        setOnClick(btnFontSelection);

        TextView btnSizeDefaultSelection = (TextView) menuStyleTools.findViewById(R.id.btnSizeDefaultSelection);
        btnSizeDefaultSelection.setOnClickListener(this);

        TextView btnSizeDownSelection = (TextView) menuStyleTools.findViewById(R.id.btnSizeDownSelection);
        btnSizeDownSelection.setOnClickListener(this);

        TextView btnSizeUpSelection = (TextView) menuStyleTools.findViewById(R.id.btnSizeUpSelection);
        btnSizeUpSelection.setOnClickListener(this);

        TextView btnUnderlineSelection = (TextView) menuStyleTools.findViewById(R.id.btnUnderlineSelection);
        btnUnderlineSelection.setOnClickListener(this);

        TextView btnStrikeSelection = (TextView) menuStyleTools.findViewById(R.id.btnStrikeSelection);
        btnStrikeSelection.setOnClickListener(this);
    }

    /**
     * The listener calls onClick with the captured view, not the one the helper passes in, so the
     * id that gets dispatched is always the one that was registered.
     */
    public void setOnClick(final View view) {
        AppUtils.setOnCustomTouchViewScale(view, new com.AldaRen.QuotesMaker.ui.interfaces.OnCustomClickListener() {
            @Override
            public void OnCustomClick(View v, MotionEvent event) {
                onClick(view);
            }
        });
    }

    private void iniSizeLayout() {
        // LAYOUT TOP
        this.ed_layoutTop.getLayoutParams().height = ManagerViewTopBottom.HEIGHT_TOP;

        // LAYOUT BOTTOM
        this.ed_layoutBottom.getLayoutParams().height = ManagerViewTopBottom.HEIGHT_BOTTOM;

        // ICON BUTTON
        int width_icon = (int) (SCREEN.width / 10f);
        int height_icon = (int) (width_icon * 261f / 200f);

        resizeLayout(ed_btnBack, ManagerViewTopBottom.HEIGHT_TOP, ManagerViewTopBottom.HEIGHT_TOP);

        resizeLayout(ed_iconText, width_icon, height_icon);
        resizeLayout(ed_iconBorder, width_icon, height_icon);
        resizeLayout(ed_iconFont, width_icon, height_icon);
        resizeLayout(ed_iconSize, width_icon, height_icon);
        resizeLayout(ed_iconColor, width_icon, height_icon);
        resizeLayout(ed_iconStyle, width_icon, height_icon);
    }

    private void resizeLayout(View v, int width, int height) {
        v.getLayoutParams().width = width;
        v.getLayoutParams().height = height;
    }


    /**
     * Show EditText
     */
    public void setVisibleTextEditor(final int visible, boolean isAnimation) {
        // All work runs inside the handler helper. Asking for the current visibility does nothing,
        // so a repeated show does not replay the animations or the tutorial.
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                if (visible == ed_root_layoutEditText.getVisibility()) {
                    return;
                }
                // Notifies the activity before the layout becomes visible, then loads the text,
                // animates the top, center and bottom parts in, and offers the tutorial.
                if (visible == View.VISIBLE) {

                    if (iShowHideTextEditor != null) {
                        iShowHideTextEditor.OnShowTextEditor();
                    }
                    ed_root_layoutEditText.setVisibility(visible);

                    // TO REFRESH EDTEXT OF SELECTABLE
                    ed_txtStatus.setVisibility(View.GONE);
                    // Hiding and then showing the text view makes it lay out again, so its
                    // selectable state matches the new content.
                    ed_txtStatus.setVisibility(View.VISIBLE);

                    // Centering is applied only together with this first load.
                    if (isOnlySetText) {
                        L.d(TAG, "SET TEXT: " + photoEditorActivity.getTxtStatus());
                        ed_txtStatus.setText(photoEditorActivity.getTxtStatus());
                        ed_txtStatus.setGravity(Gravity.CENTER);
                        isOnlySetText = false;
                    }

                    Animation fadeIn = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_in_300ms);
                    ed_layoutCenter.startAnimation(fadeIn);

                    Animation slideInBottom = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.slide_in_bottom_5p);
                    ed_layoutBottom.startAnimation(slideInBottom);

                    Animation slideInTop = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.slide_in_top_5p);
                    ed_layoutTop.startAnimation(slideInTop);

                    // SHOW TUTORIAL EDITTEXT SCREEN
                    showTutorial();

                } else if (visible == View.GONE) {

                    // Open tabs close at once, without their own animation, so they do not run
                    // alongside the exit animations.
                    hideAllTabNotAnimation();

                    // The layout is hidden 300 ms later so the fade and slide out animations can
                    // play on visible views.
                    UtilLib.getInstance().handlerDelay(new IHandler() {
                        @Override
                        public void doWork() {
                            ed_root_layoutEditText.setVisibility(visible);
                        }
                    }, 300);

                    Animation fadeOut = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_out_300ms);
                    ed_layoutCenter.startAnimation(fadeOut);

                    Animation slideOutBottom = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.slide_out_bottom_5p);
                    ed_layoutBottom.startAnimation(slideOutBottom);

                    Animation slideOutTop = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.slide_out_top_5p);
                    ed_layoutTop.startAnimation(slideOutTop);

                    // NOTIFY CALLBACK
                    if (iShowHideTextEditor != null) {
                        // The hide callback fires right away, before the delayed visibility
                        // change.
                        iShowHideTextEditor.OnHideTextEditor();
                    }
                }
            }
        });
    }

    /**
     * The flag is saved right away while the tutorial is shown 300 ms later, after the slide-in
     * animations; so it shows on the first editor open only, even if the delayed call never runs.
     */
    private void showTutorial() {
        if (!isDialogTutorialCompleted()) {
            //HANDLE DELAY 300ms(finish animation in)
            UtilLib.getInstance().handlerDelay(new IHandler() {
                @Override
                public void doWork() {
                    photoEditorActivity.showTutorial();
                }
            }, 300);

            SharePrefUtils.putBoolean("DIALOG_TUTORIAL_COMPLETE", true);
        }
    }

    /**
     * Gives a bottom button pressed feedback: touch down paints the selected color, sliding out
     * paints it transparent, and touch up routes to onClick. onClick then sets the lasting
     * highlight through setBgButtonToolsSelected.
     */
    private void handlerClickBottom(View view) {
        AppUtils.setOnCustomTouchView(view, new OnCustomTouchListener() {
            int color;

            @Override
            public void OnCustomTouchDown(View v, MotionEvent event) {
                color = ExtraUtils.getColor(photoEditorActivity, R.color.bg_button_bottom_selected);
                view.setBackgroundColor(color);
            }

            @Override
            public void OnCustomTouchMoveOut(View v, MotionEvent event) {
                color = ExtraUtils.getColor(photoEditorActivity, R.color.bg_tran);
                view.setBackgroundColor(color);
            }

            @Override
            public void OnCustomTouchUp(View v, MotionEvent event) {
                onClick(view);
            }

            @Override
            public void OnCustomTouchOther(View v, MotionEvent event) {

            }
        });
    }

    /**
     * Set bg when button bottom edittext menu selected
     *
     * @param ed_btnSelected
     */
    // TRUE: TOGGLE SELECTED BG, FALSE: CLEAR BG AND HIDE TABS
    private STATUS setBgButtonToolsSelected(RelativeLayout ed_btnSelected, boolean isChangeBg) {
        // The same transparent color serves for clearing in every branch below.
        int color = ExtraUtils.getColor(photoEditorActivity, R.color.color_tran);

        // The false mode is for buttons that have no tab, such as text and color. It closes every
        // tab, clears the given button, clears the highlighted one, and hides any selection.
        if (!isChangeBg) {
            hideAllTab();

            ed_btnSelected.setBackgroundColor(color);
            hideBgBtnSelected();

            //hide selection cursor
            if (ed_txtStatus.isShowing()) {
                ed_txtStatus.hideCursor();
            }
            return STATUS.NONE;
        }

        // Pressing the highlighted button again turns its highlight off and clears the field. The
        // caller then hides that button's tab with animation.
        if (this.ed_btnSelected == ed_btnSelected) {
            this.ed_btnSelected.setBackgroundColor(color);
            this.ed_btnSelected = null;
            return STATUS.REMOVE_BG;
        }


        // Switching buttons: the old one is cleared and all tabs close without animation, so the
        // caller can open only the new button's tab.
        if (this.ed_btnSelected != null) {
            this.ed_btnSelected.setBackgroundColor(color);
        }

        hideAllTab();

        color = ExtraUtils.getColor(photoEditorActivity, R.color.bg_button_bottom_selected);
        ed_btnSelected.setBackgroundColor(color);
        this.ed_btnSelected = ed_btnSelected;

        //hide selection cursor
        if (ed_txtStatus.isShowing()) {
            ed_txtStatus.hideCursor();
        }
        return STATUS.CHANGE_BG;
    }

    /**
     * Hides all four tabs without animation. It does not touch the button highlight, which callers
     * handle.
     */
    private void hideAllTab() {
        tabBorder.hide(false);
        tabFont.hide(false);
        tabSize.hide(false);
        tabStyles.hide(false);
    }

    /**
     * Starts a selection of DEFAULT_SELECTION_LEN characters at the character under the long-press
     * point. A negative offset from the view means no character there, so nothing happens.
     */
    private void showSelectionCursors(int actionX, int actionY) {
        int start = ed_txtStatus.getPreciseOffset(actionX, actionY);


        if (start > -1) {

            int end = start + DEFAULT_SELECTION_LEN;

            // Keeps the end inside the text. With 10 characters and start 7, the end is 12, which
            // is clamped to 9.
            if (end >= ed_txtStatus.getText().length()) {
                end = ed_txtStatus.getText().length() - 1;
            }

            ed_txtStatus.showSelectionControls(start, end);
        }
    }

    private void showQuickAction(final View anchor) {
        ActionItem nextItem = new ActionItem(ID_DOWN, "Next", photoEditorActivity.getResources().getDrawable(R.drawable.menu_down_arrow));
        ActionItem prevItem = new ActionItem(ID_UP, "Prev", photoEditorActivity.getResources().getDrawable(R.drawable.menu_up_arrow));
        ActionItem searchItem = new ActionItem(ID_SEARCH, "Find", photoEditorActivity.getResources().getDrawable(R.drawable.menu_search));

        //use setSticky(true) to disable QuickAction dialog being dismissed after an item is clicked
        nextItem.setSticky(true);

        //create QuickAction. Use QuickAction.VERTICAL or QuickAction.HORIZONTAL param to define layout
        //orientation
        final QuickAction quickAction = new QuickAction(photoEditorActivity, QuickAction.VERTICAL);

        quickAction.addActionItem(nextItem);
        quickAction.addActionItem(prevItem);
        quickAction.addActionItem(searchItem);

        //Set listener for action item clicked
        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {
                quickAction.getActionItem(pos);

                T.show("Selection: " +
                        ed_txtStatus.getCursorSelection().getStart() + "; END: " + ed_txtStatus.getCursorSelection().getEnd());

            }
        });

        quickAction.show(anchor);
    }

    /**
     * Single dispatcher for bottom buttons, header buttons, tab close requests and pop-up menu
     * buttons. Any id not matched here goes to handlerStyleTools, whose branches ignore ids they
     * don't know.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the empty center area clears the selection.
        if (id == R.id.ed_layoutCenter) {

            // HANDLER WHEN CLICK OUT SIDE OF TEXTVIEW
            if (ed_txtStatus.isShowing()) {
                ed_txtStatus.hideCursor();
            }

        } else if (id == R.id.ed_btnApplyEditText) {
            onApplyText();
        } else if (id == R.id.ed_btnBack) {
            saveText();
            setVisibleTextEditor(View.GONE, true);
        } else if (id == R.id.ed_btnText) {
            showEditText();
        } else if (id == R.id.ed_btnBorder) {
            // The border, font, size and style buttons follow one rule: open the tab on CHANGE_BG,
            // hide it animated on REMOVE_BG.
            STATUS status = setBgButtonToolsSelected(ed_btnBorder, true);

            if (status == STATUS.CHANGE_BG) {
                tabBorder.show();
            } else if (status == STATUS.REMOVE_BG) {
                tabBorder.hide(true);
            }

        } else if (id == R.id.ed_btnFont) {
            STATUS status = setBgButtonToolsSelected(ed_btnFont, true);

            if (status == STATUS.CHANGE_BG) {
                tabFont.show();
            } else if (status == STATUS.REMOVE_BG) {
                tabFont.hide(true);
            }

        } else if (id == R.id.ed_btnSize) {
            STATUS status = setBgButtonToolsSelected(ed_btnSize, true);

            if (status == STATUS.CHANGE_BG) {
                tabSize.show();
            } else if (status == STATUS.REMOVE_BG) {
                tabSize.hide(true);
            }

        } else if (id == R.id.ed_btnColor) {
            // The color button has no tab, so the false mode closes all tabs and highlights before
            // the dialog opens.
            setBgButtonToolsSelected(ed_btnColor, false);
            showDialogSelectColor(photoEditorActivity);

        } else if (id == R.id.ed_btnStyle) {
            STATUS status = setBgButtonToolsSelected(ed_btnStyle, true);

            if (status == STATUS.CHANGE_BG) {
                tabStyles.show();
            } else if (status == STATUS.REMOVE_BG) {
                tabStyles.hide(true);
            }
        } else if (id == R.id.ed_btnSave) {
            saveText();
            setVisibleTextEditor(View.GONE, true);
        } else if (id == R.id.ed_btnTutorial) {
            photoEditorActivity.showTutorial();
        } else { // STYLE TOOL MENU
            handlerStyleTools(v.getId());
        }
    }

    /**
     * Opens the plain editor on top of the styled view, loaded with the view's current text and
     * spans.
     */
    private void showEditText() {
        setBgButtonToolsSelected(ed_btnText, false);

        ed_layoutOfEditText.setVisibility(View.VISIBLE);

        int color = ExtraUtils.getColor(photoEditorActivity, R.color.color_tran);
        // A transparent background span over the whole text covers any selection highlight carried
        // in the copied spans.
        wordtoSpan = new SpannableString(ed_txtStatus.getText());
        wordtoSpan.setSpan(new BackgroundColorSpan(color), 0, ed_txtStatus.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ed_editText.setText(wordtoSpan);

        // Matching the width and taking the border tab's padding on all sides makes the editor
        // wrap lines where the styled view does.
        ed_editText.getLayoutParams().width = ed_txtStatus.getLayoutParams().width;
        int padding = tabBorder.getPadding();
        ed_editText.setPadding(padding, padding, padding, padding);
        ed_editText.setCursorVisible(true);


        // The gone-then-visible toggle forces a fresh layout with the new width and padding before
        // focus and the keyboard are requested.
        ed_editText.setVisibility(View.GONE);
        ed_editText.setVisibility(View.VISIBLE);
        ed_editText.requestFocus();

        ExtraUtils.showKeyboard(photoEditorActivity, ed_editText);
    }

    /**
     * Checks the editor text with surrounding spaces trimmed. If it is blank or shorter than
     * AppConst.MIN_STATUS_TEXT, it shows a message and keeps the editor focused.
     */
    private void onApplyText() {
        String status = ed_editText.getText().toString().trim();

        if (ExtraUtils.isBlank(status)) {
            T.show(R.string.msg_status_empty);
            ed_editText.requestFocus();
            return;
        } else if (status.length() < AppConst.MIN_STATUS_TEXT) {
            T.show(R.string.msg_min_status_text);
            ed_editText.requestFocus();
            return;
        }

        ExtraUtils.hideDefaultKeyboard(photoEditorActivity);
        ed_editText.setCursorVisible(false);
        ed_editText.setSelectAllOnFocus(false);
        ed_editText.setSelected(false);
        ed_editText.clearComposingText();
        // Copies the untrimmed, span-bearing editor content into the styled view, so spans from
        // the editor are kept.
        ed_txtStatus.setText(ed_editText.getText());

        ed_layoutOfEditText.setVisibility(View.GONE);
    }

    /**
     * Handles one pop-up menu action on the current selection. Each style branch copies the text,
     * adds or removes spans over the range, adds a transparent background over the range, writes
     * the text back, and calls refreshTextStatus to restore the selection highlight.
     */
    private void handlerStyleTools(int id) {

        // Reads the selection fresh and orders it, since a selection dragged backwards gives start
        // > end. For example, 8 and 3 become 3 and 8.
        cursorSelectionStart = ed_txtStatus.getCursorSelection().getStart();
        cursorSelectionEnd = ed_txtStatus.getCursorSelection().getEnd();
        if (cursorSelectionStart > cursorSelectionEnd) {
            int temp = cursorSelectionStart;
            cursorSelectionStart = cursorSelectionEnd;
            cursorSelectionEnd = temp;
        }


        int color = ExtraUtils.getColor(photoEditorActivity, R.color.color_tran);


        if (id == R.id.btnChangeColorSelection) {
            // The selection color dialog always starts at white, unlike the whole-text dialog,
            // which starts at textColor.
            final ColorPickerDialog colorPickerDialog = new ColorPickerDialog(photoEditorActivity, Color.WHITE);
            colorPickerDialog.setAlphaSliderVisible(true);

            colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                @Override
                public void onColorChanged(int c) {
                    btnChangeColorSelection.setBackgroundColor(c);

                    // Builds on the text as it is when the color is chosen, so style changes made
                    // while the dialog was open are kept.
                    Spannable spannable = new SpannableString(ed_txtStatus.getText());
                    spannable.setSpan(new ForegroundColorSpan(c), cursorSelectionStart, cursorSelectionEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new BackgroundColorSpan(color), cursorSelectionStart, cursorSelectionEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ed_txtStatus.setText(spannable);
                    refreshTextStatus();
                }
            });

            colorPickerDialog.show();

        } else if (id == R.id.btnNormalSelection) {
            // Normal removes the bold, italic, underline and strikethrough spans that overlap the
            // selection. Size and font spans are left alone.
            wordtoSpan = new SpannableString(ed_txtStatus.getText());
            removeStyleSpans(wordtoSpan);
            wordtoSpan.setSpan(new BackgroundColorSpan(color), cursorSelectionStart, cursorSelectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ed_txtStatus.setText(wordtoSpan);

            refreshTextStatus();

        } else if (id == R.id.btnBoldSelection) {
            wordtoSpan = new SpannableString(ed_txtStatus.getText());
            // Spans stack: bolding a range that is already italic keeps both styles.
            wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), cursorSelectionStart, cursorSelectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new BackgroundColorSpan(color), cursorSelectionStart, cursorSelectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ed_txtStatus.setText(wordtoSpan);

            refreshTextStatus();

        } else if (id == R.id.btnItalicSelection) {
            wordtoSpan = new SpannableString(ed_txtStatus.getText());
            wordtoSpan.setSpan(new StyleSpan(Typeface.ITALIC), cursorSelectionStart, cursorSelectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new BackgroundColorSpan(color), cursorSelectionStart, cursorSelectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ed_txtStatus.setText(wordtoSpan);

            refreshTextStatus();

        } else if (id == R.id.btnUnderlineSelection) {
            wordtoSpan = new SpannableString(ed_txtStatus.getText());
            wordtoSpan.setSpan(new UnderlineSpan(), cursorSelectionStart, cursorSelectionEnd, 0);
            wordtoSpan.setSpan(new BackgroundColorSpan(color), cursorSelectionStart, cursorSelectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ed_txtStatus.setText(wordtoSpan);

            refreshTextStatus();

        } else if (id == R.id.btnStrikeSelection) {
            wordtoSpan = new SpannableString(ed_txtStatus.getText());

            wordtoSpan.setSpan(new StrikethroughSpan(), cursorSelectionStart, cursorSelectionEnd, 0);
            wordtoSpan.setSpan(new BackgroundColorSpan(color), cursorSelectionStart, cursorSelectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ed_txtStatus.setText(wordtoSpan);

            refreshTextStatus();

        } else if (id == R.id.btnSizeDefaultSelection) {

            // Resets size only inside the selection, splitting spans that reach past it. A 1.2
            // span over 0..10 with selection 3..6 becomes 1.2 over 0..3 and 6..10.
            wordtoSpan = new SpannableString(ed_txtStatus.getText());

            // getSpans returns every size span that overlaps the selection. Each is removed, and
            // its parts before and after the selection are put back.
            RelativeSizeSpan[] sizeSpans = wordtoSpan.getSpans(cursorSelectionStart, cursorSelectionEnd, RelativeSizeSpan.class);

            // REMOVE SPAN SIZE
            for (int i = 0; i < sizeSpans.length; i++) {
                int spanStart = wordtoSpan.getSpanStart(sizeSpans[i]);
                int spanEnd = wordtoSpan.getSpanEnd(sizeSpans[i]);
                wordtoSpan.removeSpan(sizeSpans[i]);
                // Puts back the part of the span before the selection, reusing the same size
                // factor.
                if (spanStart < cursorSelectionStart) {
                    wordtoSpan.setSpan(new RelativeSizeSpan(sizeSpans[i].getSizeChange()), spanStart, cursorSelectionStart, 0);
                }
                // Puts back the part of the span after the selection.
                if (spanEnd > cursorSelectionEnd) {
                    wordtoSpan.setSpan(new RelativeSizeSpan(sizeSpans[i].getSizeChange()), cursorSelectionEnd, spanEnd, 0);
                }
            }

            wordtoSpan.setSpan(new BackgroundColorSpan(color), cursorSelectionStart, cursorSelectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ed_txtStatus.setText(wordtoSpan);

            refreshTextStatus();

        } else if (id == R.id.btnSizeDownSelection) {
            wordtoSpan = new SpannableString(ed_txtStatus.getText());
            // Shrinks to 0.8 of the current size. RelativeSizeSpan factors multiply where they
            // overlap, so two presses give 0.64 and one up after one down gives 0.96.
            wordtoSpan.setSpan(new RelativeSizeSpan((float) 4 / 5), cursorSelectionStart, cursorSelectionEnd, 0);
            wordtoSpan.setSpan(new BackgroundColorSpan(color), cursorSelectionStart, cursorSelectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ed_txtStatus.setText(wordtoSpan);


            refreshTextStatus();

        } else if (id == R.id.btnSizeUpSelection) {
            wordtoSpan = new SpannableString(ed_txtStatus.getText());
            // Grows to 1.2 of the current size. Two presses give 1.44, because overlapping factors
            // multiply.
            wordtoSpan.setSpan(new RelativeSizeSpan((float) 6 / 5), cursorSelectionStart, cursorSelectionEnd, 0);
            wordtoSpan.setSpan(new BackgroundColorSpan(color), cursorSelectionStart, cursorSelectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ed_txtStatus.setText(wordtoSpan);

            refreshTextStatus();

        } else if (id == R.id.btnFontSelection) {

            // The selected characters are what the font dialog previews.
            final String textFontSelection = ed_txtStatus.getText().subSequence(cursorSelectionStart, cursorSelectionEnd).toString();

            if (dialogFont == null) {
                // The callback is created once but reads the selection fields when a font is
                // picked, so it always styles the range from the latest menu action.
                dialogFont = new DialogFont(photoEditorActivity, textFontSelection, new IFont() {

                    @Override
                    public void OnFont(Typeface typeface) {

                        wordtoSpan = new SpannableString(ed_txtStatus.getText());
                        wordtoSpan.setSpan(new CustomTypefaceSpan("", typeface), cursorSelectionStart, cursorSelectionEnd,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        wordtoSpan.setSpan(new BackgroundColorSpan(photoEditorActivity.getResources().getColor(R.color.color_tran)),
                                cursorSelectionStart, cursorSelectionEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Set the new spannable text (with different typefaces including the selection) to the TextView
                        ed_txtStatus.setText(wordtoSpan);

                        refreshTextStatus();

                        dialogFont.hide();
                    }
                });
            }

            // Refreshes the preview on every open, including the first, when the dialog was just
            // built with the same text.
            dialogFont.updateStatus(textFontSelection);
            dialogFont.show();
        }
    }

    /**
     * Re-shows the selection highlight over the range that was styled, passed as a start and a
     * length. For 3..8 the length is 5.
     */
    private void refreshTextStatus() {
        int color = ExtraUtils.getColor(photoEditorActivity, R.color.style_selection_color);
        ed_txtStatus.setSelection(color, cursorSelectionStart,
                cursorSelectionEnd - cursorSelectionStart, -1);

        // The gone-then-visible toggle makes the view lay out again with the new spans.
        ed_txtStatus.setVisibility(View.GONE);
        ed_txtStatus.setVisibility(View.VISIBLE);
    }


    /**
     * Sets one color for the whole text, starting the dialog from the last color chosen.
     */
    private void showDialogSelectColor(Context context) {
        // The alpha slider lets the chosen color be partly transparent.
        final ColorPickerDialog colorPickerDialog = new ColorPickerDialog(context, textColor);
        colorPickerDialog.setAlphaSliderVisible(true);

        colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                // turn off shader to show the selected color
                ed_txtStatus.getPaint().setShader(null);
                // Removing the shader lets the plain color show.
                wordtoSpan = new SpannableString(ed_txtStatus.getText());

                // remove previous color changes and show the changes
                ForegroundColorSpan[] colorSpans = wordtoSpan.getSpans(0, wordtoSpan.length(), ForegroundColorSpan.class);
                // Every foreground color span in the text is removed, including colors set on
                // selections, so the new color covers everything.
                for (int i = 0; i < colorSpans.length; i++) {
                    wordtoSpan.removeSpan(colorSpans[i]);
                }
                ed_txtStatus.setText(wordtoSpan);

                // set textColor
                textColor = c;
                // Stores the color so the next dialog starts from it, then applies it through the
                // view's own setter.
                ed_txtStatus.setmTextColor(textColor);

                ed_txtStatus.setVisibility(View.GONE);
                ed_txtStatus.setVisibility(View.VISIBLE);
            }
        });

        colorPickerDialog.show();
    }

    /**
     * Renders the styled text view into a bitmap and hands it to the save callback.
     */
    private void saveText() {
        // Clears the selection before drawing, so the selection state is not part of the render.
        ed_txtStatus.hideCursor();

        // Size falls back in order: laid-out size, then measured size, then the view's newW and
        // newH. Each fallback is used only if the one before has a zero side.
        int w = ed_txtStatus.getWidth();
        int h = ed_txtStatus.getHeight();

        if (w == 0 || h == 0) {
            w = ed_txtStatus.getMeasuredWidth();
            h = ed_txtStatus.getMeasuredHeight();
        }

        if (w == 0 || h == 0) {
            w = ed_txtStatus.newW;
            h = ed_txtStatus.newH;
        }

        // With no usable size no bitmap is made and the callback is not called.
        if (w == 0 || h == 0) {
            return;
        }

        // ARGB_8888 keeps alpha, so transparent parts stay transparent. A 600 by 200 view gives a
        // 600 by 200 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Laying the view out at the origin with the chosen size makes it draw at the bitmap's
        // top-left with those bounds, even when it was never laid out on screen.
        ed_txtStatus.layout(0, 0, w, h);
        ed_txtStatus.draw(canvas);

        if (iSaveText != null) {
            iSaveText.OnSaveText(bitmap);
        }
    }

    /**
     * Handles one layer per back press, innermost first: the selection, then an open tab, then the
     * plain editor, then the whole editor. False means nothing here was open, so the activity
     * handles the press.
     */
    public boolean onBackPressed() {
        if (ed_txtStatus.isShowing()) {
            ed_txtStatus.hideCursor();

            return true;
        } else if (hideAllTabAnimation()) {
            // hideAllTabAnimation closes only the first open tab it finds, so each press closes at
            // most one tab.
            return true;
        } else if (ed_layoutOfEditText.getVisibility() == View.VISIBLE) {
            // If the text fails the checks in onApplyText, the editor is still hidden on the next
            // line and the styled view keeps its old text.
            onApplyText();
            ed_layoutOfEditText.setVisibility(View.GONE);

            return true;
        } else if (ed_root_layoutEditText.getVisibility() == View.VISIBLE) {
            // Leaving by back saves just like the save button.
            saveText();
            setVisibleTextEditor(View.GONE, true);
            return true;
        }

        return false;
    }

    /***
     * hide menu with animation
     *
     * @return TRUE: REMOVE BG ANIMATION, FALSE: NONE
     */
    private boolean hideAllTabAnimation() {
        // Checks tabs in a fixed order, border, font, size, styles; hides the first that is
        // showing, with animation, and clears the button highlight. Returns true only if a tab was
        // hidden.
        if (tabBorder.isShow()) {
            tabBorder.hide(true);
            hideBgBtnSelected();

            return true;
        } else if (tabFont.isShow()) {
            tabFont.hide(true);
            hideBgBtnSelected();

            return true;
        } else if (tabSize.isShow()) {
            tabSize.hide(true);
            hideBgBtnSelected();

            return true;
        } else if (tabStyles.isShow()) {
            tabStyles.hide(true);
            hideBgBtnSelected();

            return true;
        }

        return false;
    }

    /***
     * hide menu with NOT animation
     *
     * @return TRUE: REMOVE BG WITHOUT ANIMATION, FALSE: NONE
     */
    private boolean hideAllTabNotAnimation() {
        // Same order and result as hideAllTabAnimation, but hides without animation; used when the
        // whole editor is about to go away.
        if (tabBorder.isShow()) {
            tabBorder.hide(false);
            hideBgBtnSelected();

            return true;
        } else if (tabFont.isShow()) {
            tabFont.hide(false);
            hideBgBtnSelected();

            return true;
        } else if (tabSize.isShow()) {
            tabSize.hide(false);
            hideBgBtnSelected();

            return true;
        } else if (tabStyles.isShow()) {
            tabStyles.hide(false);
            hideBgBtnSelected();

            return true;
        }

        return false;
    }

    /**
     * Clears the highlighted bottom button, if any, so the next press on any button counts as
     * opening a tab.
     */
    private void hideBgBtnSelected() {
        if (ed_btnSelected != null) {
            int color = ExtraUtils.getColor(photoEditorActivity, R.color.bg_tran);

            ed_btnSelected.setBackgroundColor(color);
            this.ed_btnSelected = null;
        }
    }

    // CALL WHEN ACTIVITY RESULT PERMISSION WRITE EXTERNAL FROM TAB FONT
    public void resultPermissionWriteAllow(PhotoEditorNative.DownloadFont downloadFont) {
        // TAB means the request came from the font tab; any other value goes to the font dialog.
        // Each is skipped if it has not been created yet.
        if(downloadFont == PhotoEditorNative.DownloadFont.TAB) {
            if (tabFont != null) {
                tabFont.showDownloadFontsScreen();
            }
        } else {
            if(dialogFont != null) {
                dialogFont.showDownloadFontsScreen();
            }
        }
    }

    // UNDO BOLD, ITALIC, STRIKEOUT, UNDERLINE
    private void removeStyleSpans(Spannable spannable) {
        // CHECK AND DELETE SPAN BOLD/ ITALIC
        StyleSpan[] styleSpans = spannable.getSpans(cursorSelectionStart, cursorSelectionEnd, StyleSpan.class);
        // Removes every style span that overlaps the selection in full, not just the selected
        // part. With bold over 0..10 and selection 3..6, all 0..10 loses bold.
        for (int i = 0; i < styleSpans.length; i++) {
            spannable.removeSpan(styleSpans[i]);
        }

        // CHECK AND DELETE SPAN STRIKEOUT
        StrikethroughSpan[] strikethroughSpans = spannable.getSpans(cursorSelectionStart, cursorSelectionEnd, StrikethroughSpan.class);
        for (int i = 0; i < strikethroughSpans.length; i++) {
            spannable.removeSpan(strikethroughSpans[i]);
        }

        // CHECK AND DELETE SPAN UNDERLINE
        UnderlineSpan[] underlineSpans = spannable.getSpans(cursorSelectionStart, cursorSelectionEnd, UnderlineSpan.class);
        for (int i = 0; i < underlineSpans.length; i++) {
            spannable.removeSpan(underlineSpans[i]);
        }
    }

    /**
     * Reads the same preference key that showTutorial writes, with false as the default, so the
     * tutorial is pending until the first show.
     */
    private boolean isDialogTutorialCompleted() {
        return SharePrefUtils.getBoolean("DIALOG_TUTORIAL_COMPLETE", false);
    }


    // SET NEW LIST ITEM FONTS FOR DIALOGFONT(EDITOR TEXT)
    public void reloadListTabFont() {
        // Refreshes the font lists in the tab and in the dialog, skipping either one that does not
        // exist yet.
        if(tabFont != null) {
            tabFont.refreshListTabFont();
        }

        if(dialogFont != null) {
            dialogFont.refreshListFont();
        }
    }

    /* CALL BACK INTERFACE */
    public interface ISaveText {
        /**
         * Receives the bitmap that saveText draws from the styled text view; it is not called when
         * the view has no usable size.
         */
        void OnSaveText(Bitmap bitmap);
    }

    /**
     * Each value names the bottom button that onTabClickHide clicks again to close that tab.
     */
    public enum TAB {
        // BUTTON BOTTOM RESPECTIVE
        BORDER, FONT, SIZE, STYLES
    }

    /**
     * Called by setVisibleTextEditor: show before the layout appears, hide right away while the
     * exit animations are still running.
     */
    public interface IShowHideTextEditor {
        void OnShowTextEditor();

        void OnHideTextEditor();
    }
}
