/*
 * Displays a pager of online status images built from a serialized list passed in the intent, and
 * lets the user share or save the page being shown. onCreate reads the list and start index, wires
 * the footer buttons and the animated store button, and loads an ad into the footer container. It
 * also asks for external-storage write access before filling the pager. The share and download
 * paths each re-check that permission, and when it is granted in onRequestPermissionsResult they
 * first fill the pager if it is still empty. Each page is an ImageFragment that fetches its image
 * with Glide and keeps the decoded bitmap, which share and download read back through the adapter
 * for the current pager position. Downloads are recorded as URL-to-path pairs, serialized with
 * Gson into shared preferences, so an image whose saved file still exists is not written again.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.AldaRen.QuotesMaker.AppConst;
import com.AldaRen.QuotesMaker.AppUtils;
import com.AldaRen.QuotesMaker.BuildConfig;
import com.AldaRen.QuotesMaker.CustomLayoutAdvanced;
import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.model.ImageCached;
import com.AldaRen.QuotesMaker.model.ListImageCached;
import com.AldaRen.QuotesMaker.model.ListStatusOnline;
import com.AldaRen.QuotesMaker.ui.fragment.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.AdNetworks;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

/**
 * Shows the online status images full screen, with share and download actions.
 */
public class ShareStatusActivity extends BaseActivity implements View.OnClickListener, OnCustomClickListener {

    private static final String TAG = "ShareStatusActivity";

    private static final int ICON_ORIGIN_WIDTH = 139;
    private static final int ICON_ORIGIN_HEIGHT = 117;

    private static final int FOOTER_ORIGIN_HEIGHT = 133;

    /**
     * Request codes passed with the permission request; onRequestPermissionsResult branches on
     * them to resume the action that asked for it: show the pager, share, or download.
     */
    private static final int REQUEST_CODE_SHOW_PHOTO = 1111;
    private static final int REQUEST_CODE_SHARE_PHOTO = 1212;
    private static final int REQUEST_CODE_DOWNLOAD_PHOTO = 1313;

    @BindView(R.id.pager_status_photo) ViewPager mViewPager;

    @BindView(R.id.view_shadow_top_common) View viewShadowTop;
    @BindView(R.id.view_shadow_bottom_common) View viewShadowBottom;
    @BindView(R.id.text_save_path) TextView textPhotoPath;

    //Header
    @BindView(R.id.text_action_bar_title) TextView textTitle;
    @BindView(R.id.image_back) ImageView buttonBackHome;

    // Top ads
    @BindView(R.id.image_right_ads) ImageView buttonTopAds;

    // Footer
    @BindView(R.id.linear_root_footer) LinearLayout rootFooter;
    @BindView(R.id.image_share_photo) LinearLayout mImageShare;
    @BindView(R.id.image_video_maker) LinearLayout mImageVideoMaker;
    @BindView(R.id.image_download) LinearLayout mImageDownload;

    // Ads container
    @BindView(R.id.layoutAds) LinearLayout mLayoutAds;

    /**
     * Created by fillPagerStatusAdapter; while it is null the pager has not been filled, which the
     * share and download permission callbacks test.
     */
    private ListImageAdapter mAdapter;
    /**
     * Every page is built once by the adapter's init, and getItem hands out these same instances
     * by position.
     */
    private List<ImageFragment> fragmentList;
    private ListStatusOnline mListStatusOnline;
    /**
     * Pager index shown first, read from the intent and shifted by locale in onCreate.
     */
    private int mInitialPosition = 0;
    /**
     * Ties this screen's ad to AdManager; it is created once per instance and passed again in
     * onDestroy to release that ad.
     */
    private String keyAdvanced = System.currentTimeMillis() + "";

