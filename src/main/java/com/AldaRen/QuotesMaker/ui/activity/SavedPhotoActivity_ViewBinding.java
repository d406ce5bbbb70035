/*
 * ButterKnife binding for SavedPhotoActivity, reached when the activity calls
 * ButterKnife.bind(this). The constructor finds each annotated view by id under a root view and
 * stores it in the matching activity field, cast to the declared type. unbind clears those fields
 * and refuses a second call. Binding must happen after the layout is set, or the required lookups
 * fail.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.AldaRen.QuotesMaker.R;

public class SavedPhotoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays non-null until unbind, which uses null to detect repeated
   * calls.
   */
  private SavedPhotoActivity target;

  @UiThread
  public SavedPhotoActivity_ViewBinding(SavedPhotoActivity target) {
    // The activity form searches from the window's decor view, so any view in the content layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SavedPhotoActivity_ViewBinding(SavedPhotoActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is of another type. The quoted field
    // name goes into that error message.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
    target.textPhotoPath = Utils.findRequiredViewAsType(source, R.id.text_save_path, "field 'textPhotoPath'", TextView.class);
    target.textHome = Utils.findRequiredViewAsType(source, R.id.text_action_bar_home, "field 'textHome'", TextView.class);
    target.buttonBackHome = Utils.findRequiredViewAsType(source, R.id.linear_back_save, "field 'buttonBackHome'", RelativeLayout.class);
    target.buttonTopAds = Utils.findRequiredViewAsType(source, R.id.image_right_ads, "field 'buttonTopAds'", ImageView.class);
    // The shadow fields are declared as plain View, so no type check is needed and the untyped
    // lookup is enough.
    target.viewShadowTop = Utils.findRequiredView(source, R.id.view_shadow_top_common, "field 'viewShadowTop'");
    target.viewShadowBottom = Utils.findRequiredView(source, R.id.view_shadow_bottom_common, "field 'viewShadowBottom'");
    target.mImageShare = Utils.findRequiredViewAsType(source, R.id.image_share_photo, "field 'mImageShare'", LinearLayout.class);
    target.mImageSetWallpaper = Utils.findRequiredViewAsType(source, R.id.image_set_wallpaper, "field 'mImageSetWallpaper'", LinearLayout.class);
    target.mImageVideoMaker = Utils.findRequiredViewAsType(source, R.id.image_video_maker, "field 'mImageVideoMaker'", LinearLayout.class);
    target.imagePhotoSaved = Utils.findRequiredViewAsType(source, R.id.image_photo_saved, "field 'imagePhotoSaved'", ImageView.class);
    target.rootFooter = Utils.findRequiredViewAsType(source, R.id.linear_root_footer, "field 'rootFooter'", LinearLayout.class);
    target.mLayoutAds = Utils.findRequiredViewAsType(source, R.id.layoutAds, "field 'mLayoutAds'", LinearLayout.class);
    target.btnShareFacebook = Utils.findRequiredViewAsType(source, R.id.btnShareFacebook, "field 'btnShareFacebook'", LinearLayout.class);
    target.btnShareInstagram = Utils.findRequiredViewAsType(source, R.id.btnShareInstagram, "field 'btnShareInstagram'", LinearLayout.class);
    target.btnShareGooglePlus = Utils.findRequiredViewAsType(source, R.id.btnShareGooglePlus, "field 'btnShareGooglePlus'", LinearLayout.class);
    target.btnShareMessageFacebook = Utils.findRequiredViewAsType(source, R.id.btnShareMessageFacebook, "field 'btnShareMessageFacebook'", LinearLayout.class);
    target.btnShareMessageMore = Utils.findRequiredViewAsType(source, R.id.btnShareMessageMore, "field 'btnShareMessageMore'", LinearLayout.class);
    target.btnShareTwitter = Utils.findRequiredViewAsType(source, R.id.btnShareTwitter, "field 'btnShareTwitter'", LinearLayout.class);
    target.btnShareZalo = Utils.findRequiredViewAsType(source, R.id.btnShareZalo, "field 'btnShareZalo'", LinearLayout.class);
    target.btnShareWeChat = Utils.findRequiredViewAsType(source, R.id.btnShareWeChat, "field 'btnShareWeChat'", LinearLayout.class);
    target.iconShareFacebook = Utils.findRequiredViewAsType(source, R.id.iconShareFacebook, "field 'iconShareFacebook'", ImageView.class);
    target.iconShareInstagram = Utils.findRequiredViewAsType(source, R.id.iconShareInstagram, "field 'iconShareInstagram'", ImageView.class);
    target.iconShareGooglePlus = Utils.findRequiredViewAsType(source, R.id.iconShareGooglePlus, "field 'iconShareGooglePlus'", ImageView.class);
    target.iconShareMessageFacebook = Utils.findRequiredViewAsType(source, R.id.iconShareMessageFacebook, "field 'iconShareMessageFacebook'", ImageView.class);
    target.iconShareMessageMore = Utils.findRequiredViewAsType(source, R.id.iconShareMessageMore, "field 'iconShareMessageMore'", ImageView.class);
    target.iconShareTwitter = Utils.findRequiredViewAsType(source, R.id.iconShareTwitter, "field 'iconShareTwitter'", ImageView.class);
    target.iconShareZalo = Utils.findRequiredViewAsType(source, R.id.iconShareZalo, "field 'iconShareZalo'", ImageView.class);
    target.iconShareWeChat = Utils.findRequiredViewAsType(source, R.id.iconShareWeChat, "field 'iconShareWeChat'", ImageView.class);
    target.textShareZalo = Utils.findRequiredViewAsType(source, R.id.textShareZalo, "field 'textShareZalo'", TextView.class);
    target.photoAdsSave = Utils.findRequiredViewAsType(source, R.id.photoAdsSave, "field 'photoAdsSave'", LinearLayout.class);
    target.photoRateSave = Utils.findRequiredViewAsType(source, R.id.photoRateSave, "field 'photoRateSave'", ImageView.class);
    target.btnAdsSave = Utils.findRequiredViewAsType(source, R.id.btnAdsSave, "field 'btnAdsSave'", TextView.class);
    target.btnRateSave = Utils.findRequiredViewAsType(source, R.id.btnRateSave, "field 'btnRateSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedPhotoActivity target = this.target;
    // A second unbind fails fast instead of silently nulling fields of an activity that is no
    // longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call hits the check above even if the clearing below
    // is interrupted.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree, so those views
    // can be reclaimed after unbinding.
    target.textTitle = null;
    target.textPhotoPath = null;
    target.textHome = null;
    target.buttonBackHome = null;
    target.buttonTopAds = null;
    target.viewShadowTop = null;
    target.viewShadowBottom = null;
    target.mImageShare = null;
    target.mImageSetWallpaper = null;
    target.mImageVideoMaker = null;
    target.imagePhotoSaved = null;
    target.rootFooter = null;
    target.mLayoutAds = null;
    target.btnShareFacebook = null;
    target.btnShareInstagram = null;
    target.btnShareGooglePlus = null;
    target.btnShareMessageFacebook = null;
    target.btnShareMessageMore = null;
    target.btnShareTwitter = null;
    target.btnShareZalo = null;
    target.btnShareWeChat = null;
    target.iconShareFacebook = null;
    target.iconShareInstagram = null;
    target.iconShareGooglePlus = null;
    target.iconShareMessageFacebook = null;
    target.iconShareMessageMore = null;
    target.iconShareTwitter = null;
    target.iconShareZalo = null;
    target.iconShareWeChat = null;
    target.textShareZalo = null;
    target.photoAdsSave = null;
    target.photoRateSave = null;
    target.btnAdsSave = null;
    target.btnRateSave = null;
  }
}
