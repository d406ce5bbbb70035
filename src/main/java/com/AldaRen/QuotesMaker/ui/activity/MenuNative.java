/*
 * Drives the menu screen's content for MenuActivityNative: it binds the menu views from the
 * activity's window, sizes them in proportion to screen width, animates the ad icon, loads an ad
 * into the menu's ad container and turns taps into calls on the activity. All setup runs in that
 * order in the private constructor, which is reached through handler, because sizing and listeners
 * need the bound fields. The ad callbacks and the tap router share the activity reference and call
 * back into it for navigation, permission checks and the ad key.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.AldaRen.QuotesMaker.AppConst;
import com.AldaRen.QuotesMaker.CustomLayoutAdvanced;
import com.AldaRen.QuotesMaker.R;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.AdSizeBanner;
import mylibsutil.myinterface.AdNetworks;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.UtilLib;

public class MenuNative implements View.OnClickListener, OnCustomClickListener {
  /**
   * Owning activity. It is used to start screens, convert dp to pixels and supply
   * keyManagerAdMain.
   */
  private MenuActivityNative menuActivity;

  public static MenuNative handler(MenuActivityNative menuActivity) {
    return new MenuNative(menuActivity);
  }

  /**
   * Filled by ButterKnife.bind in the constructor and null before that call.
   */
  @BindView(R.id.image_tutorial) ImageView imgTut;
  @BindView(R.id.image_app_hot) ImageView imgAppHot;
  @BindView(R.id.image_top) ImageView imageTop;
  @BindView(R.id.layoutPhoto) FrameLayout layoutPhoto;
  @BindView(R.id.layout_menu_ads) LinearLayout layoutAds;
  @BindView(R.id.btn_make_status) ImageView btnMakeStatus;
  @BindView(R.id.btn_template_status) ImageView btnTemplateStatus;
  @BindView(R.id.btn_my_status) ImageView btnMyStatus;
  @BindView(R.id.btn_ad_beauty) ImageView btnMakeBeauty;
  @BindView(R.id.btnAds) ImageView btnAds;

  private MenuNative(MenuActivityNative menuActivity) {
    this.menuActivity = menuActivity;
    // Must run first, because every line below dereferences the bound fields. Binding throws if
    // the activity's layout lacks one of the ids.
    ButterKnife.bind(this, menuActivity.getWindow().getDecorView());
    // Hands each tappable image and this object, which implements OnCustomClickListener, to
    // UtilLib, so that OnCustomClick can pick the action by view id.
    UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(imgTut, this);
    UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(imgAppHot, this);
    UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnMakeStatus, this);
    UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnTemplateStatus, this);
    UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnMyStatus, this);
    UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnMakeBeauty, this);

    // set kích thước cho logo trên cùng
    DisplayMetrics displayInfo = ExtraUtils.getDisplayInfo();
    // Sizes are scaled from a 720-pixel-wide design, keeping the aspect ratio, and multiplying
    // before dividing limits integer truncation. For a 1080-pixel screen: 678*1080/720 = 1017
    // wide, and 1017*611/678 = 916 high.
    int width = 678 * displayInfo.widthPixels / 720;
    int height = width * 611 / 678;
    imageTop.getLayoutParams().width = width;
    imageTop.getLayoutParams().height = height;
    // set kích thước cho banner tutorial
    width = 216 * displayInfo.widthPixels / 720;
    // The same scaling is shared by both small banners; at 1080 pixels they are 324 wide and 84
    // high.
    height = width * 56 / 216;
    imgAppHot.getLayoutParams().width = width;
    imgAppHot.getLayoutParams().height = height;
    imgTut.getLayoutParams().width = width;
    imgTut.getLayoutParams().height = height;
    // set kích thước cho các nút menu
    width = 303 * displayInfo.widthPixels / 720;
    // Shared by all four menu buttons; at 1080 pixels they are 454 wide (454.5 truncated) and 238
    // high.
    height = width * 159 / 303;
    btnMakeStatus.getLayoutParams().width = width;
    btnMakeStatus.getLayoutParams().height = height;
    btnTemplateStatus.getLayoutParams().width = width;
    btnTemplateStatus.getLayoutParams().height = height;
    btnMyStatus.getLayoutParams().width = width;
    btnMyStatus.getLayoutParams().height = height;
    btnMakeBeauty.getLayoutParams().width = width;
    btnMakeBeauty.getLayoutParams().height = height;
    // set animation for icon ads
    btnAds.setImageResource(R.drawable.trigger_ads_menu);
    AnimationDrawable frameAnimation = (AnimationDrawable) btnAds.getDrawable();
    // The fades and the start run only when the image resource produced a drawable.
    if (frameAnimation != null) {
      frameAnimation.setEnterFadeDuration(900);
      frameAnimation.setExitFadeDuration(900);
      frameAnimation.start();
    }
    UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnAds, this);

    // Runs last, after every view has been sized and registered.
    loadAds();
  }

  /**
   * hàm để load ads
   */
  private void loadAds() {
    // Chooses between a 300dp advanced ad and a 250dp banner, both placed in layoutAds. Their
    // callbacks can fire after the constructor has returned.
    if (AdManager.getInstance().isAdvanced()) {
      AdManager.getInstance()
          .createAdvancedAndAddView(menuActivity, layoutAds, CustomLayoutAdvanced.getAdMobView300dpForMenuLeftOrSave(menuActivity),
              CustomLayoutAdvanced.getFacebookView300dpForMenuLeftOrSave(menuActivity), AdSizeAdvanced.HEIGHT_300DP, new OnAdsListener() {

                @Override
                public void OnLoaded(AdNetworks type) {
                  // set lại kích thước cho layout để ko hiện ra background
                  int heightAds = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_300DP.getValue(), menuActivity);
                  // The cast needs layoutPhoto's parent to be a LinearLayout. The height becomes
                  // the ad height in pixels, so 300dp at density 3 gives 900.
                  LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutPhoto.getLayoutParams();
                  layoutParams.height = heightAds;
                  layoutPhoto.setLayoutParams(layoutParams);
                  // Only the advanced path paints the container white.
                  layoutPhoto.setBackgroundColor(Color.WHITE);
                }

                @Override
                public void OnLoadFail() {
                }

                @Override
                public void OnCloseAds() {
                }
              }, menuActivity.keyManagerAdMain);
    } else {
      // The same banner size is read again in OnLoaded, so the container matches it: 250dp at
      // density 2 gives 500 pixels.
      AdSizeBanner adSizeBanner = AdSizeBanner.HEIGHT_250DP;
      AdManager.getInstance().createBanner(menuActivity, layoutAds, adSizeBanner, new OnAdsListener() {

        @Override
        public void OnLoaded(AdNetworks type) {
          // set lại kích thước cho layout để ko hiện ra background
          int heightAds = (int) ExtraUtils.convertDpToPixel(adSizeBanner.getValue(), menuActivity);
          LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutPhoto.getLayoutParams();
          layoutParams.height = heightAds;
          layoutPhoto.setLayoutParams(layoutParams);
        }

        @Override
        public void OnLoadFail() {

        }

        @Override
        public void OnCloseAds() {

        }
      }, menuActivity.keyManagerAdMain);
    }
  }

  /**
   * hàm để ẩn hiện layout quảng cáo trên menu
   */
  public void showMenuNativeAds(boolean isVisible) {
    // INVISIBLE keeps the ad area's space in the layout, so hiding it does not shift the views
    // around it.
    int stateAds = isVisible ? View.VISIBLE : View.INVISIBLE;
    layoutAds.setVisibility(stateAds);
  }

  /**
   * hàm để set margin dưới bước có banner quảng cáo
   */
  private void setMargin(ImageView mImageView, int marginBottom) {
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
    params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, marginBottom);
  }

  /**
   * hàm để mở amrket -> đánh giá mình = app
   */
  private void rateUs() {
    // show your app
    UtilLib.getInstance().showDetailApp(menuActivity, "com.AldaRen.QuotesMaker");
  }

  /**
   * hàm để mở amrket -> myListApp trên google play
   */
  private void getMore() {
    // next my list app on google play
    UtilLib.getInstance().nextMyListAppOnGooglePlay(menuActivity, AppConst.NAME_STORE);
  }

  @Override
  public void OnCustomClick(View view, MotionEvent motionEvent) {
    // Ids not listed here are ignored.
    switch (view.getId()) {
      case R.id.btn_make_status: {
        menuActivity.gotoMainActivity();
        break;
      }
      case R.id.btn_template_status: {
        menuActivity.gotoStatusOnline();
        break;
      }
      case R.id.btn_my_status: {
        // REQUEST_CODE_NEXT_MY_PHOTO is the request code passed with the storage permission check.
        // When the check fails, this tap opens nothing.
        if (UtilLib.getInstance().isPermissionAllow(menuActivity, MenuActivityNative.REQUEST_CODE_NEXT_MY_PHOTO, Manifest.permission.READ_EXTERNAL_STORAGE)) {
          menuActivity.openMyPhoto();
        }
        break;
      }
      // Opens the store page of another package through UtilLib.
      case R.id.btn_ad_beauty: {
        // show your app
        UtilLib.getInstance().showDetailApp(menuActivity, "com.AldaRen.MusicVideoMaker");
        break;
      }
      case R.id.image_app_hot: {
        // This image opens SettingActivity.
        Intent intent = new Intent(menuActivity, SettingActivity.class);
        menuActivity.startActivity(intent);
        break;
      }
      case R.id.image_tutorial: {
        menuActivity.showTutorial();
        break;
      }
      case R.id.btnAds: {
        // The animated ad icon toggles the activity's slide menu rather than showing an ad.
        menuActivity.toggleSlideMenu();
        break;
      }
    }
  }

  /**
   * Does nothing; the actions for the menu images are chosen in OnCustomClick.
   */
  @Override
  public void onClick(View view) {

  }
}