    // Image Cached when download
    private List<ImageCached> arrUrlImageDownloaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_status);
        ButterKnife.bind(this);

        // The list arrives serialized under this key; if it is absent the field stays null and
        // fillPagerStatusAdapter shows a message and closes the screen.
        mListStatusOnline = (ListStatusOnline) getIntent().getSerializableExtra("LIST_STATUS_ONLINE");
        mInitialPosition = getIntent().getIntExtra("INDEX_STATUS_ONLINE_SELECTED", 0);
        // Outside the Vietnamese locale the adapter numbers image URLs from 1 instead of 0, so the
        // incoming index is lowered by one: an index of 5 opens page 4, whose URL ends in image_5.
        mInitialPosition = ExtraUtils.isLocaleVn() ? mInitialPosition : mInitialPosition - 1;

        textTitle.setText(R.string.text_title_save_share);
        buttonTopAds.setVisibility(View.VISIBLE);

        buttonBackHome.setOnClickListener(this);

        // These three use the scale touch helper with this activity as the listener, so their taps
        // arrive in OnCustomClick and are routed through onClick by view id.
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(mImageShare, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(mImageVideoMaker, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(mImageDownload, this);

        // The cast requires this resource to be an AnimationDrawable; starting it loops the button
        // art with 900 ms fades in and out.
        buttonTopAds.setImageResource(R.drawable.ads_fade_animator);
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) buttonTopAds.getDrawable();
        mAnimationDrawable.setEnterFadeDuration(900);
        mAnimationDrawable.setExitFadeDuration(900);
        mAnimationDrawable.start();

        UtilLib.getInstance().setOnCustomTouchViewScale(buttonTopAds, new OnCustomClickListener() {
            @Override
            public void OnCustomClick(View v, MotionEvent mMotionEvent) {
                UtilLib.getInstance().nextMyListAppOnGooglePlay(ShareStatusActivity.this, AppConst.NAME_STORE);
            }
        });

        // Filling the pager waits on the write permission; without it a request goes out and the
        // pager stays empty until onRequestPermissionsResult.
        loadStatusWithPermission();


        // Show ads background
        AdManager.getInstance().createAdvancedAndAddView(this, mLayoutAds, CustomLayoutAdvanced.getAdMobView100dp(this), CustomLayoutAdvanced.getFacebookView100dp(this), AdSizeAdvanced.HEIGHT_100DP, new OnAdsListener() {
            @Override
            public void OnLoaded(AdNetworks adNetworks) {
                // Only an AdMob fill resizes the container to 100 dp converted to pixels; other
                // networks leave the layout's height as it is.
                if (adNetworks == AdNetworks.ADMOB) {

                    int sizeInPixel = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_100DP.getValue(), getApplicationContext());
                    mLayoutAds.getLayoutParams().height = sizeInPixel;

                }
            }

            @Override
            public void OnCloseAds() {
            }

            @Override
            public void OnLoadFail() {
            }
        }, keyAdvanced);


        // Loaded here, but read only when downloadPicture runs after a click or a granted
        // permission.
        arrUrlImageDownloaded = getListImageCached();

    }

    //******************** BEGIN: CHECK PERMISSION ********************//

    private void loadStatusWithPermission() {
        // All three permission wrappers follow one pattern: run the action at once if writing is
        // allowed, otherwise request the permission with the action's own code so the callback can
        // resume it.
        if (AppUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            fillPagerStatusAdapter();


        } else {
            requestPermission(REQUEST_CODE_SHOW_PHOTO);
        }
    }

    private void shareStatusWithPermission() {
        if (AppUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            shareImage();

        } else {
            requestPermission(REQUEST_CODE_SHARE_PHOTO);
        }
    }

    private void downloadStatusWithPermission() {
        if (AppUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            L.d(TAG, "DOWNLOAD PICTURE GRANTED!");

            downloadPicture();
        } else {
            L.d(TAG, "DOWNLOAD PICTURE REQUEST PERMISSION!");
            //Download, change request code!
            requestPermission(REQUEST_CODE_DOWNLOAD_PHOTO);
        }
    }

    /**
     * Always asks for WRITE_EXTERNAL_STORAGE; only the request code differs between callers.
     */
    private void requestPermission(int requestCode) {
        AppUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, requestCode);
    }


    //******************** END: CHECK PERMISSION ********************//



    //******************** SHARE AND DOWNLOAD PICTURE ********************//
    private void showDownloadSuccess(String path) {
        T.show(path, Toast.LENGTH_LONG);
    }

    /**
     * Writes the current page's bitmap to a fixed file in a temp folder, then hands that file and
     * a caption naming the app's store page to the share helper.
     */
    private void shareImage() {
        // Bitmap -> temporary .jpg, then share it

        AppUtils.createFolder(AppConst.PATH_FOLDER_STATUS_ONLINE_TEMP);
        AppUtils.addNoMediaToFolder(AppConst.PATH_FOLDER_STATUS_ONLINE_TEMP, TAG);

        // One fixed name is reused for every share, so the old file is deleted first and each
        // share replaces the previous image.
        String pathSave = AppConst.PATH_FOLDER_STATUS_ONLINE_TEMP + File.separator + "AnhTamTrang.jpg";

        File delFile = new File(pathSave);
        if (delFile.exists()) {
            delFile.delete();
        }
        // A false result covers both a null path and a failed JPEG write; the user then gets the
        // save-error toast instead of a share sheet.
        boolean isWriteTemp = bitmapToSdCard(pathSave);
        L.d(TAG, "WRITABLE TEMP PICTURE: " + isWriteTemp);

        if (isWriteTemp) {
            String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
            // The caption language follows the locale check, and the text ends with the store page
            // built from the package name.
            String shareDesc = AppUtils.isLocaleVn() ? "Ảnh được tạo bởi: " + link : "Photo create by: " + link;
            UtilLib.getInstance().shareImageAndText(this, pathSave, getString(R.string.app_name), shareDesc);
        } else {
            T.show(R.string.error_save_image);
        }
    }

    private void gotoListVideoMaker() {
        UtilLib.getInstance().showDetailApp(this, AppConst.NAME_STORE_VIDEO_MAKER);
    }

    // [Bitmap -> .jpg]
    private boolean bitmapToSdCard(String path) {
        if (path == null) {
            return false;
        }


        // This is the bitmap the current page's Glide load stored, at its downloaded size, not the
        // screen-scaled copy the page displays.
        Bitmap bitmap = getStatusImageLoaded();


        return ExtraUtils.saveBitmapToJPG(bitmap, path);
    }


    //******************** IMAGE CACHED ***********************//
    private List<ImageCached> getListImageCached() {
        // The whole download record lives as one Gson JSON string under this preference key; the
        // empty default means nothing has been saved yet, and null is returned.
        String jsonData = SharePrefUtils.getString("IMAGE_SAVE_TO_LOCAL", "");

        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        ListImageCached mListImageCached = new Gson().fromJson(jsonData, ListImageCached.class);

        return mListImageCached.getListImageCached();

    }

    /**
     * Linear search comparing URLs case-insensitively; returns the first match, or null when the
     * list is null or holds no match.
     */
    private ImageCached getImageCached(String pathImageURL) {
        if (arrUrlImageDownloaded != null) {
            int size = arrUrlImageDownloaded.size();
            for (int i = 0; i < size; i++) {
                ImageCached imageCached = arrUrlImageDownloaded.get(i);
                if (pathImageURL.equalsIgnoreCase(imageCached.getUrlImage())) {
                    return imageCached;
                }
            }
        }
        return null;
    }

    /**
     * Appends the new pair, then rewrites the whole in-memory list to preferences rather than
     * adding to the stored JSON.
     */
    private void cachedImageWhenDownloadSuccess(String imageUrl, String imagePath) {
        if (arrUrlImageDownloaded == null) {
            arrUrlImageDownloaded = new ArrayList<>();
        }

        ImageCached mImageCached = new ImageCached(imageUrl, imagePath, true);
        arrUrlImageDownloaded.add(mImageCached);

        ListImageCached mListImageCached = new ListImageCached(arrUrlImageDownloaded);

        SharePrefUtils.putString("IMAGE_SAVE_TO_LOCAL", new Gson().toJson(mListImageCached, ListImageCached.class));

    }

    // Returns true if the image must be downloaded (not cached, or its saved file is gone)
    private boolean isGrantDownloadImage(ImageCached mImageCached) {
        // A cached entry whose file no longer exists is dropped from the in-memory list so a new
        // save can record a fresh path; true is then returned, which allows the download.
        if (mImageCached != null) {
            String imagePath = mImageCached.getPathImageSaved();
            File file = new File(imagePath);
            boolean isExistFile = file.exists();
            if (!isExistFile) {
                arrUrlImageDownloaded.remove(mImageCached);
            }

            return !isExistFile;
        }
        return true;
    }

    //******************** DOWNLOAD PICTURE ********************//
    private void downloadPicture() {
        // If the user already downloaded this image, don't download it again
        String imageUrl = getCurrentImage().getImageUrl();

        // The lookup key is the page's image URL, the same string that
        // cachedImageWhenDownloadSuccess records.
        ImageCached mImageCached = getImageCached(imageUrl);

        boolean isGranted = isGrantDownloadImage(mImageCached);



        // Already saved with the file still present: the toast reports the earlier path and no new
        // file is written.
        if (!isGranted) {
            L.d(TAG, "IMAGE CACHED BEFORE!");
            String path = getResources().getString(R.string.text_path_save_photo) + mImageCached.getPathImageSaved();
            showDownloadSuccess(path);
            return;
        }

        // Ensure that the Directory exists
        AppUtils.createFolder(AppConst.PATH_FILE_SAVE_PHOTO);

        // Full path: {PATH_FILE_SAVE_PHOTO}TamTrang_{date}.jpg
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss_SSS", Locale.getDefault());
        // The pattern gives day, month, year, hour, minute, second and millisecond joined by
        // underscores, so names stay distinct between saves.
        String strCurrentDate = dateFormat.format(new Date(System.currentTimeMillis()));

        // Joined with no separator, so PATH_FILE_SAVE_PHOTO must already end with one.
        String fullPath = AppConst.PATH_FILE_SAVE_PHOTO + "TamTrang_" + strCurrentDate + ".jpg";

        L.d(TAG, "Save Full path:" + fullPath);

        boolean isWrite = bitmapToSdCard(fullPath);



        if (isWrite) {
            // Make the image known to the media scanner.
            ExtraUtils.scanFile(getApplicationContext(), fullPath);

            String path = getResources().getString(R.string.text_path_save_photo) + fullPath;
            showDownloadSuccess(path);

            // Recorded only after a successful write, so a failed save leaves no cache entry and
            // the next tap tries again.
            cachedImageWhenDownloadSuccess(imageUrl, fullPath);
        } else {
            T.show(R.string.error_save_image);
        }


    }

    //******************** EVENT CLICK ********************//
    @Override
    public void onClick(View v) {
        // Handles both plain clicks, such as back, and OnCustomClick taps from the scaled footer
        // buttons by view id; other ids do nothing.
        switch (v.getId()) {
            case R.id.image_share_photo:
                shareStatusWithPermission();
                break;
            case R.id.image_video_maker:
                gotoListVideoMaker();
                break;
            case R.id.image_download:
                downloadStatusWithPermission();
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission state is re-read rather than taken from grantResults. If granted, each code
        // resumes its own action. If denied and the rationale check is false, this is treated as
        // never-ask-again and the reminder dialog is shown. Otherwise the deny dialog offers to
        // ask again with the same code.
        if (requestCode == REQUEST_CODE_SHOW_PHOTO) {
            if (AppUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                fillPagerStatusAdapter();


            } else {
                // User selected the Never Ask Again Option
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AppUtils.showRememberDialog(this);

                } else {
                    showDenyDialog(REQUEST_CODE_SHOW_PHOTO);
                    L.e(TAG, "SHOW PHOTO DENIED");
                }
            }
        } else if (requestCode == REQUEST_CODE_SHARE_PHOTO) {
            if (AppUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Refused at start, the pager is still empty: it is filled now.
                if (mAdapter == null) fillPagerStatusAdapter();


                // Runs after the pager exists, because shareImage reads the current page through
                // the adapter.
                shareImage();


            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AppUtils.showRememberDialog(this);

                } else {
                    showDenyDialog(REQUEST_CODE_SHARE_PHOTO);
                    L.e(TAG, "SHARE PHOTO DENIED");
                }
            }
        } else if (requestCode == REQUEST_CODE_DOWNLOAD_PHOTO) {
            if (AppUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // As in the share branch, the pager must exist before downloadPicture asks the
                // adapter for the current page.
                if (mAdapter == null) fillPagerStatusAdapter();

                downloadPicture();


            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AppUtils.showRememberDialog(this);

                } else {
                    showDenyDialog(REQUEST_CODE_DOWNLOAD_PHOTO);
                    L.e(TAG, "DOWNLOAD PHOTO DENIED");
                }
            }
        }
    }

    /**
     * The dialog's button re-requests with the code it was given, so the retry resumes the same
     * action.
     */
    private void showDenyDialog(final int code) {
        AppUtils.showDenyDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                requestPermission(code);
            }
        });
    }

    //******************** END - SHARE AND DOWNLOAD PICTURE ********************//

    private void fillPagerStatusAdapter() {
        // A missing or empty list ends the screen with a toast, so the pager is only created when
        // there is at least one page.
        if (mListStatusOnline != null && mListStatusOnline.getTotalTemplate() > 0) {
            mAdapter = new ListImageAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(mAdapter);
            // Set after the adapter so the index is checked against the new page count.
            mViewPager.setCurrentItem(mInitialPosition);
        } else {
            T.show(R.string.message_no_photo);
            finish();
        }
    }

    private Bitmap getStatusImageLoaded() {
        return getCurrentImage().getBitmapSaved();
    }

    /**
     * The cast holds because this adapter only produces ImageFragment pages.
     */
    private ImageFragment getCurrentImage() {
        // instantiateItem hands back the page the pager shows, also one the system restored, whose
        // load filled mBitmapSaved.
        return (ImageFragment) mViewPager.getAdapter().instantiateItem(mViewPager, mViewPager.getCurrentItem());
    }

    /**
     * Pager adapter whose pages are all built up front in init; the count is the list's total.
     */
    private class ListImageAdapter extends FragmentStatePagerAdapter {

        private int totalSize = 0;

        public ListImageAdapter(FragmentManager fm) {
            super(fm);
            init();
        }

        private void init() {
            String folderName = mListStatusOnline.getFolder();
            totalSize = mListStatusOnline.getTotalTemplate();

            fragmentList = new ArrayList<>();

            // Page i loads image number i in the Vietnamese locale and i+1 elsewhere; for folder f
            // with i = 0 outside that locale, the URL ends in
            // Status_Eng/f/StatusOnline/image_1.jpg.
            for (int i = 0; i < totalSize; i++) {
                int index = ExtraUtils.isLocaleVn() ? i : i + 1;
                ImageFragment mImageFragment = ImageFragment.newInstance(String.format(Locale.US, getStatusOnlineURL(), folderName, index));
                fragmentList.add(mImageFragment);
            }
        }

        private String getStatusOnlineURL() {
            // The %s placeholder takes the folder name and %d the image number, formatted with
            // Locale.US so the digits stay ASCII.
            return ExtraUtils.isLocaleVn() ? BuildConfig.SERVER_ENDPOINT + "App/Status/%s/StatusOnline/image_%d.jpg" : BuildConfig.SERVER_ENDPOINT + "App/Status_Eng/%s/StatusOnline/image_%d.jpg";
        }

        @Override
        public ImageFragment getItem(int position) {
            return fragmentList.get(position);
        }


        @Override
        public int getCount() {
            return totalSize;
        }

        /**
         * POSITION_NONE makes any notifyDataSetChanged rebuild every page.
         */
        @Override
        public int getItemPosition(Object object) {
            // Refresh all pages!
            return POSITION_NONE;
        }
    }

    /**
     * Pager page that loads and shows one status image from its URL.
     */
    public static class ImageFragment extends BaseFragment {

        /**
         * Source URL, set by newInstance and restored from the arguments in onCreateView.
         */
        private String urlImage;
        private ImageView mImageStatus;
        /**
         * Null until Glide delivers the image, so getBitmapSaved returns null before then.
         */
        private Bitmap mBitmapSaved;                //Bitmap loaded from URL

        // Loading indicator
        private AVLoadingIndicatorView aviLoading;
        private LinearLayout layoutRootLoading;

        /**
         * The URL is also kept in the arguments, so a page the system restores loads it again.
         */
        public static ImageFragment newInstance(String url) {
            // Setting the field directly lets getImageUrl work before the view exists; the copy in
            // the arguments covers recreation.
            ImageFragment mImageFragment = new ImageFragment();
            Bundle args = new Bundle();
            args.putString("URL_IMAGE", url);
            mImageFragment.setArguments(args);
            mImageFragment.init(url);
            return mImageFragment;
        }

        public void init(String url) {
            urlImage = url;
        }

        public String getImageUrl() {
            return urlImage;
        }

        public Bitmap getBitmapSaved() {
            return mBitmapSaved;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.item_pager_status_online_image, container, false);
            // Reading the URL back from the arguments restores it after the system recreates the
            // fragment with an empty field.
            init(getArguments().getString("URL_IMAGE"));

            layoutRootLoading = (LinearLayout) view.findViewById(R.id.linear_root_loading);

            mImageStatus = (ImageView) view.findViewById(R.id.image_status_online);

            aviLoading = (AVLoadingIndicatorView) view.findViewById(R.id.avi_loading);

            return view;
        }

        private void showLoading(boolean isShow) {
            if (isShow) {
                layoutRootLoading.setVisibility(View.VISIBLE);
                aviLoading.show();
            } else {
                layoutRootLoading.setVisibility(View.GONE);
                aviLoading.hide();
            }
        }

        /**
         * Shows the loader, then loads the URL as a bitmap with Glide, caching both the source and
         * the result on disk. On success it stores the full bitmap and shows a screen-scaled copy;
         * on failure it shows the error image centred.
         */
        public void showStatus() {
            showLoading(true);

            // Load the bitmap from the URL
            Glide.with(this)
                    .load(urlImage)
                    .asBitmap()
                    .placeholder(R.drawable.mylibsutil_bg_null)
                    .error(R.drawable.img_load_photo_failed)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .animate(R.anim.fade_in)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            super.onLoadCleared(placeholder);
                            mImageStatus.setImageBitmap(null);
                            ExtraUtils.setBackgroundDrawable(mImageStatus, null);
                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            showLoading(false);

                            // kept for Save/Share
                            mBitmapSaved = bitmap;

                            // Only the displayed copy is scaled; mBitmapSaved keeps its original
                            // size for saving and sharing.
                            mImageStatus.setImageBitmap(scaleBitmap(mBitmapSaved));
                            mImageStatus.setScaleType(ImageView.ScaleType.FIT_CENTER);

                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            showLoading(false);
                            mImageStatus.setImageResource(R.drawable.img_load_photo_failed);
                            mImageStatus.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            L.d(TAG, "Load Status Failed");
                        }
                    });
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Loading starts once the views exist, because the callbacks write to mImageStatus and
            // the loading layout.
            showStatus();
        }

        // Scales the bitmap to the screen size, keeping the aspect ratio
        private Bitmap scaleBitmap(Bitmap bitmap) {
            DisplayMetrics displayMetrics = ExtraUtils.getDisplayInfo(getActivity());
            final int maxWidth = displayMetrics.widthPixels;
            final int maxHeight = displayMetrics.heightPixels;

            final int real_width = bitmap.getWidth();
            final int real_height = bitmap.getHeight();

            int dst_width = 0;
            int dst_height = 0;
            // Landscape bitmaps are fitted to the screen width and portrait ones to the screen
            // height, keeping the ratio: a 2000x1000 bitmap on a 1080-wide screen gives a ratio of
            // about 1.85 and becomes 1080x540. Smaller bitmaps are enlarged the same way.
            if (real_width > real_height) {

                float ratio = (float) real_width / maxWidth;
                dst_width = maxWidth;
                dst_height = (int) ((float) real_height / ratio);
            } else if (real_height > real_width) {
                float ratio = (float) real_height / maxHeight;
                dst_height = maxHeight;
                dst_width = (int) ((float) real_width / ratio);
            } else {
                // Square images take the shorter screen side. On a 1080x1920 screen, a 500x500
                // bitmap becomes 1080x1080.
                dst_width = Math.min(maxWidth, maxHeight);
                dst_height = dst_width;
            }

            return Bitmap.createScaledBitmap(bitmap, dst_width, dst_height, true);
        }



    }

    /**
     * Tap entry for the scaled footer buttons; forwarding to onClick means both paths share one
     * switch.
     */
    @Override
    public void OnCustomClick(View v, MotionEvent mMotionEvent) {
        onClick(v);
    }

    // Release the ads bound to this screen
    @Override
    protected void onDestroy() {
        // The key given here must be the one used when the ad was created in onCreate.
        super.onDestroy();
        AdManager.getInstance().destroy(keyAdvanced);
    }
}
