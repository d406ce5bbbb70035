/*
 * Runs a photo editor screen that downloads a background image, turns the launch status text into
 * a movable text sticker, and lets the user add picture stickers, crop, flip, rotate and zoom the
 * photo before saving it. New photos arrive by URL download through MyImageLoader, from the
 * gallery picker or from the crop screen, and each route ends in loadStatusBackground, which sets
 * currentPhotoBitmap and the main image view. CropActivity.bitmapCrop and pathFileSaveForOtherApp
 * are shared state kept in step with the background, so the crop screen starts from the photo
 * being shown. The static isSave flag is cleared by the editing actions and set again only in
 * goSaveScreen, and onBackPressed uses it to choose between finishing and asking for confirmation.
 * Transform and save tasks register their loaders in taskLoaderArrayList so onDestroy can cancel
 * them.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.AldaRen.QuotesMaker.AppConst;
import com.AldaRen.QuotesMaker.AppUtils;
import com.AldaRen.QuotesMaker.BuildConfig;
import com.AldaRen.QuotesMaker.CustomAdsFor;
import com.AldaRen.QuotesMaker.CustomLayoutAdvanced;
import com.AldaRen.QuotesMaker.FirebaseConstants;
import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.RequestCode;
import com.AldaRen.QuotesMaker.SCREEN;
import com.AldaRen.QuotesMaker.SetupAdManagerForCustomAdvanced;
import com.AldaRen.QuotesMaker.ui.components.FakeImageSimpleImageLoadingListener;
import com.AldaRen.QuotesMaker.ui.components.ManagerEditPhoto;
import com.AldaRen.QuotesMaker.ui.components.ManagerTextEditor;
import com.AldaRen.QuotesMaker.ui.components.ManagerViewListBackground;
import com.AldaRen.QuotesMaker.ui.components.ManagerViewTopBottom;
import com.AldaRen.QuotesMaker.ui.components.MyImageLoader;
import com.AldaRen.QuotesMaker.ui.dialog.CommonDialog;
import com.AldaRen.QuotesMaker.ui.dialog.DialogChoosePhotoMode;
import com.AldaRen.QuotesMaker.ui.dialog.DialogConfirm;
import com.AldaRen.QuotesMaker.ui.enums.BitmapTransform;
import com.AldaRen.QuotesMaker.ui.enums.Download;
import com.AldaRen.QuotesMaker.ui.interfaces.OnFrame;
import com.AldaRen.QuotesMaker.ui.interfaces.OnLayoutBottom;
import com.AldaRen.QuotesMaker.ui.interfaces.OnLayoutTools;
import com.AldaRen.QuotesMaker.ui.interfaces.OnLoadImageFromURL;
import com.libsticker.StickerActivityLibSticker;
import com.libsticker.enums.SortTabIcon;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.piclistphotofromgallery.activity.PickImageExtendsActivity;
import com.xiaopo.flying.photo.OnZoomLayoutListener;
import com.xiaopo.flying.photo.ScaleImageView;
import com.xiaopo.flying.photo.ZoomLayout;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerIconEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.Type;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.AdSizeBanner;
import mylibsutil.dialog.DialogFullAD;
import mylibsutil.myinterface.AdNetworks;
import mylibsutil.myinterface.AsyncTaskLoader;
import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.IGetAsyncTaskLoader;
import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.UtilLib;

/**
 * Implements the callbacks of the bottom bar, frame list, text editor and edit-photo tools, so the
 * manager objects built in initViewsAndData call back into the On... methods below.
 */
