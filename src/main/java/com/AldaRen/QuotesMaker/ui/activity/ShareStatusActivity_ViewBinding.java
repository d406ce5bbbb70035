/*
 * Binds the views of a ShareStatusActivity layout to the activity's fields and later clears them,
 * using ButterKnife's Unbinder contract. The one-argument constructor searches the whole window;
 * the two-argument one searches a given root view and assigns each matching field, failing if a
 * view is missing or of the wrong class. unbind may run only once: it drops the target reference
 * first and then nulls every bound field, so the activity no longer holds its views.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.AldaRen.QuotesMaker.R;

public class ShareStatusActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private ShareStatusActivity target;

  @UiThread
  public ShareStatusActivity_ViewBinding(ShareStatusActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareStatusActivity_ViewBinding(ShareStatusActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
    target.textPhotoPath = Utils.findRequiredViewAsType(source, R.id.text_save_path, "field 'textPhotoPath'", TextView.class);
    target.buttonBackHome = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'buttonBackHome'", ImageView.class);
    target.buttonTopAds = Utils.findRequiredViewAsType(source, R.id.image_right_ads, "field 'buttonTopAds'", ImageView.class);
    // The two shadow views are bound as plain View, so no cast is made for them.
    target.viewShadowTop = Utils.findRequiredView(source, R.id.view_shadow_top_common, "field 'viewShadowTop'");
    target.viewShadowBottom = Utils.findRequiredView(source, R.id.view_shadow_bottom_common, "field 'viewShadowBottom'");
    // These fields are bound as LinearLayout, so a layout using another view class for these ids
    // fails the cast here.
    target.mImageShare = Utils.findRequiredViewAsType(source, R.id.image_share_photo, "field 'mImageShare'", LinearLayout.class);
    target.mImageDownload = Utils.findRequiredViewAsType(source, R.id.image_download, "field 'mImageDownload'", LinearLayout.class);
    target.mImageVideoMaker = Utils.findRequiredViewAsType(source, R.id.image_video_maker, "field 'mImageVideoMaker'", LinearLayout.class);
    target.rootFooter = Utils.findRequiredViewAsType(source, R.id.linear_root_footer, "field 'rootFooter'", LinearLayout.class);
    target.mLayoutAds = Utils.findRequiredViewAsType(source, R.id.layoutAds, "field 'mLayoutAds'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_status_photo, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareStatusActivity target = this.target;
    // A second call fails at once instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textPhotoPath = null;
    target.buttonBackHome = null;
    target.buttonTopAds = null;
    target.viewShadowTop = null;
    target.viewShadowBottom = null;
    target.mImageShare = null;
    target.mImageDownload = null;
    target.mImageVideoMaker = null;
    target.rootFooter = null;
    target.mLayoutAds = null;
    target.mViewPager = null;
  }
}
