/*
 * Shows a just-saved photo whose path arrives in the launching intent, prints that location, and
 * offers sharing, set-as-wallpaper, store links and a native ad. onCreate binds the views, builds
 * two forms of the path, sizes the icons and panels from the screen width, and registers every
 * tappable view. Both plain clicks and custom touch callbacks end in onClick, which dispatches by
 * view id. The ad is created under a timestamp key, and onDestroy releases it with that same key.
 * Back presses open a three-way confirm dialog instead of closing the screen directly.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.AldaRen.QuotesMaker.AppConst;
import com.AldaRen.QuotesMaker.AppUtils;
import com.AldaRen.QuotesMaker.CustomLayoutAdvanced;
import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.SCREEN;
import com.AldaRen.QuotesMaker.ui.components.Share;

import java.io.File;
import java.lang.reflect.Method;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.AdNetworks;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.UtilLib;

public class SavedPhotoActivity extends BaseActivity implements View.OnClickListener,
        OnCustomClickListener {
    /**
     * Plain file-system path read from the intent extra. It is used for decoding, for the
     * wallpaper File, for the generic share and for the on-screen text.
     */
    private String mPhotoSavedPath;
    private static final int ICON_ORIGIN_WIDTH = 139;
    private static final int FOOTER_ORIGIN_HEIGHT = 133;
    private static final int ICON_ORIGIN_HEIGHT = 117;

    /**
     * Helper for the per-network share buttons; every call passes it fullPathSave rather than the
     * plain path.
     */
    private Share share;

    @BindView(R.id.text_action_bar_title)
    TextView textTitle;

    @BindView(R.id.text_save_path)
    TextView textPhotoPath;

    @BindView(R.id.text_action_bar_home)
    TextView textHome;

    @BindView(R.id.linear_back_save)
    RelativeLayout buttonBackHome;

    @BindView(R.id.image_right_ads)
    ImageView buttonTopAds;

    @BindView(R.id.view_shadow_top_common)
    View viewShadowTop;

    @BindView(R.id.view_shadow_bottom_common)
    View viewShadowBottom;

    @BindView(R.id.image_share_photo)
    LinearLayout mImageShare;

    @BindView(R.id.image_set_wallpaper)
    LinearLayout mImageSetWallpaper;

    @BindView(R.id.image_video_maker)
    LinearLayout mImageVideoMaker;

    @BindView(R.id.image_photo_saved)
    ImageView imagePhotoSaved;

    @BindView(R.id.linear_root_footer)
    LinearLayout rootFooter;

    @BindView(R.id.layoutAds)
    LinearLayout mLayoutAds;

    @BindView(R.id.btnShareFacebook)
    LinearLayout btnShareFacebook;

    @BindView(R.id.btnShareInstagram)
    LinearLayout btnShareInstagram;


    @BindView(R.id.btnShareGooglePlus)
    LinearLayout btnShareGooglePlus;

    @BindView(R.id.btnShareMessageFacebook)
    LinearLayout btnShareMessageFacebook;

    @BindView(R.id.btnShareMessageMore)
    LinearLayout btnShareMessageMore;

    @BindView(R.id.btnShareTwitter)
    LinearLayout btnShareTwitter;

    @BindView(R.id.btnShareZalo)
    LinearLayout btnShareZalo;

    @BindView(R.id.btnShareWeChat)
    LinearLayout btnShareWeChat;

    @BindView(R.id.iconShareFacebook)
    ImageView iconShareFacebook;
    @BindView(R.id.iconShareInstagram)
    ImageView iconShareInstagram;
    @BindView(R.id.iconShareGooglePlus)
    ImageView iconShareGooglePlus;
    @BindView(R.id.iconShareMessageFacebook)
    ImageView iconShareMessageFacebook;
    @BindView(R.id.iconShareMessageMore)
    ImageView iconShareMessageMore;
    @BindView(R.id.iconShareTwitter)
    ImageView iconShareTwitter;
    @BindView(R.id.iconShareZalo)
    ImageView iconShareZalo;
    @BindView(R.id.iconShareWeChat)
    ImageView iconShareWeChat;

    @BindView(R.id.textShareZalo)
    TextView textShareZalo;

    @BindView(R.id.photoAdsSave)
    LinearLayout photoAdsSave;

    @BindView(R.id.photoRateSave)
    ImageView photoRateSave;
    @BindView(R.id.btnAdsSave)
    TextView btnAdsSave;
    @BindView(R.id.btnRateSave)
    TextView btnRateSave;

    private String fullPathSave = "";
    /**
     * Current time in milliseconds as a string, giving this screen its own key to create the ad
     * and later destroy it.
     */
    private String keyAdvanced = "" + System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_photo);
        // Must run after setContentView so the bound views exist; every field use below depends on
        // it.
        ButterKnife.bind(this);
        textTitle.setText(R.string.text_title_save_share);
        buttonTopAds.setVisibility(View.GONE);
        share = new Share();
        UtilLib.getInstance().setOnCustomTouchViewScale(textHome, this);
        mPhotoSavedPath = getIntent().getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH");

        fullPathSave = "file:///" + mPhotoSavedPath;

        // Removes every "mnt/" from the shown text only, so "/mnt/sdcard/a.jpg" is displayed as
        // "/sdcard/a.jpg"; the stored path is unchanged.
        String textShorted = mPhotoSavedPath.replace("mnt/", "");
        String path = String.format(getString(R.string.title_path), textShorted);
        textPhotoPath.setText(path);

        showPhoto();

        // UtilLib reports taps back through OnCustomClick, which forwards to onClick; that is how
        // these views reach the switch.
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(mImageShare, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(mImageSetWallpaper, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(mImageVideoMaker, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(buttonBackHome, this);

        // HARD CODE
        int sizeIcon =SCREEN.width*80/720;
        // One LayoutParams instance is shared by all eight icons, so all of them get the same
        // square size. The size scales 80 px on a 720-wide design, so a 1080-px screen gives
        // 1080*80/720 = 120.
        LinearLayout.LayoutParams lp =(LinearLayout.LayoutParams) iconShareFacebook.getLayoutParams();
        lp.width=sizeIcon;
        lp.height=sizeIcon;
        iconShareTwitter.setLayoutParams(lp);
        iconShareFacebook.setLayoutParams(lp);
        iconShareInstagram.setLayoutParams(lp);
        iconShareGooglePlus.setLayoutParams(lp);
        iconShareMessageFacebook.setLayoutParams(lp);
        iconShareMessageMore.setLayoutParams(lp);
        iconShareWeChat.setLayoutParams(lp);
        iconShareZalo.setLayoutParams(lp);

        // The locale decides whether the last share slot is labelled and drawn as Zalo or
        // WhatsApp; onClick repeats the same test, so the action matches the label.
        if(AppUtils.isLocaleVn()){
            textShareZalo.setText(R.string.text_share_zalo);
            iconShareZalo.setImageResource(R.drawable.icon_share_zalo);
        }
        else{
            textShareZalo.setText(R.string.text_share_whats_app );
            iconShareZalo.setImageResource(R.drawable.icon_share_whats_app);
        }

        // setup share
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnShareFacebook,this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnShareInstagram,this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnShareWeChat,this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnShareGooglePlus,this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnShareMessageFacebook,this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnShareMessageMore,this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnShareTwitter,this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnShareZalo,this);


        // setup Ads Save

        int heightAdmob=SCREEN.width *509/720;
        // The ad panel spans the full width at 509/720 of it, for example 1080*509/720 = 763 after
        // integer division. This height is replaced once an ad loads.
        LinearLayout.LayoutParams adsParams = (LinearLayout.LayoutParams) photoAdsSave.getLayoutParams();
        adsParams.width=SCREEN.width;
        adsParams.height=heightAdmob;
        photoAdsSave.setLayoutParams(adsParams);

        // The rate banner uses the same scaling at 423/720, so a 1080-px width gives 634.
        int heightRate=SCREEN.width *423/720;
        LinearLayout.LayoutParams rateParams = (LinearLayout.LayoutParams) photoRateSave.getLayoutParams();
        rateParams.width=SCREEN.width;
        rateParams.height=heightRate;
        photoRateSave.setLayoutParams(rateParams);

        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(photoAdsSave,this);
        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(photoRateSave,this);

        // Only these two text buttons use plain click listeners; the other views go through the
        // UtilLib touch helpers.
        btnAdsSave.setOnClickListener(this);
        btnRateSave.setOnClickListener(this);


        // Loads a native ad into photoAdsSave with two alternative layouts at the 300dp size,
        // registered under keyAdvanced.
        AdManager.getInstance().createAdvancedAndAddView(this, photoAdsSave,
                CustomLayoutAdvanced.getAdMobView300dp(this),
                CustomLayoutAdvanced.getFacebookView300dp(this),
                AdSizeAdvanced.HEIGHT_300DP,
                new OnAdsListener() {
                    @Override
                    public void OnLoaded(AdNetworks adNetworks) {

                        // set height photo
                        int heightAdmob = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_300DP.getValue(), getApplicationContext());
                        // On load, the container drops its width-based height and takes the ad's
                        // 300dp converted to pixels.
                        photoAdsSave.getLayoutParams().height = heightAdmob;


                        // Remove event click go ads in photo
                        photoAdsSave.setOnClickListener(null);

                        // hide button ads
                        btnAdsSave.setVisibility(View.GONE);
                    }

                    // Closing the ad or a failed load changes nothing, so the placeholder and its
                    // button stay as they were.
                    @Override
                    public void OnCloseAds() {

                    }

                    @Override
                    public void OnLoadFail() {

                    }
                }, keyAdvanced);

    }


    /**
     * Shrinks the image view to the bitmap's pixel height only when that height is below 260dp in
     * pixels; taller photos keep the layout's height.
     */
    private void showPhoto() {
        // decodeFile returns null for a missing or undecodable file; the view is then given a null
        // bitmap and keeps its height, and the fade still runs.
        Bitmap bitmap = BitmapFactory.decodeFile(mPhotoSavedPath);
        if (bitmap != null) {
            int heightPhoto = bitmap.getHeight();
            if (heightPhoto < (int) ExtraUtils.convertDpToPixel(260, SavedPhotoActivity.this)) {
                imagePhotoSaved.getLayoutParams().height = heightPhoto;
            }
        }

        Animation fadeIn = AnimationUtils.loadAnimation(SavedPhotoActivity.this, R.anim.fade_in);
        imagePhotoSaved.setImageBitmap(bitmap);
        imagePhotoSaved.startAnimation(fadeIn);
    }

    /**
     * Adds a locale-chosen caption plus this app's store page (built from getPackageName) and
     * hands the plain path to UtilLib's generic share.
     */
    private void shareImage() {
        String text = "https://play.google.com/store/apps/details?id=" + getPackageName();
        String shareText =AppUtils.isLocaleVn()? "Ảnh được tạo bởi: "+text: "Photo create by: "+ text ;
        UtilLib.getInstance().shareImageAndText(SavedPhotoActivity.this, mPhotoSavedPath, getString(R.string.app_name), shareText);
    }

    private void setPhotoWallpaper() {
        File file = new File(mPhotoSavedPath);
        setWallpaper(file);
    }

    /**
     * On N and newer, a failure of the reflective StrictMode call is only logged, and the intent
     * is sent anyway.
     */
    private void setWallpaper(File file) {
        if (ExtraUtils.getCurrentSdkVersion() >= Build.VERSION_CODES.N) {
            try {
                // allow passing a file:// Uri to other apps
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // ACTION_ATTACH_DATA with an image MIME type lets the user pick an app that uses the
        // image, such as a wallpaper setter. It is sent through a chooser with request code 1.
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

        intent.setDataAndType(Uri.fromFile(file), "image/*");
        intent.putExtra("jpg", "image/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.text_set_wallpaper)), 1);
    }

    private void gotoListVideoMaker() {
        UtilLib.getInstance().showDetailApp(this,  AppConst.NAME_STORE_VIDEO_MAKER);
    }

    /**
     * Single dispatch point for both listener kinds. Views not listed fall to default and do
     * nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_back_save:
                onBackPressed();
                break;
            case R.id.image_set_wallpaper:
                setPhotoWallpaper();
                break;
            case R.id.image_share_photo:
                shareImage();
                break;
            case R.id.image_video_maker:
                gotoListVideoMaker();
                break;
            case R.id.text_action_bar_home:
                gotoHome();
                break;

            case R.id.btnShareFacebook:
                share.shareFacebook(this, fullPathSave);
                break;

            case R.id.btnShareGooglePlus:
                share.shareGooglePlus(this, fullPathSave);
                break;

            case R.id.btnShareInstagram:
                share.shareInstagram(this, fullPathSave);
                break;

            case R.id.btnShareMessageFacebook:
                share.shareMessages(this, fullPathSave);
                break;

            case R.id.btnShareMessageMore:
                shareImage();
                break;

            case R.id.btnShareTwitter:
                share.shareTwitter(this, fullPathSave);
                break;

            case R.id.btnShareWeChat:
                share.shareWeChat(this, fullPathSave);
                break;

            case R.id.btnShareZalo:
                // Mirrors the locale test in onCreate so this slot shares to the network its label
                // names.
                if(AppUtils.isLocaleVn()){
                    share.shareZalo(this, fullPathSave);

                }
                else{
                    share.shareWhatsApp(this, fullPathSave);
                }
                break;

            case R.id.btnSetLiveWallpaper:
                setPhotoWallpaper();
                break;

            // function ads save

            case R.id.photoAdsSave:
            // The ad panel and its text button lead to the same fixed store listing.
            case R.id.btnAdsSave:
                UtilLib.getInstance().showDetailApp(this, "com.AldaRen.CatFace.PhotoEditor");
                break;

            case R.id.photoRateSave:
            case R.id.btnRateSave:
                UtilLib.getInstance().showDetailApp(this, getPackageName());

            default:
                break;
        }
    }

    /**
     * Back never closes the screen directly; the dialog decides.
     */
    @Override
    public void onBackPressed() {
        showDialogConfirmBack();
    }

    /**
     * Yes finishes back to the previous activity, the neutral button goes home, and No only
     * dismisses. Because it is cancelable, tapping outside behaves like No.
     */
    private void showDialogConfirmBack() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(SavedPhotoActivity.this);
        builder.setCancelable(true);
        builder.setMessage(R.string.message_confirm_back_to_editor);
        builder.setPositiveButton(R.string.text_button_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setNeutralButton(R.string.text_home, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                gotoHome();
            }
        });
        builder.setNegativeButton(R.string.text_button_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        android.app.AlertDialog dialog = builder.create();
        // Requested before show(), because window features must be set before the dialog installs
        // its content.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Touch-helper callback; the MotionEvent is ignored and the view is routed like a plain click.
     */
    @Override
    public void OnCustomClick(View view, MotionEvent motionEvent) {
        onClick(view);
    }

    private void gotoHome() {
        Intent intent = new Intent(SavedPhotoActivity.this, MenuActivityNative.class);
        // NEW_TASK together with CLEAR_TASK empties the current task, so the menu becomes its only
        // activity and back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad created in onCreate using the same key.
        AdManager.getInstance().destroy(keyAdvanced);
    }

}
