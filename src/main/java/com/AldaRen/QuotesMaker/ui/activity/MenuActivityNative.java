/*
 * Main menu screen that prepares the app on creation and routes the user to the status-making,
 * online-status and saved-photo screens. During onCreate it restores cached ad settings if none
 * are loaded, sets up AdMob and interstitials, requests permissions and creates storage marker
 * files. It also loads the status catalogue (Data), either from the network or from a per-locale
 * SharedPreferences cache. The catalogue is held in the data field and copied into
 * GlobalApplication by setupValues, which the navigation methods run before starting the next
 * activity; when no catalogue exists they offer a retry that fetches it and then continues
 * according to a Redirect value. A left drawer shows a full-width more-apps menu with a native ad,
 * and the ad keys created here are released in onDestroy.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.AldaRen.QuotesMaker.AppConst;
import com.AldaRen.QuotesMaker.BuildConfig;
import com.AldaRen.QuotesMaker.CustomLayoutAdvanced;
import com.AldaRen.QuotesMaker.FirebaseConstants;
import com.AldaRen.QuotesMaker.GlobalApplication;
import com.AldaRen.QuotesMaker.KeyAds;
import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.SCREEN;
import com.AldaRen.QuotesMaker.model.Data;
import com.AldaRen.QuotesMaker.ui.components.MyFile;
import com.AldaRen.QuotesMaker.ui.dialog.CommonDialog;
import com.bazooka.firebasetrackerlib.FirebaseUtils;
import com.bazooka.networklibs.core.model.Advertisement;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.google.gson.Gson;
import com.libmoreutil.fragment.MoreAppFullBannerDialog;
import com.libmoreutil.fragment.MoreAppHorizontalFragment;
import com.libmoreutil.fragment.MoreAppSuggestDialog;
import com.libmoreutil.menuleft.MenuLeftFull;

import dg.admob.AdMobAdConfig;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.dialog.DialogFullAD;
import mylibsutil.myinterface.AdNetworks;
import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.IHandlerExtra;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.CacheCounter;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

public class MenuActivityNative extends BaseActivity implements OnCustomClickListener {

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.text_ad_top)
    TextView txtAd;
    @BindView(R.id.text_action_bar_title)
    TextView textTitleMenuLeft;
    @BindView(R.id.layoutAdMenuLeft)
    LinearLayout layoutAdMenuLeft;
    @BindView(R.id.btnBack)
    LinearLayout btnBackMenuLeft;
    @BindView(R.id.btnHome)
    TextView btnStoreMenuLeft;
    @BindView(R.id.layoutScrollMenuLeft)
    ScrollView layoutScrollMenuLeft;
    @BindView(R.id.layoutMenuLeft)
    LinearLayout layoutMenuLeft;
    @BindView(R.id.layoutTextTitleMore)
    LinearLayout layoutTextTitleMore;
    @BindView(R.id.txtMessageNetworkNotConnection)
    TextView txtMessageNetworkNotConnection;
    @BindView(R.id.relative_root_list_app)
    RelativeLayout rootListApp;
    /**
     * Created in onCreate and referenced again inside its own doWork callback to style the title
     * view, so the callback depends on this field already being assigned.
     */
    private MoreAppHorizontalFragment layoutListMore;

    private static final String TAG = "MenuActivityNative11";

    public static final int REQUEST_CODE_NEXT_MY_PHOTO = 101;

    /**
     * Tells getListStatus where to go after a fetch. NONE only refreshes the cache, MAKE_STATUS
     * opens PickTextStatusActivity and STATUS_ONLINE opens StatusOnlineActivity.
     */
    private enum Redirect {
        NONE,
        MAKE_STATUS,
        STATUS_ONLINE,
    }

    //===============NATIVE ADS
    public final String keyManagerAdMenuLeft = System.currentTimeMillis() + "1";
    /**
     * Each key is the creation time in milliseconds plus a distinct suffix, so keys differ between
     * instances and between the three ads even within the same millisecond. For example, a time of
     * 12345 gives "123451", "123452" and "123453". onDestroy passes these same keys back to
     * AdManager.
     */
    public final String keyManagerAdMain = System.currentTimeMillis() + "2";
    public final String keyManagerAdMain2 = System.currentTimeMillis() + "3";


    private boolean isShowFullWhenActivityResult = false;
    /**
     * Current status catalogue, filled from the cache or the network and read by the goto methods;
     * null means neither source has produced data yet.
     */
    private Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_native);
        ButterKnife.bind(this);

        //Ads
        if (AdManager.getInstance().getAdvertisement() == null) {
            L.d(TAG, "RESET_ADS_IF_ADS_NULL");
            String adsCache = SharePrefUtils.getString("CACHE_NAVIGATE_APP", "");
            if (!ExtraUtils.isBlank(adsCache)) {
                try {
                    initAds();
                    Advertisement advertisement = new Gson().fromJson(adsCache, Advertisement.class);
                    initAd(advertisement);
                } catch (Exception e) {
                    FirebaseUtils.logException(e);
                }
            }
        }
        //=====================================================================================
        MenuNative.handler(this);
        //======PERMISSION
        UtilLib.getInstance().requestAllPermission(this, AppConst.LIST_PERMISSION_REQUEST);

        // On the first launch the show-full-ad preference is stored as false, and on every later
        // launch as true. The intent extra handled further down can set it back to false.
        if (SharePrefUtils.getBoolean("OPEN_FIRST_APP", true)) {
            SharePrefUtils.putBoolean("OPEN_FIRST_APP", false);
            SharePrefUtils.putBoolean("isShowFullWhenActivityResult", false);
        } else {
            SharePrefUtils.putBoolean("isShowFullWhenActivityResult", true);
        }
        if (AdManager.getInstance().isTestAd()) {
            AdMobAdConfig.initAdMob(this, "ca-app-pub-0000000000000000~0000000000");
        } else {
            AdMobAdConfig.initAdMob(this, KeyAds.ID_ADMOB);
        }

        //===============INIT ADS
        AdManager.getInstance().initInterstitialAd(this);
        //===============================================
        resetIndexStickerPage();
        // The storage helper is initialised before createHideFolder runs, and that method writes
        // into folders taken from AppConst.
        MyFile.init(this);
        createHideFolder();
        // The authority is built from the package name, so a package of com.example.app gives
        // com.example.app.fileprovider.
        AppConst.CAPTURE_IMAGE_FILE_PROVIDER = getPackageName() + ".fileprovider";
        //======LOAD LIST STATUS
        CacheCounter.getInstance().countOpenApp("CACHE_COUNTER_STATUS", AppConst.RELOAD_STATUS_DATA_TIME_POINT);
        if (CacheCounter.getInstance().IsReload()) {
            if (UtilLib.getInstance().haveNetworkConnection(this)) {
                getListStatus(Redirect.NONE);
            } else {
                loadStatusFromCache();
            }
        } else {
            loadStatusFromCache();
        }
        //======INIT ADS NATIVE MENU LEFT========
        addAdAdvancedMenuLeft();
        //======SHOW FULL WHEN APPEAR =============
        Bundle bundle = getIntent().getExtras();
        // When the launching intent asks for it, the full-screen more-apps dialog opens straight
        // away. The preference is then cleared so a second full-screen ad is not flagged for this
        // session.
        if (bundle != null) {
            if (bundle.getBoolean("IS_SHOW_FULL_DIALOG_MY_ADS", false)) {
                Bundle args = new Bundle();
                args.putString("KEY_RELOAD", "ALL_REQUEST_MORE_APP");
                args.putSerializable("DEFAULT_ID", FirebaseConstants.getDefaultValues());
                appFullBannerDialog = MoreAppFullBannerDialog.newInstance(0, args);
                if (appFullBannerDialog != null) {
                    appFullBannerDialog.setListener(onCloseFullDialog);
                    showDialog(appFullBannerDialog);
                    setVisibilityBannerAds(false);
                    SharePrefUtils.putBoolean("isShowFullWhenActivityResult", false);
                }
            }
        }
        //=========================================
        txtAd.setVisibility(View.VISIBLE);
        textTitleMenuLeft.setText(getString(R.string.text_title_menu_left));
        btnStoreMenuLeft.setText(getString(R.string.text_button_store));
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnBackMenuLeft, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnStoreMenuLeft, this);
        // The drawer content is stretched to the full screen width, so the drawer covers the whole
        // screen when it is open.
        layoutMenuLeft.getLayoutParams().width = SCREEN.width;
        MenuLeftFull menuLeftFull = new MenuLeftFull(this, layoutMenuLeft, R.layout.item_recommended_menu_left, R.layout.item_amazing_menu_left, R.layout.item_you_like_menu_left);
        menuLeftFull.setCurrentVersionCode(BuildConfig.VERSION_CODE);
        menuLeftFull.setFirebaseKeys("ALL_REQUEST_MORE_APP", "QUOTES_MAKER_REQUEST_CHECK_UPDATE_APP", FirebaseConstants.getDefaultValues());
        menuLeftFull.loadDataFromAPI();
        Bundle mBundle = new Bundle();
        mBundle.putInt("APP_COLOR", Color.BLACK);
        // The horizontal more-apps strip controls its own container. On a failed load the whole
        // root is hidden, and on success the title view is styled and hidden before the root is
        // shown.
        layoutListMore = MoreAppHorizontalFragment.newInstance(mBundle, new IHandlerExtra() {
            @Override
            public void onLoadFailed() {
                rootListApp.setVisibility(View.GONE);
            }

            @Override
            public void doWork() {
                layoutListMore.getmTextMoreFrame().setText(R.string.text_title_recommended);
                layoutListMore.getmTextMoreFrame().setTextColor(Color.WHITE);
                layoutListMore.getmTextMoreFrame().setBackgroundColor(Color.TRANSPARENT);
                layoutListMore.getmTextMoreFrame().setVisibility(View.GONE);
                rootListApp.setVisibility(View.VISIBLE);
            }
        });
        addFragment(R.id.layoutListMore, layoutListMore, BackStack.NONE);

        L.e(TAG, "isShowFullWhenActivityResult = " + isShowFullWhenActivityResult);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // State is deliberately not saved
    }

    /**
     * Both marker files are (re)created here; onRequestPermissionsResult calls this again once
     * write permission is granted, because the call from onCreate may run before that grant.
     */
    private void createHideFolder() {
        createHideFile(AppConst.TEMP_PHOTO, AppConst.HIDE_FOLDER_TEMP_PHOTO);
        createHideFile(AppConst.PATH_FILE_SAVE_SHARE_PHOTO, AppConst.HIDE_FOLDER_SHARE);
    }

    /**
     * The native ad fills the drawer's ad slot. The slot's height is set only after an ad loads,
     * so before that it keeps the height from the layout.
     */
    private void addAdAdvancedMenuLeft() {
        AdManager.getInstance().createAdvancedAndAddView(this, layoutAdMenuLeft,
                CustomLayoutAdvanced.getAdMobView300dpForMenuLeftOrSave(this),
                CustomLayoutAdvanced.getFacebookView300dpForMenuLeftOrSave(this),
                AdSizeAdvanced.HEIGHT_300DP, new OnAdsListener() {
                    @Override
                    public void OnLoaded(AdNetworks adNetworks) {
                        //======WHEN LOADED ADS
                        int sizeAdsHeight = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_300DP.getValue(), MenuActivityNative.this);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutAdMenuLeft.getLayoutParams();
                        params.height = sizeAdsHeight;
                        layoutAdMenuLeft.setLayoutParams(params);
                    }

                    @Override
                    public void OnLoadFail() {

                    }

                    @Override
                    public void OnCloseAds() {

                    }
                }, keyManagerAdMenuLeft);
    }


    /**
     * Makes sure the folder exists and then creates an empty file at the given path if none is
     * there. An IOException is only printed, so the caller carries on without the file.
     */
    private void createHideFile(String fileFolder, String fileFullPath) {
        ExtraUtils.createFolder(fileFolder);
        File hideFile = new File(fileFullPath);
        if (!hideFile.exists()) {
            try {
                hideFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Toggling drawer layout visibility when menu button clicked
     */
    public void toggleSlideMenu() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) mDrawerLayout.closeDrawer(Gravity.START);
        else mDrawerLayout.openDrawer(Gravity.START);
    }

    private void resetIndexStickerPage() {
        // The sticker page index goes back to 0 on each creation of this screen, so the sticker
        // picker starts from its first page.
        SharePrefUtils.putInt("STICKER_INDEX_PAGE", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The gallery opens only from the interstitial's close callback when a network is available,
     * and opens directly when offline. For a Facebook interstitial a loading dialog is shown for
     * AppConst.FACEBOOK_FULL_DELAY first and dismissed just before the ad is shown.
     */
    public void openMyPhoto() {
        if (UtilLib.getInstance().haveNetworkConnection(this)) {
            UtilLib.getInstance().hideLoading();
            if (AdManager.getInstance().isShowInterstitialFacebook()) {
                final AlertDialog dialog = DialogFullAD.showLoadingDialog(this);
                UtilLib.getInstance().handlerDelay(new IHandler() {
                    @Override
                    public void doWork() {
                        DialogFullAD.dismissDialog(MenuActivityNative.this, dialog);
                        AdManager.getInstance().showInterstitialAd(new OnAdsListener() {
                            @Override
                            public void OnCloseAds() {
                                gotoSavedPhoto();
                            }

                            @Override
                            public void OnLoadFail() {

                            }

                            @Override
                            public void OnLoaded(AdNetworks adNetworks) {

                            }
                        });
                    }
                }, AppConst.FACEBOOK_FULL_DELAY);
            } else {
                AdManager.getInstance().showInterstitialAd(new OnAdsListener() {
                    @Override
                    public void OnCloseAds() {
                        gotoSavedPhoto();
                    }

                    @Override
                    public void OnLoadFail() {

                    }

                    @Override
                    public void OnLoaded(AdNetworks adNetworks) {

                    }
                });
            }
        } else {
            UtilLib.getInstance().hideLoading();
            gotoSavedPhoto();
        }
    }

    private void gotoSavedPhoto() {
        Intent intent = new Intent(this, PhotoGalleryActivity.class);
        startActivity(intent);
    }

    private File[] getListImageFromSDCard() {
        String path = AppConst.PATH_FILE_SAVE_PHOTO;
        File directory = new File(path);
        File[] files;
        if (directory.exists()) {
            files = directory.listFiles(new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    //======FILTER IMAGE FILE FROM LIST FILES
                    for (String ext : AppConst.IMAGE_ACCEPT_EXTENSIONS) {
                        if (name.endsWith(ext)) return true;
                    }
                    return false;
                }
            });
            if (files != null) {
                List<File> list = Arrays.asList(files);
                Collections.reverse(list);
            }
            return files;
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The write-permission check runs for every request code, so the marker files get created
        // after whichever request granted storage access.
        if (UtilLib.getInstance().isPermissionAllow(MenuActivityNative.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            createHideFolder();
        }
        switch (requestCode) {
            case REQUEST_CODE_NEXT_MY_PHOTO:
                // If read access was denied, shouldShowRequestPermissionRationale returning false
                // here means the user chose not to be asked again, so only the app settings screen
                // can grant it. Otherwise the deny dialog shows the rationale and can ask again
                // under the same request code.
                if (UtilLib.getInstance().isPermissionAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openMyPhoto();
                } else {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        UtilLib.getInstance().openAppSettings(this, true);
                    } else {
                        UtilLib.getInstance().showDenyDialog(this, Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_CODE_NEXT_MY_PHOTO, false);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first. Otherwise the exit dialog appears when no full banner
        // was created or when the banner reports isBack. If a banner exists and isBack is false,
        // the press does nothing, and the activity never finishes here directly.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            toggleSlideMenu();
        } else {
            if (appFullBannerDialog != null && appFullBannerDialog.isBack()) {
                showDialogBack();
            } else if (appFullBannerDialog == null) {
                showDialogBack();
            }
        }
    }

    /**
     * A new suggestion dialog is built on every back press. Making it non-cancelable means it
     * closes only through onExit, which finishes the activity, or onCancel, which dismisses it.
     */
    private void showDialogBack() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_RELOAD", "ALL_REQUEST_MORE_APP");
        bundle.putSerializable("DEFAULT_ID", FirebaseConstants.getDefaultValues());
        mDialogBack = MoreAppSuggestDialog.newInstance(bundle);
        mDialogBack.setListener(onBackClick);
        mDialogBack.setCancelable(false);
        showDialog(mDialogBack);
        setVisibilityBannerAds(false);
    }

    private MoreAppSuggestDialog mDialogBack;

    /**
     * Listener for the exit dialog: onExit finishes this activity, and onCancel dismisses the
     * dialog held in mDialogBack and requests the banner ads be shown again.
     */
    private MoreAppSuggestDialog.OnClickDialog onBackClick = new MoreAppSuggestDialog.OnClickDialog() {
        @Override
        public void onExit() {
            finish();
        }

        @Override
        public void onCancel() {
            if (mDialogBack != null) {
                mDialogBack.dismiss();
                setVisibilityBannerAds(true);
            }
        }

        @Override
        public void onDownload(String packName, String itemId) {

        }
    };

    /**
     * Non-null only when onCreate opened the full-screen dialog from the intent extra;
     * onBackPressed uses this to decide whether a back press may open the exit dialog.
     */
    private MoreAppFullBannerDialog appFullBannerDialog;

    private MoreAppFullBannerDialog.OnClickDialog onCloseFullDialog = new MoreAppFullBannerDialog.OnClickDialog() {
        @Override
        public void onClose() {
            setVisibilityBannerAds(true);
        }

        @Override
        public void onDownload(String packName, String itemId) {

        }
    };

    private void setVisibilityBannerAds(boolean isVisible) {
    }

    @Override
    public void OnCustomClick(View v, MotionEvent event) {
        if (v.getId() == R.id.btnBack) {
            toggleSlideMenu();
        } else if (v.getId() == R.id.btnHome) {
            UtilLib.getInstance().nextMyListAppOnGooglePlay(this, AppConst.NAME_STORE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad resources AdManager holds under each of this instance's keys.
        AdManager.getInstance().destroy(keyManagerAdMain);
        AdManager.getInstance().destroy(keyManagerAdMain2);
        AdManager.getInstance().destroy(keyManagerAdMenuLeft);
    }

    public void showTutorial() {
        Intent tutorial = new Intent(this, IntroActivity.class);
        // FLAG_ACTIVITY_NO_HISTORY keeps the intro screen out of the back stack once the user
        // leaves it. The TUTORIAL_DIALOG extra tells it that it was opened as a tutorial.
        tutorial.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        tutorial.putExtra("TUTORIAL_DIALOG", true);
        startActivity(tutorial);
    }

    /**
     * Uses the cached catalogue when one exists. With no cache it fetches without a redirect if
     * online, or shows the retry message if offline.
     */
    private void loadStatusFromCache() {
        data = loadDataFromJson();
        if (data != null) {
            setupValues();
        } else {
            if (UtilLib.getInstance().haveNetworkConnection(this)) {
                getListStatus(Redirect.NONE);
            } else {
                T.show(R.string.message_not_connect_network_retry);
            }
        }
    }

    /**
     * Publishes the catalogue through GlobalApplication so other activities can read the online
     * list, the text list and the other category. The lists are cast to raw ArrayList, so the Data
     * getters must return ArrayList instances.
     */
    private void setupValues() {
        if (data != null) {
            GlobalApplication globalApplication = (GlobalApplication) getApplication();
            globalApplication.setListStatusOnline((ArrayList) data.getListStatusOnline());
            globalApplication.setListStatusText((ArrayList) data.getListStatusText());
            globalApplication.setCateOther(data.getCateOther());
        }
    }

    /**
     * Tries memory first, then the cache, and opens PickTextStatusActivity as soon as either has
     * data. Only when both are empty does it ask to retry with MAKE_STATUS, so the fetch ends on
     * the same screen.
     */
    public void gotoMainActivity() {
        if (data != null) {
            setupValues();
            nextMainActivity();
        } else {
            data = loadDataFromJson();
            if (data != null) {
                setupValues();
                nextMainActivity();
            } else {
                retryGetStatusOnline(Redirect.MAKE_STATUS);
            }
        }
    }


    /**
     * Yes triggers a new fetch that carries the redirect; No has no listener and simply closes the
     * dialog, leaving the user on the menu.
     */
    private void retryGetStatusOnline(final Redirect redirect) {
        CommonDialog.showDialogConfirm(this, R.string.message_not_connect_network_retry, R.string.text_button_yes, R.string.text_button_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getListStatus(redirect);
            }
        }, null, true);
    }

    /**
     * A failure to start the activity is logged and swallowed, so the menu stays open.
     */
    private void nextStatusOnline() {
        try {
            Intent i = new Intent(this, StatusOnlineActivity.class);
            startActivity(i);
        } catch (Exception e) {
            L.d(TAG, "ERRROR: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void nextMainActivity() {
        try {
            Intent i = new Intent(this, PickTextStatusActivity.class);
            startActivity(i);
        } catch (Exception e) {
            L.d(TAG, "ERRROR: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same lookup order as gotoMainActivity, but it ends at StatusOnlineActivity and retries with
     * STATUS_ONLINE. Once getListStatus has stored data, calling back into this method takes the
     * first branch.
     */
    public void gotoStatusOnline() {
        if (data != null) {
            setupValues();
            nextStatusOnline();
        } else {
            data = loadDataFromJson();
            if (data != null) {
                setupValues();
                nextStatusOnline();
            } else {
                retryGetStatusOnline(Redirect.STATUS_ONLINE);
            }
        }
    }

    /**
     * The Vietnamese locale has its own cache key, so each language keeps a separate list. These
     * keys must match cacheStatusData.
     */
    private Data loadDataFromJson() {
        // A missing key returns the empty default, and a blank string returns null without Gson
        // parsing anything.
        String statusDataJson;
        if (ExtraUtils.isLocaleVn()) {
            statusDataJson = SharePrefUtils.getString("STATUS_DATA_VI", "");
        } else {
            statusDataJson = SharePrefUtils.getString("STATUS_DATA", "");
        }
        if (!ExtraUtils.isBlank(statusDataJson)) {
            return new Gson().fromJson(statusDataJson, Data.class);
        }
        return null;
    }

    private void cacheStatusData(String json) {
        // Only the key for the current locale is overwritten. For example, a Vietnamese device
        // writes STATUS_DATA_VI and leaves the English cache under STATUS_DATA as it was.
        if (ExtraUtils.isLocaleVn()) {
            SharePrefUtils.putString("STATUS_DATA_VI", json);
        } else {
            SharePrefUtils.putString("STATUS_DATA", json);
        }
    }

    /**
     * Shows a loading message, then asks the endpoint for the current locale; the loading message
     * is hidden on both success and failure.
     */
    private void getListStatus(final Redirect redirect) {
        L.d(TAG, "LIST STATUS SIZE: STARTING.... ");
        UtilLib.getInstance().showLoadingWithMessage(this, getString(R.string.message_loading_status));

        NetworkCallback<NetResponse<Data>> callback = new NetworkCallback<NetResponse<Data>>() {
            @Override
            public void onSuccess(NetResponse<Data> response) {
                UtilLib.getInstance().hideLoading();
                // The response replaces the in-memory catalogue, is published, and is saved as
                // JSON so later launches can skip the network. After that it continues to the
                // screen named by the redirect; NONE stops here.
                data = response.getData();
                setupValues();
                L.d(TAG, "SUCCESS > GET LIST STATUS");
                String json = new Gson().toJson(data);
                cacheStatusData(json);
                if (redirect == Redirect.STATUS_ONLINE) {
                    gotoStatusOnline();
                } else if (redirect == Redirect.MAKE_STATUS) {
                    nextMainActivity();
                }
            }

            @Override
            public void onFailed(NetworkError error) {
                UtilLib.getInstance().hideLoading();
                L.d(TAG, "LIST STATUS FAILED: " + error.getMessage());
                // On failure the cached catalogue is used and navigation continues as if the fetch
                // had worked. With no cache, a request from a screen shows the plain no-network
                // message, while the NONE refresh shows the retry message.
                data = loadDataFromJson();
                if (data != null) {
                    setupValues();
                    if (redirect == Redirect.STATUS_ONLINE) {
                        gotoStatusOnline();
                    } else if (redirect == Redirect.MAKE_STATUS) {
                        nextMainActivity();
                    }
                } else {
                    if (redirect != Redirect.NONE) {
                        T.show(R.string.message_not_connect_network);
                    } else {
                        T.show(R.string.message_not_connect_network_retry);
                    }
                }
            }
        };

        // The Vietnamese locale uses its own endpoint, just as it uses its own cache key in
        // cacheStatusData.
        if (ExtraUtils.isLocaleVn()) {
            getStatusService().getListStatusVi().enqueue(callback);
        } else {
            getStatusService().getListStatusEng().enqueue(callback);
        }
    }
}