public class PhotoEditorNative extends BaseActivity
        implements OnLayoutBottom, OnFrame,
        ManagerTextEditor.ISaveText,
        ManagerTextEditor.IShowHideTextEditor, OnLayoutTools,
        ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String TAG = "PhotoEditorNative";
    /**
     * Static, so the value outlives a single instance of this activity. True means there is
     * nothing unsaved and back closes the screen at once. It starts true, is cleared by
     * showTextDefault, sticker adds and the tool actions, and is set again only in goSaveScreen.
     */
    public static boolean isSave = true;
    /**
     * Request codes for the runtime permission prompt; onRequestPermissionsResult uses them to
     * tell a save retry from a font-download retry.
     */
    private static final int REQUEST_CODE_SAVE = 111;
    private static final int REQUEST_CODE_DOWNLOAD_FONT = 2222;
    @BindView(R.id.layoutAdsPhotoEditor)
    LinearLayout layoutAdsPhotoEditor;
    /**
     * Timestamp string that keys this instance's ads with AdManager; onDestroy passes the same key
     * to destroy them.
     */
    private String keyAdvanced = System.currentTimeMillis() + "";
    private String txtStatus = "";
    private String folder = "";
    private int totalBg = 0;
    private boolean isSortTab = false;

    @BindView(R.id.photo_main)
    ScaleImageView photoMain;
    @BindView(R.id.root_layout_sticker_view)
    RelativeLayout layoutRootSticker;
    @BindView(R.id.txtStatusTemp)
    TextView txtStatusTemp;
    @BindView(R.id.sticker_view)
    StickerView stickerView;
    @BindView(R.id.layout_zoom_photo)
    ZoomLayout layoutZoom;
    /**
     * Tasks from setBitmapTransform and saveForPhotoEditor are added here so onDestroy can cancel
     * any still running.
     */
    private ArrayList<AsyncTaskLoader> taskLoaderArrayList;
    /**
     * The photo currently shown; transforms copy from it, and when no stickers exist
     * saveImageStickerView writes it out as it is.
     */
    private Bitmap currentPhotoBitmap = null;
    private ManagerViewTopBottom managerViewTopBottom;
    private FontsReload fontsReloadReceiver;
    /**
     * False while a URL download runs; onItemFrameClick ignores clicks until onCompleted or onFail
     * sets it back.
     */
    private boolean isDownloadResourceDone = true;
    public ManagerViewListBackground managerViewListBackground;
    /**
     * Whether the background list is open; OnBackgroundClick toggles it and hideTabBackground
     * clears it.
     */
    private boolean isListBackground = false;
    /**
     * Remembers the action passed to pickImage so onActivityResult knows what the picked image is
     * for; only action 1, the background pick, is handled.
     */
    private int actionPicPhoto = -1;
    /**
     * Sent as the first tab to the sticker screen, and only when isSortTab is set.
     */
    private SortTabIcon firstTabIcon = SortTabIcon.NONE;
    private boolean isBitmapPhotoMainChanged = false;
    /**
     * The text sticker currently on the photo; OnSaveText removes it before adding the edited one.
     */
    private Sticker statusTextSticker = null;
    // Sticker Icon
    private List<BitmapStickerIcon> stickerIcons = new ArrayList<>();
    private List<BitmapStickerIcon> stickerIconsText = new ArrayList<>();
    // Sticker Text
    private Sticker stickerText = null;

    // Zoom
    private float dx = 0, dy = 0, scale = 0;

    /**
     * 1 while zoom-in is held and 0 while zoom-out is held; mRunnableZoom reads it on every tick.
     */
    private int zoom = 1;
    /**
     * Step added to the view scale on each zoom tick, made negative for zoom-out.
     */
    float scaleFactor = 0.05f;

    /**
     * Runs mRunnableZoom repeatedly on the thread that created the activity.
     */
    private Handler mHandler = new Handler();

    /**
     * Scales the zoom layout's child and stores the x scale both here and in layoutZoom, so later
     * gestures and setBitmapTransform see the zoom set by the buttons.
     */
    private void scaleView(View view, float scale, float yScale) {
        this.scale = scale;
        view.setScaleX(scale);
        view.setScaleY(yScale);
        layoutZoom.setLastScale(scale);
    }

    /**
     * Schedules one zoom tick 30 ms ahead; each tick calls this again, so the loop keeps going
     * until removeCallbacks is called on ACTION_UP.
     */
    private void zoom() {
        mHandler.postDelayed(mRunnableZoom, 30);
    }

    /**
     * One step of button zoom. At 30 ms per tick and 0.05 per step, zooming from 1 to 8 takes
     * about 140 ticks, roughly 4.2 seconds. Both limits are tested on the x scale only.
     */
    private Runnable mRunnableZoom = new Runnable() {
        @Override
        public void run() {
            scaleFactor = (zoom == 1) ? 0.05f : -0.05f;
            View view = child();
            float xScale = view.getScaleX();
            float yScale = view.getScaleY();
            L.i(TAG, "ZOOM X:" + xScale);
            L.i(TAG, "ZOOM TYPE:" + zoom);
            // Zoom-in caps at 8: above it the x scale snaps to 8 while the y scale is left as it
            // is; below it both grow by 0.05.
            if (zoom == 1) {
                if (xScale > 8) {
                    scaleView(view, 8, yScale);
                } else if (xScale < 8) {
                    scaleView(view, xScale + scaleFactor, yScale + scaleFactor);
                }
            } else {
                // Zoom-out stops at 1: at or below it the x scale is set to 1; above it both
                // shrink by 0.05, so 1.02 becomes 0.97 and is snapped to 1 on the next tick.
                if (xScale <= 1) {
                    scaleView(view, 1, yScale);
                } else if (xScale > 1) {
                    scaleView(view, xScale + scaleFactor, yScale + scaleFactor);
                }
            }

            // Reposts itself even after reaching a limit, so the clamp is applied again on every
            // tick until the button is released.
            zoom();
        }
    };

    private View child() {
        return layoutZoom.child();
    }

    private void centerView() {
        layoutZoom.calculator();
    }

    /**
     * Switches the sticker view's icon set as stickers are added or touched, so text stickers and
     * picture stickers get different handles.
     */
    private StickerView.OnStickerOperationListener onStickerListener = new StickerView.OnStickerOperationListener() {

        // Text stickers, which loadSticker tags Type.CUSTOM, get the zoom and edit-text icons and
        // cannot rotate. Any other sticker, or null, gets delete, zoom and flip and may rotate.
        private void showStickerToolsCustom(Sticker sticker) {
            if (sticker != null && sticker.getType() == Type.CUSTOM) {
                stickerView.setIcons(stickerIconsText);
                stickerView.setAllowRotate(false);
            } else {
                stickerView.setIcons(stickerIcons);
                stickerView.setAllowRotate(true);
            }
        }

        @Override
        public void onStickerAdded(@NonNull Sticker sticker) {
            L.d(TAG, "onStickerAdded");
            showStickerToolsCustom(sticker);
        }

        @Override
        public void onStickerClicked(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerDeleted(@NonNull Sticker sticker) {
            L.d(TAG, "onStickerDeleted");
        }

        @Override
        public void onStickerDragFinished(@NonNull Sticker sticker) {
            L.d(TAG, "onStickerDragFinished: ");
        }

        // Touching a sticker brings back the handles and border that a touch on the zoom layout
        // hid.
        @Override
        public void onStickerTouchDown(@NonNull Sticker sticker) {
            L.d(TAG, "onStickerTouchDown");
            showStickerTools(true);
            showStickerToolsCustom(sticker);
        }

        @Override
        public void onStickerZoomFinished(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerFlipped(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerDoubleTapped(@NonNull Sticker sticker) {

        }

        // Reached from the edit-text icon; opens the same text editor as the bottom bar's text
        // button.
        @Override
        public void onStickerEditTextClick(@NonNull Sticker sticker) {
            OnTextClick();
        }
    };

    /**
     * Expects launch extras: the bundle is read without a null check. STATUS_TEXT becomes the
     * default text sticker, STATUS_FOLDER picks the background folder, and STATUS_TOTAL_BG is kept
     * for getTotalBg.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        ButterKnife.bind(this);
        // Registered at start; onDestroy unregisters it.
        registerReloadEvents();
        taskLoaderArrayList = new ArrayList<>();
        SharePrefUtils.putBoolean("isShowFullWhenActivityResult", true);
        Bundle bundle = getIntent().getExtras();
        isSortTab = bundle.getBoolean("IS_SORT_TAB", false);
        txtStatus = bundle.getString("STATUS_TEXT");
        folder = bundle.getString("STATUS_FOLDER");
        totalBg = bundle.getInt("STATUS_TOTAL_BG");
        L.d(TAG, "txtStatus = " + txtStatus);
        L.d(TAG, "folder = " + folder);
        L.d(TAG, "totalBg = " + totalBg);

        // Views and the sticker view are set up before the first download starts, since its
        // completion calls loadStatusBackground and showTextDefault on them.
        initViewsAndData();
        loadDefaultBackgroundFromUrl();

        {
            // Requests a 100dp advanced ad into layoutAdsPhotoEditor under keyAdvanced.
            AdManager.getInstance().createAdvancedAndAddView(this, layoutAdsPhotoEditor,
                    CustomLayoutAdvanced.getAdMobView100dp(this),
                    CustomLayoutAdvanced.getFacebookView100dp(this),
                    AdSizeAdvanced.HEIGHT_100DP,
                    new OnAdsListener() {
                        @Override
                        public void OnLoaded(AdNetworks currentAdNetWorks) {
                            // With AdNetworks.ADMOB the container keeps the ad and its height is
                            // set to the pixel value ExtraUtils.convertDpToPixel gives for
                            // HEIGHT_100DP. For any other network the container is emptied and
                            // hidden, and a 50dp banner is requested in its place.
                            if (currentAdNetWorks == AdNetworks.ADMOB) {
                                int adHeight = (int) ExtraUtils.convertDpToPixel
                                        (AdSizeAdvanced.HEIGHT_100DP.getValue(), getApplicationContext());
                                layoutAdsPhotoEditor.getLayoutParams().height = adHeight;
                            } else {
                                layoutAdsPhotoEditor.setVisibility(View.GONE);
                                layoutAdsPhotoEditor.removeAllViews();
                                loadBanner();
                            }
                        }

                        @Override
                        public void OnCloseAds() {

                        }

                        @Override
                        public void OnLoadFail() {

                        }
                    }, keyAdvanced);
        }
    }

    /**
     * Fallback banner; the container hidden by the advanced-ad callback is shown again only once
     * this banner loads.
     */
    private void loadBanner() {
        AdManager.getInstance().createBanner(this, layoutAdsPhotoEditor, AdSizeBanner.HEIGHT_50DP, new OnAdsListener() {
            @Override
            public void OnLoaded(AdNetworks currentAdNetWorks) {
                layoutAdsPhotoEditor.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnCloseAds() {

            }

            @Override
            public void OnLoadFail() {

            }
        }, keyAdvanced);
    }

    /**
     * Prepares txtStatusTemp with the default font and status text, which showTextDefault later
     * draws into the text sticker, then builds the managers and the sticker view.
     */
    private void initViewsAndData() {
        loadDefaultFont();
        txtStatusTemp.setText(txtStatus);
        managerViewTopBottom = new ManagerViewTopBottom(this);
        managerViewListBackground = new ManagerViewListBackground(this);

        managerTextEditor = new ManagerTextEditor(this);
        managerEditPhoto = new ManagerEditPhoto(this);
        initStickerView();
    }

    /**
     * Searches assets/fonts for one file by exact name. If it is absent or the listing throws,
     * txtStatusTemp keeps the font and size from its layout.
     */
    private void loadDefaultFont() {
        try {
            String[] names = getAssets().list("fonts");
            for (String name : names) {
                L.d(TAG, "FONT NAME: " + name);
                if (name.equals("SVN-Steady.otf")) {
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + name);
                    txtStatusTemp.setTypeface(typeface);
                    // TextView.setTextSize(float) takes scaled pixels, so 30 follows the user's
                    // font-size setting.
                    txtStatusTemp.setTextSize(30);
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses between two server folders by ExtraUtils.isLocaleVn; %s takes the status folder and
     * %d the background index.
     */
    private String getBackgroundURL() {
        return ExtraUtils.isLocaleVn() ? BuildConfig.SERVER_ENDPOINT + "App/Status/%s/Background/bg_%d.jpg"
                : BuildConfig.SERVER_ENDPOINT + "App/Status_Eng/%s/Background/bg_%d.jpg";
    }

    private void loadDefaultBackgroundFromUrl() {
        // Index 0 is the default background, giving .../<folder>/Background/bg_0.jpg. Locale.US
        // keeps the number in ASCII digits whatever the device locale is.
        String url = String.format(Locale.US, getBackgroundURL(), folder, 0);
        // True, so the default text sticker is added once this first background arrives.
        downloadResource(url, Download.BACKGROUND, true);
    }

    /**
     * Later background loads pass false, so the text sticker is not added a second time.
     */
    private void loadPhotoUrl(String url, Download action) {
        downloadResource(url, action, false);
    }

    /**
     * Common end point for each new photo: downloads, gallery picks, crops and transforms.
     * currentPhotoBitmap is set at once, while the image view update runs through
     * UtilLib.handlerDoWork. The default text is added only when isAddDefaultText is true.
     */
    private void loadStatusBackground(Bitmap bitmap, final boolean isAddDefaultText) {
        L.d(TAG, "loadStatusBackground");
        currentPhotoBitmap = bitmap;
        // The listener is replaced on each call. Its onScaleFinished keeps the gesture's offsets
        // and scale in dx, dy and scale, and setBitmapTransform reads scale to decide whether to
        // reset the zoom.
        layoutZoom.setListener(new OnZoomLayoutListener() {
            @Override
            public void onScale(float scaleFactor) {
                L.d(TAG, "SCALE FACTOR X: " + scaleFactor);
            }

            @Override
            public void onZoomLayoutScale(float scaleFactor) {
                // effect sticker when zoom
                stickerView.setZoomLayoutScale(scaleFactor);
            }

            @Override
            public void onTouchUp() {

            }

            @Override
            public void onTouchDown() {
                // Touching the zoom layout hides the sticker handles and border.
                L.d(TAG, "onTouchDown");
                showStickerTools(false);
            }

            @Override
            public void onScaleFinished(float scale) {
                L.d(TAG, "onScaleFinished: " + scale);
                dx = layoutZoom.getPrevDx();
                dy = layoutZoom.getPrevDy();
                PhotoEditorNative.this.scale = scale;
            }
        });

        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                photoMain.setImageBitmap(currentPhotoBitmap);
                if (isAddDefaultText) {
                    showTextDefault();
                }
            }
        });
    }

    /**
     * Waits for the next global layout so txtStatusTemp has a measured size. It then renders the
     * view with a rounded, bordered background into a bitmap and adds that bitmap as the text
     * sticker. The listener removes itself at the end, so it runs once per call.
     */
    public void showTextDefault() {
        txtStatusTemp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                GradientDrawable shape = new GradientDrawable();

                int colorBg = ExtraUtils.getColor(PhotoEditorNative.this, R.color.color_background_default_textStatus);
                int colorBorder = ExtraUtils.getColor(PhotoEditorNative.this, R.color.color_border_default_textStatus);
                int sizeBorder = getResources().getInteger(R.integer.size_border_default_textStatus);
                int radius = getResources().getInteger(R.integer.radius_default_textStatus);
                int alpha = getResources().getInteger(R.integer.alpha_default_textStatus);

                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setCornerRadius(radius);
                shape.setColor(colorBg);
                shape.setStroke(sizeBorder, colorBorder);
                shape.setAlpha(alpha);

                txtStatusTemp.setBackground(shape);

                // The bitmap matches the measured size. layout() places the view at the origin, so
                // draw() paints it from the bitmap's top left.
                Bitmap bitmap = Bitmap.createBitmap(txtStatusTemp.getMeasuredWidth(), txtStatusTemp.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                txtStatusTemp.layout(0, 0, txtStatusTemp.getMeasuredWidth(), txtStatusTemp.getMeasuredHeight());
                txtStatusTemp.draw(canvas);
                // The source view is hidden after capture, and only the sticker copy stays on
                // screen.
                txtStatusTemp.setVisibility(View.GONE);

                if (bitmap != null) {
                    // The default text counts as an unsaved change, so back asks for confirmation
                    // from the start.
                    isSave = false;
                    statusTextSticker = loadSticker(bitmap, true);
                }
                ExtraUtils.removeGlobalOnLayoutListener(txtStatusTemp, this);
            }
        });
    }

    /**
     * Builds the two icon sets used by showStickerToolsCustom and sets the sticker view's rules.
     * The text icons are the initial set because the first sticker added is the default text.
     */
    private void initStickerView() {
        stickerView.setOnStickerOperationListener(onStickerListener);
        stickerView.setAutoResetAllStickerToCenter(true);

        // Icons are 7% of SCREEN.width; for example, 1080 gives 75.6, cut to 75 px.
        int iconSize = (int) ((SCREEN.width / 100f) * 7);

        // icon positions: 0 left top, 1 right top, 3 right bottom
        Drawable close = resizeDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close), iconSize, iconSize);

        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(close, 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        Drawable scale = resizeDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale), iconSize, iconSize);

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(scale, 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        Drawable flip = resizeDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip), iconSize, iconSize);

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(flip, 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        Drawable editText = resizeDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_edit_text), iconSize, iconSize);

        // Shares corner 1 with the flip icon; the two never appear in the same list.
        BitmapStickerIcon editTextIcon = new BitmapStickerIcon(editText, 1);
        editTextIcon.setIconEvent(new StickerIconEvent() {
            @Override
            public void onActionDown(StickerView stickerView, MotionEvent event) {
            }

            @Override
            public void onActionMove(StickerView stickerView, MotionEvent event) {
            }

            @Override
            public void onActionUp(StickerView stickerView, MotionEvent event) {
                // Releasing the edit icon reports the selected sticker to the listener, which
                // opens the text editor.
                onStickerListener.onStickerEditTextClick(stickerView.getCurrentSticker());
            }
        });

        // zoomIcon is in both sets. Arrays.asList gives fixed-size lists, so neither set can be
        // added to later.
        stickerIcons = Arrays.asList(deleteIcon, zoomIcon, flipIcon);
        stickerIconsText = Arrays.asList(zoomIcon, editTextIcon);

        stickerView.setIcons(stickerIconsText);
        // The minimum scale width is 1.3 times the delete icon's width; a 75 px icon gives 97.5
        // px.
        stickerView.setMinScaleWidth(deleteIcon.getWidth() * 1.3F);
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
    }

    /**
     * Requires a BitmapDrawable, so the icon resources must be bitmap images; any other drawable
     * type throws ClassCastException. Scaling is done without filtering.
     */
    private Drawable resizeDrawable(Drawable image, int width, int height) {
        Bitmap bitmap = ((BitmapDrawable) image).getBitmap();
        Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmap, width, height, false);
        return new BitmapDrawable(getResources(), bitmapResized);
    }

    /**
     * Adds a bitmap as a sticker. Picture stickers get transparent padding, and text stickers are
     * tagged CUSTOM and take the transform of the previous text sticker.
     */
    private Sticker loadSticker(Bitmap bitmap, boolean isText) {
        Type type = isText ? Type.CUSTOM : Type.NORMAL;

        // Pads the picture to 1.5 times its size with the image centred, so 200x100 becomes
        // 300x150 drawn at (50, 25), leaving a clear margin inside the sticker bounds.
        if (!isText) {
            int w = (int) (bitmap.getWidth() * 1.5f);
            int h = (int) (bitmap.getHeight() * 1.5f);
            Bitmap paddedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            float centerX = (float) w / 2;
            float centerY = (float) h / 2;

            float x = centerX - (float) bitmap.getWidth() / 2;
            float y = centerY - (float) bitmap.getHeight() / 2;

            Canvas canvas = new Canvas(paddedBitmap);
            canvas.drawBitmap(bitmap, x, y, null);
            bitmap = paddedBitmap;
        }

        Drawable drawable = ExtraUtils.bitmapToDrawable(getResources(), bitmap);
        // Alpha 255 draws the sticker fully opaque.
        Sticker sticker = new DrawableSticker(drawable).setAlpha(255);
        sticker.setType(type);
        stickerView.addSticker(sticker);
        // stickerText points at the newest text sticker. A replacement copies its matrix, so
        // edited text stays where the user moved, scaled or placed it.
        if (isText) {
            if (stickerText == null) {
                stickerText = sticker;
            } else {
                sticker.setMatrix(stickerText.getMatrix());
                stickerText = sticker;
            }
        }
        return sticker;
    }

    /**
     * Where a font download was started from; stored by requestWritePermissionForDownloadFont and
     * handed back to managerTextEditor after the permission result.
     */
    public enum DownloadFont {DIALOG, TAB}

    /**
     * Back order: with nothing unsaved, the screen finishes. Otherwise an open text editor or
     * edit-photo panel may consume the press, with the text editor asked first. Next, an open
     * background list is closed. Only then does DialogConfirm appear.
     */
    @Override
    public void onBackPressed() {
        if (isSave) {
            finish();
        } else if (managerTextEditor.onBackPressed() || managerEditPhoto.onBackPressed()) {

        } else {
            if (isListBackground) {
                hideTabBackground();
            } else {
                new DialogConfirm(this).show();
            }
        }
    }

    @Override
    public void OnBackClick() {
        onBackPressed();
    }

    /**
     * Toggles the background list and the highlight of its button.
     */
    @Override
    public void OnBackgroundClick() {
        if (!isListBackground) {
            isListBackground = true;
            managerViewListBackground.setVisibility(View.VISIBLE);
            managerViewTopBottom.setBackgroundForButtonBackground(View.VISIBLE);
        } else {
            hideTabBackground();
        }
    }

    /**
     * Closes the background list before leaving for the sticker screen.
     */
    @Override
    public void OnStickerClick() {
        hideTabBackground();
        goStickerScreen();
    }

    @Override
    public void OnTextClick() {
        hideTabBackground();
        showEditText();
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the request
     * and returns false, and the caller's work is retried from onRequestPermissionsResult.
     */
    private boolean isPermissionAllow(int permissionCode, String permission) {
        if (AppUtils.isPermissionAllow(this, permission)) {
            return true;
        } else {
            AppUtils.requestPermission(this, permission, permissionCode);
        }
        return false;
    }

    /**
     * Without permission this only triggers the request; onRequestPermissionsResult calls this
     * method again on a grant.
     */
    @Override
    public void OnSaveClick() {
        hideTabBackground();
        if (isPermissionAllow(PhotoEditorNative.REQUEST_CODE_SAVE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Time-stamped name, so each save writes a new file: Picture, the current
            // milliseconds, then .png.
            final String finalPath = AppConst.PATH_FILE_SAVE_PHOTO + "Picture" + System.currentTimeMillis() + ".png";
            // The mode dialog appears unless the do-not-show-again preference is set; its onSave
            // callback starts the same background save.
            if (!SharePrefUtils.getBoolean("SHARE_PREFS_DO_NOT_SHOW_AGAIN", false)) {
                final DialogChoosePhotoMode dialog = new DialogChoosePhotoMode(this);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setListener(new DialogChoosePhotoMode.OnSaveModeListener() {
                    @Override
                    public void onSave(DialogChoosePhotoMode.MODE mode) {
                        saveForPhotoEditor(finalPath);
                    }
                });
                dialog.show();
            } else {
                saveForPhotoEditor(finalPath);
            }
        }
    }

    /**
     * Opens the edit-photo panel with the sticker handles hidden; OnShowHideEditPhoto then swaps
     * the top and bottom bars.
     */
    @Override
    public void OnEditPhotoClick() {
        hideTabBackground();
        showStickerTools(false);
        managerEditPhoto.setVisibleEditPhoto(View.VISIBLE);
    }

    /**
     * Replaces the text sticker with the editor's result, and loadSticker copies the previous text
     * matrix so position and scale carry over. A null result removes the old text without adding
     * any.
     */
    @Override
    public void OnSaveText(Bitmap bitmapResult) {
        if (statusTextSticker != null) {
            stickerView.remove(statusTextSticker);
        }
        if (bitmapResult != null) {
            statusTextSticker = loadSticker(bitmapResult, true);
        }
    }

    /**
     * While the text editor is open, the bars, handles and all stickers are hidden;
     * OnHideTextEditor reverses each of these.
     */
    @Override
    public void OnShowTextEditor() {
        managerViewTopBottom.setVisibleLayoutTopPhotoEditor(View.GONE);
        managerViewTopBottom.setVisibleLayoutBottom(View.GONE, true);
        showStickerTools(false);
        stickerView.hideAllStickers();
    }

    @Override
    public void OnHideTextEditor() {
        managerViewTopBottom.setVisibleLayoutTopPhotoEditor(View.VISIBLE);
        managerViewTopBottom.setVisibleLayoutBottom(View.VISIBLE, true);
        showStickerTools(true);
        stickerView.restoreStickers();
    }

    private void showEditText() {
        managerTextEditor.setVisibleTextEditor(View.VISIBLE, true);
    }

    /**
     * Ignored while a download runs, so rapid taps cannot start overlapping background loads.
     */
    @Override
    public void onItemFrameClick(String imgPath) {
        if (!isDownloadResourceDone) {
            return;
        }
        L.d(TAG, "BACKGROUND PATH: " + imgPath);
        loadPhotoUrl(imgPath, Download.BACKGROUND);
    }

    /**
     * Also closes the edit-photo panel, so each tool action that calls this starts from a clear
     * bottom area.
     */
    public void hideTabBackground() {
        isListBackground = false;
        managerViewListBackground.setVisibility(View.GONE);
        managerViewTopBottom.setBackgroundForButtonBackground(View.GONE);
        managerEditPhoto.setVisibleEditPhoto(View.GONE);
    }

    /**
     * Opens the gallery picker with action 1, which onActivityResult treats as a new background.
     */
    public void pickBackgroundFromLocalDevice() {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                pickImage(1);
            }
        });
    }

    /**
     * Both limits are sent as 0 and the action is echoed in KEY_ACTION; the result arrives as
     * RequestCode.PICK_IMAGE.
     */
    private void pickImage(int action) {
        actionPicPhoto = action;
        Intent intent = new Intent(this, PickImageExtendsActivity.class);
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 0);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 0);
        intent.putExtra("KEY_ACTION", action);
        startActivityForResult(intent, RequestCode.PICK_IMAGE);
    }

    /**
     * Stored page of the sticker screen, or 0 when none is saved.
     */
    private int getLastIndexStickerPage() {
        return SharePrefUtils.getInt("STICKER_INDEX_PAGE", 0);
    }

    private Intent intentSticker = null;

    /**
     * The intent is built once and reused. The fixed extras are set only on first use, while the
     * page index is refreshed on every call, so the sticker screen opens at the last stored page.
     */
    private Intent getStickerIntent() {
        if (intentSticker == null) {
            intentSticker = new Intent(this, StickerActivityLibSticker.class);
            intentSticker.putExtra("IS_SORT_TAB", isSortTab);
            intentSticker.putExtra("KEY_RELOAD", "QUOTES_MAKER_REQUEST_LIST_STICKER");
            intentSticker.putExtra("DEFAULT_ID", FirebaseConstants.getDefaultValues());
            intentSticker.putExtra("BUNDLE_KEY_URL_STICKER", "App/PhotoEditor/Stickers/QuotesMaker_Example_Stickers.php");
            intentSticker.putExtra("BUNDLE_KEY_COLOR_ITEMS", AppConst.STICKER_COLOR);

            if (isSortTab) {
                intentSticker.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", firstTabIcon);
            }
        }

        intentSticker.putExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", getLastIndexStickerPage());

        return intentSticker;
    }

    private void goStickerScreen() {
        SetupAdManagerForCustomAdvanced.setCustomAdsFor(PhotoEditorNative.this, CustomAdsFor.PICK_IMAGE_STICKER);
        startActivityForResult(getStickerIntent(), RequestCode.STICKER_SCREEN);
    }

    /**
     * Posted so the reset runs on the view's thread after pending work; the sticker view's zoom
     * factor goes back to 1 along with the layout.
     */
    private void unScalePhotoMain() {
        layoutZoom.post(new Runnable() {
            @Override
            public void run() {
                layoutZoom.reset();
                stickerView.setZoomLayoutScale(1);
            }
        });
    }

    /**
     * Applies a rotation or flip to a copy of the current photo in the background and shows the
     * result. synchronized serializes calls on this activity, though the bitmap work itself runs
     * later in the task.
     */
    private synchronized void setBitmapTransform(final BitmapTransform transform) {
        isBitmapPhotoMainChanged = true;
        // A zoomed photo is reset first so the new bitmap appears unscaled. scale stays 0 until
        // the next gesture stores a value.
        if (scale > 1) {
            unScalePhotoMain();
            scale = 0;
        }

        // If currentPhotoBitmap is null, newBm stays null and onCompleted does nothing.
        UtilLib.getInstance().doBackGround(new IDoBackGround() {
            private Bitmap newBm;

            @Override
            public void onDoBackGround(boolean isCanceled) {
                if (currentPhotoBitmap == null) {
                    return;
                }

                // Works on a mutable copy, so currentPhotoBitmap stays unchanged until
                // loadStatusBackground replaces it.
                Bitmap mBitmapTmpProcess = currentPhotoBitmap.copy(currentPhotoBitmap.getConfig(), true);
                Matrix matrix = new Matrix();
                switch (transform) {
                    case ROTATE360:
                        matrix.setRotate(90);
                        break;
                    // ROTATE_R turns clockwise by 90 degrees and ROTATE_L counter-clockwise;
                    // FLIP_H mirrors left to right and FLIP_V top to bottom.
                    case ROTATE_R:
                        matrix.setRotate(90);
                        break;
                    case ROTATE_L:
                        matrix.setRotate(-90);
                        break;
                    case FLIP_H:
                        matrix.postScale(-1, 1);
                        break;
                    case FLIP_V:
                        matrix.postScale(1, -1);
                        break;
                }

                if (mBitmapTmpProcess != null) {
                    // createBitmap applies the matrix with filtering. A 90 degree turn swaps the
                    // sides, so 1080x720 becomes 720x1080.
                    newBm = Bitmap.createBitmap(mBitmapTmpProcess, 0, 0,
                            mBitmapTmpProcess.getWidth(),
                            mBitmapTmpProcess.getHeight(), matrix, true);
                }
            }

            @Override
            public void onCompleted() {
                if (newBm != null) {
                    loadStatusBackground(newBm, false);
                    // crop starts from the photo as shown, not from the file or bitmap before the turn
                    CropActivity.bitmapCrop = newBm;
                    // Clearing the path makes goCropPhotoScreen write bitmapCrop to a temp file
                    // instead of reopening the last picked file, which no longer matches the
                    // turned photo.
                    pathFileSaveForOtherApp = "";
                    stickerView.setAutoResetAllStickerToCenter(true);
                }
            }
        }, new IGetAsyncTaskLoader() {
            // Registered so onDestroy can cancel the task.
            @Override
            public void OnAsyncCallBackReady(AsyncTaskLoader asyncTaskLoader) {
                taskLoaderArrayList.add(asyncTaskLoader);
            }
        });
    }

    /**
     * Crop counts as an edit; the crop screen's result returns through onActivityResult.
     */
    @Override
    public void OnCropClick() {
        isSave = false;
        goCropPhotoScreen();
    }

    @Override
    public void OnFlipVClick() {
        isSave = false;
        setBitmapTransform(BitmapTransform.FLIP_V);
    }

    @Override
    public void OnFlipHClick() {
        isSave = false;
        setBitmapTransform(BitmapTransform.FLIP_H);
    }

    /**
     * Called with the touch action of the zoom-in button. Any action other than ACTION_UP starts
     * the repeating zoom, and ACTION_UP stops it and calls centerView on layoutZoom.
     */
    @Override
    public void OnZoomInClick(int action) {
        zoom = 1;
        isSave = false;
        if (action == MotionEvent.ACTION_UP) {
            mHandler.removeCallbacks(mRunnableZoom);
            L.d(TAG, "ZOOM IN >> TOUCH UP");
            centerView();
        } else {
            zoom();
        }
    }

    /**
     * Same as OnZoomInClick with zoom set to 0, so each tick subtracts 0.05 down to a scale of 1.
     */
    @Override
    public void OnZoomOutClick(int action) {
        zoom = 0;
        isSave = false;
        if (action == MotionEvent.ACTION_UP) {
            mHandler.removeCallbacks(mRunnableZoom);
            L.d(TAG, "ZOOM OUT >> TOUCH UP");
            centerView();
        } else {
            zoom();
        }
    }

    @Override
    public void OnRotateLClick(int action) {
        isSave = false;
        setBitmapTransform(BitmapTransform.ROTATE_L);
    }

    @Override
    public void OnRotateRClick(int action) {
        isSave = false;
        setBitmapTransform(BitmapTransform.ROTATE_R);
    }

    /**
     * Hiding the panel also brings the sticker handles back, undoing what OnEditPhotoClick hid.
     */
    @Override
    public void OnShowHideEditPhoto(int visibility) {
        if (visibility == View.VISIBLE) {
            managerViewTopBottom.setVisibleLayoutTopPhotoEditor(View.GONE);
            managerViewTopBottom.setVisibleLayoutBottom(View.GONE, true);
        } else {
            managerViewTopBottom.setVisibleLayoutTopPhotoEditor(View.VISIBLE);
            managerViewTopBottom.setVisibleLayoutBottom(View.VISIBLE, true);
            showStickerTools(true);
        }
    }

    /**
     * On return with nothing unsaved, for example from the saved-photo screen after
     * saveImageStickerView hid the handles, the handles are shown again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isSave && !stickerView.isShowIcons()) {
            showStickerTools(true);
        }
    }

    /**
     * Unregisters the font receiver, cancels the registered background tasks and releases this
     * instance's ads.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fontsReloadReceiver != null) {
            unregisterReceiver(fontsReloadReceiver);
        }
        if (taskLoaderArrayList != null && !taskLoaderArrayList.isEmpty()) {
            for (AsyncTaskLoader asyncTaskLoader : taskLoaderArrayList) {
                if (asyncTaskLoader != null) asyncTaskLoader.cancel(true);
            }
            taskLoaderArrayList.clear();
        }

        AdManager.getInstance().destroy(keyAdvanced);
    }

    /**
     * Path of the file the crop screen should open. An empty value means goCropPhotoScreen must
     * first write CropActivity.bitmapCrop to a temp PNG.
     */
    private String pathFileSaveForOtherApp = "";
    private final int REQUEST_CODE_CROP = 11121;

    /**
     * Only RESULT_OK results are handled, and data is expected to be non-null then.
     * RequestCode.PICK_IMAGE is the gallery pick, RequestCode.STICKER_SCREEN the sticker screen,
     * and REQUEST_CODE_CROP the crop screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode.PICK_IMAGE) {
                // Only action 1 is handled. The picked image is decoded, reduced and shown in a
                // background task behind a loading dialog.
                if (actionPicPhoto == 1) {
                    // The picked path becomes the crop source, so cropping opens the original file
                    // rather than the reduced copy.
                    pathFileSaveForOtherApp = data.getExtras().getString("KEY_PATH_IMAGE_RESULT");
                    final String pathFileImageResult = pathFileSaveForOtherApp;
                    // The zoom is reset before the new photo is shown.
                    unScalePhotoMain();
                    UtilLib.getInstance().showLoading(this);
                    UtilLib.getInstance().doBackGround(new IDoBackGround() {
                        @Override
                        public void onDoBackGround(boolean isCanceled) {
                            loadPhotoFromFile(pathFileImageResult, true);
                        }

                        @Override
                        public void onCompleted() {
                            hideTabBackground();
                            UtilLib.getInstance().hideLoading();
                        }
                    });
                }
            } else if (requestCode == RequestCode.STICKER_SCREEN) {
                // The sticker screen returns a file path; a file that cannot be decoded adds
                // nothing.
                String stickerPath = data.getStringExtra("BUNDLE_KEY_STICKER_PATH");
                Bitmap bitmap = BitmapFactory.decodeFile(stickerPath);
                if (bitmap != null) {
                    // A new sticker is an unsaved change, so back asks for confirmation.
                    isSave = false;
                    loadSticker(bitmap, false);
                }
            } else if (requestCode == REQUEST_CODE_CROP) {
                // The cropped file goes through the same reduce-and-show path as a gallery pick.
                String pathCrop = data.getStringExtra("BUNDLE_KEY_PATH_FILE_CROP");
                L.e(TAG, "FILE CROP = " + pathCrop);
                loadPhotoFromFile(pathCrop, true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showTutorial() {
        startActivity(new Intent(this, IntroTextStyleActivity.class));
    }

    /**
     * Marks a download as running, shows a progress dialog, and on success hands a BACKGROUND
     * image to loadStatusBackground. That image also becomes CropActivity.bitmapCrop with an empty
     * crop path, so a crop starts from it. Both success and failure clear the running flag.
     */
    private void downloadResource(final String url, final Download type, final boolean isAddDefaultText) {
        isDownloadResourceDone = false;
        executeDownload(url, new OnLoadImageFromURL() {
            @Override
            public void onStart(String url) {
                UtilLib.getInstance().showLoadingProgress(PhotoEditorNative.this);
            }

            @Override
            public void onCompleted(Bitmap bitmap) {
                if (type == Download.BACKGROUND) {
                    loadStatusBackground(bitmap, isAddDefaultText);
                    pathFileSaveForOtherApp = "";
                    CropActivity.bitmapCrop = bitmap;
                }
                UtilLib.getInstance().hideLoadingDownload();
                isDownloadResourceDone = true;
            }

            // On failure, if the screen is still open, a network dialog appears and is told
            // whether a photo is already shown.
            @Override
            public void onFail() {
                UtilLib.getInstance().hideLoadingDownload();
                isDownloadResourceDone = true;
                UtilLib.getInstance().handlerDoWork(new IHandler() {
                    @Override
                    public void doWork() {
                        final boolean isHavePhoto = currentPhotoBitmap != null;
                        if (!isFinishing()) {
                            CommonDialog.netWorkNotConnect(PhotoEditorNative.this, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // With no photo yet, the click opens the gallery picker and
                                    // finishes this screen; with a photo, it does nothing here.
                                    if (currentPhotoBitmap == null) {
                                        pickBackgroundFromLocalDevice();
                                        finish();
                                    }
                                }
                            }, isHavePhoto);
                        }
                    }
                });
            }

            @Override
            public void onDownloadProgress(int total) {
                UtilLib.getInstance().updateDialogProgress(total);
            }
        }, type, isAddDefaultText);
    }

    /**
     * Adapts MyImageLoader's callbacks to OnLoadImageFromURL. onStart fires before the request, so
     * the progress dialog is up before any progress arrives.
     */
    private void executeDownload(final String url, final OnLoadImageFromURL listener,
                                 final Download type, final boolean isAddDefaultText) {
        listener.onStart(url);
        MyImageLoader.download(this, url,
                new FakeImageSimpleImageLoadingListener(
                        MyImageLoader.getSingleFakeImage(PhotoEditorNative.this, url)) {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                        listener.onCompleted(loadedImage);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        listener.onFail();
                    }

                    // A cancelled load starts over through downloadResource with the same
                    // arguments.
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        downloadResource(imageUri, type, isAddDefaultText);
                    }
                }, new ImageLoadingProgressListener() {

                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        // Turns current over total into a percentage; for example, 512 of 2048
                        // gives 25.
                        listener.onDownloadProgress((int) (((float) current / total) * 100));
                    }
                });
    }

    /**
     * Sets both flags at once and posts a redraw and relayout, so the change shows on a coming
     * frame.
     */
    private void showStickerTools(boolean isShow) {
        stickerView.setShowIcons(isShow);
        stickerView.setShowBorder(isShow);
        stickerView.post(new Runnable() {
            @Override
            public void run() {
                stickerView.postInvalidate();
                stickerView.requestLayout();
            }
        });
    }

    private Bitmap saveStickerToMainView() {
        return AppUtils.saveViewToBitmap(stickerView);
    }

    /**
     * With no stickers, the photo bitmap itself is saved at its full size. Otherwise the handles
     * are turned off and the sticker view is captured through AppUtils.saveViewToBitmap.
     */
    private Bitmap saveImageStickerView() {
        Bitmap outPut;

        if (stickerView.isNoneSticker()) {
            outPut = currentPhotoBitmap;
        } else {
            showStickerTools(false);
            outPut = saveStickerToMainView();
        }
        return outPut;
    }

    /**
     * Writes PNG when the SHARE_PREFS_SAVE_HD_PHOTO preference is true and JPG otherwise, with
     * AppConst.DEFAULT_SAVE_PHOTO_FAST_MODE as the default. A null bitmap gives false without
     * writing.
     */
    private boolean saveStickerToPhoto(String path) {
        Bitmap outPutResult = saveImageStickerView();

        boolean isWritten;
        if (SharePrefUtils.getBoolean("SHARE_PREFS_SAVE_HD_PHOTO", AppConst.DEFAULT_SAVE_PHOTO_FAST_MODE)) {
            L.e("SAVE", "Save HD Mode");
            isWritten = outPutResult != null && ExtraUtils.saveBitmapToPNG(outPutResult, path);
        } else {
            L.e("SAVE", "Save Fast Mode");
            isWritten = outPutResult != null && ExtraUtils.saveBitmapToJPG(outPutResult, path);
        }

        return isWritten;
    }

    /**
     * Saves in the background. Only on success is the file added to the gallery and the
     * ad-then-save-screen flow started; on failure the loading dialog just closes.
     */
    private void saveForPhotoEditor(final String pathFile) {
        UtilLib.getInstance().showLoading(this);
        UtilLib.getInstance().doBackGround(new IDoBackGround() {
            private boolean isSaveSuccess = false;

            @Override
            public void onDoBackGround(boolean isCanceled) {
                isSaveSuccess = saveStickerToPhoto(pathFile);
            }

            @Override
            public void onCompleted() {
                UtilLib.getInstance().hideLoading();
                if (isSaveSuccess) {
                    AppUtils.addPhotoToGallery(PhotoEditorNative.this, pathFile);
                    showSaveWithAdsDialog(pathFile);
                }
            }
        }, new IGetAsyncTaskLoader() {
            @Override
            public void OnAsyncCallBackReady(AsyncTaskLoader asyncTaskLoader) {
                taskLoaderArrayList.add(asyncTaskLoader);
            }
        });
    }

    /**
     * In both branches goSaveScreen runs from OnCloseAds. When isShowInterstitialFacebook is true,
     * a loading dialog shows for AppConst.FACEBOOK_FULL_DELAY before the interstitial is
     * requested.
     */
    private void showSaveWithAdsDialog(final String pathFile) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AdManager.getInstance().isShowInterstitialFacebook()) {
                    final AlertDialog dialog = DialogFullAD.showLoadingDialog(PhotoEditorNative.this);
                    UtilLib.getInstance().handlerDelay(new IHandler() {
                        @Override
                        public void doWork() {
                            DialogFullAD.dismissDialog(PhotoEditorNative.this, dialog);
                            AdManager.getInstance().showInterstitialAd(new OnAdsListener() {
                                @Override
                                public void OnLoaded(AdNetworks currentAdNetWorks) {

                                }

                                @Override
                                public void OnCloseAds() {
                                    goSaveScreen(pathFile);
                                }

                                @Override
                                public void OnLoadFail() {

                                }
                            });
                        }
                    }, AppConst.FACEBOOK_FULL_DELAY);
                } else {
                    AdManager.getInstance().showInterstitialAd(new OnAdsListener() {
                        @Override
                        public void OnLoaded(AdNetworks currentAdNetWorks) {

                        }

                        @Override
                        public void OnCloseAds() {
                            goSaveScreen(pathFile);
                        }

                        @Override
                        public void OnLoadFail() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Marks the work as saved, so back from this screen finishes it, and passes the saved file's
     * path on.
     */
    private void goSaveScreen(String pathFile) {
        isSave = true;
        Intent intent = new Intent(this, SavedPhotoActivity.class);
        intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", pathFile);
        startActivity(intent);
    }

    /**
     * Expose the launch values read in onCreate; setting folder here does not reload the
     * background already shown.
     */
    public int getTotalBg() {
        return totalBg;
    }

    public void setTotalBg(int totalBg) {
        this.totalBg = totalBg;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getTxtStatus() {
        return txtStatus;
    }

    public void setTxtStatus(String txtStatus) {
        this.txtStatus = txtStatus;
    }

    /**
     * After the prompt, a grant retries the original action. A denial with no rationale to show,
     * as after the user blocks further prompts, leads to the settings dialog, and any other denial
     * shows a dialog that can ask again.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_SAVE:
                if (AppUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    OnSaveClick();
                } else {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        openAppSettings();
                    } else {
                        showDenyDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_SAVE);
                    }
                }
                break;
            case REQUEST_CODE_DOWNLOAD_FONT:
                if (AppUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // downloadFontType was stored by requestWritePermissionForDownloadFont before
                    // the request was made.
                    managerTextEditor.resultPermissionWriteAllow(downloadFontType);
                } else {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        openAppSettings();
                    } else {
                        showDenyDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_DOWNLOAD_FONT);
                    }
                }
                break;
        }
    }

    /**
     * The positive button repeats the same permission request with the same code; the negative
     * button does nothing.
     */
    void showDenyDialog(final String permission, final int permissionCode) {
        AppUtils.showDenyDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.requestPermission(PhotoEditorNative.this, permission, permissionCode);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * Offers to open this app's system settings page, where a blocked permission can be granted by
     * hand.
     */
    private void openAppSettings() {
        AppUtils.showRememberDialog(this,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ExtraUtils.openAppSettings(PhotoEditorNative.this, getPackageName());
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    private ManagerEditPhoto managerEditPhoto;
    public ManagerTextEditor managerTextEditor;
    private DownloadFont downloadFontType;

    /**
     * Stores the caller's font source for the permission result and returns true only when writing
     * is already allowed.
     */
    public boolean requestWritePermissionForDownloadFont(DownloadFont downloadFontType) {
        this.downloadFontType = downloadFontType;
        return isPermissionAllow(REQUEST_CODE_DOWNLOAD_FONT, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The reduced path writes a downscaled copy to a fixed temp name, overwriting the previous
     * one. If it runs out of memory or writes nothing, the original file is decoded instead. The
     * result also becomes CropActivity.bitmapCrop.
     */
    private void loadPhotoFromFile(String path, boolean isReduce) {
        if (isReduce) {
            String folderTempPhoto = AppConst.TEMP_PHOTO;
            String photoPathTemp = folderTempPhoto + "photo_main.jpg";
            try {
                ExtraUtils.createFolder(folderTempPhoto);
                // An earlier pick's temp photo goes first, so a file compressImage cannot decode
                // is not shown as that photo.
                new File(photoPathTemp).delete();
                // Quality 100 keeps JPEG loss low; the size reduction comes from the downscaling
                // inside compressImage.
                compressImage(path, photoPathTemp, 100);
                Bitmap decodedBitmap = BitmapFactory.decodeFile(photoPathTemp);
                if (decodedBitmap != null) {
                    // compressImage has turned it upright already; the temp file has no EXIF to apply again
                    Bitmap rotatedBitmap = ExtraUtils.autoRotateBitmap(decodedBitmap, photoPathTemp);
                    CropActivity.bitmapCrop = rotatedBitmap;
                    loadStatusBackground(rotatedBitmap, false);
                    L.d(TAG, "PHOTO IS REDUCE DONE");
                    // Returns so the original file is not decoded as well.
                    return;
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        // Reducing failed or was not requested: decode the original file
        Bitmap decodedBitmap = BitmapFactory.decodeFile(path);
        if (decodedBitmap != null) {
            Bitmap rotatedBitmap = ExtraUtils.autoRotateBitmap(decodedBitmap, path);
            CropActivity.bitmapCrop = rotatedBitmap;
            loadStatusBackground(rotatedBitmap, false);
        }
    }

    /**
     * Reduces an image file to about screen width, turns it upright by its EXIF tag, and writes it
     * as JPEG to desPath. Decode errors are logged and leave scaledBitmap null, in which case
     * nothing is written.
     */
    public void compressImage(String filePath, String desPath, int qualityValue) throws OutOfMemoryError {
        Bitmap scaledBitmap = null;
        try {
            Uri uri = Uri.fromFile(new File(filePath));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels; the stream is
            // then reopened for the real decode.
            options.inJustDecodeBounds = true;
            InputStream in = this.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in,
                    null,
                    options);
            in.close();
            int imgHeight = options.outHeight;
            int imgWidth = options.outWidth;
            options.inJustDecodeBounds = false;

            in = this.getContentResolver().openInputStream(uri);
            // Images wider than 1.5 times SCREEN.width or taller than 1.5 times SCREEN.height are
            // decoded at half size. On a 1080x1920 screen, 4000x3000 exceeds 1620 and decodes as
            // 2000x1500.
            if (imgWidth > (int) (SCREEN.width * 1.5) || imgHeight > (int) (SCREEN.height * 1.5)) {
                options.inSampleSize = 2;
                scaledBitmap = BitmapFactory.decodeStream(in,
                        null,
                        options);
            } else {
                scaledBitmap = BitmapFactory.decodeStream(in);
            }
            in.close();

            // Scale the decoded bitmap down to the screen width
            if (scaledBitmap.getWidth() > (int) (SCREEN.width * 1.5)) {
                // Keeps the aspect ratio: 2000x1500 narrowed to 1080 wide gives a height of 1500 *
                // 1080 / 2000 = 810.
                int scaledHeight = (int) (scaledBitmap.getHeight() * ((float) SCREEN.width / (float) scaledBitmap.getWidth()));
                if (scaledBitmap.getWidth() > SCREEN.width) {
                    scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, SCREEN.width, scaledHeight, true);
                } else if (scaledBitmap.getWidth() < SCREEN.width / 8) {
                    scaledHeight = (int) (scaledBitmap.getHeight() * ((float) (SCREEN.width / 8) / (float) scaledBitmap.getWidth()));
                    scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, (SCREEN.width / 8), scaledHeight, true);
                }

            }

        } catch (Exception e) {
            L.e(TAG, "compressImage Exception error = " + e.toString());
        }

        // Orientation comes from the source file's EXIF. Only the 90, 180 and 270 rotation tags
        // change the matrix, and any other value leaves it as the identity.
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED
            );

            L.d(TAG, "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
                L.d(TAG, "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
                L.d(TAG, "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
                L.d(TAG, "Exif: " + orientation);
            }
            // The turned bitmap is written as JPEG at qualityValue. If the target cannot be
            // opened, the FileNotFoundException is caught and nothing is written.
            if (scaledBitmap != null) {
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                        scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                        matrix, true);
                FileOutputStream fOut;
                try {
                    fOut = new FileOutputStream(desPath);
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, qualityValue, fOut);
                    fOut.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            L.e(TAG, "compressImage IOException error = " + e.toString());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a crop source: the last picked file if pathFileSaveForOtherApp is set, otherwise
     * CropActivity.bitmapCrop written to a temp PNG first. With neither, no crop screen opens and
     * the loading dialog simply closes.
     */
    private void goCropPhotoScreen() {
        UtilLib.getInstance().showLoading(this);
        UtilLib.getInstance().doBackGround(new IDoBackGround() {
            boolean isNext = true;

            @Override
            public void onDoBackGround(boolean isCanceled) {
                if (pathFileSaveForOtherApp.length() == 0) {
                    if (CropActivity.bitmapCrop == null) {
                        isNext = false;
                        L.e("goCropPhotoScreen", "pathFileSaveForOtherApp = "
                                + pathFileSaveForOtherApp.length() + ", isNext = " + isNext);
                        return;
                    }

                    // Stored back into the field, so later crops reuse this file until a transform
                    // or download clears the path.
                    pathFileSaveForOtherApp = AppConst.TEMP_PHOTO + ".cropTmp.png";
                    ExtraUtils.saveBitmapToPNG(CropActivity.bitmapCrop, pathFileSaveForOtherApp);
                }
            }

            @Override
            public void onCompleted() {
                if (isNext) {
                    Intent intent = new Intent(PhotoEditorNative.this, CropActivity.class);
                    intent.putExtra("BUNDLE_KEY_URI_CROP", pathFileSaveForOtherApp);
                    startActivityForResult(intent, REQUEST_CODE_CROP);
                }
                UtilLib.getInstance().hideLoading();
            }
        });
    }

    /**
     * Listens for the font-reload broadcast action; the receiver is unregistered in onDestroy.
     */
    private void registerReloadEvents() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BAZOOKA_ACTION_RELOAD_FONTS");

        fontsReloadReceiver = new FontsReload();
        registerReceiver(fontsReloadReceiver, intentFilter);
    }

    /**
     * Refreshes the text editor's font tabs when the reload action arrives, provided
     * managerTextEditor has been created.
     */
    private class FontsReload extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals("BAZOOKA_ACTION_RELOAD_FONTS")) {
                if (managerTextEditor != null) {
                    managerTextEditor.reloadListTabFont();
                }
            }
        }
    }
}
