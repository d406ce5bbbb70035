/*
 * Binds MenuNative's ten view fields from a given source view and clears them on unbind, with the
 * same lookup-then-null pattern as the activity binding. MenuNative's constructor calls
 * ButterKnife.bind with the activity's decor view, which reaches this constructor, so every id
 * below must exist in the activity's layout.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.AldaRen.QuotesMaker.R;

public class MenuNative_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards.
   */
  private MenuNative target;

  @UiThread
  public MenuNative_ViewBinding(MenuNative target, View source) {
    this.target = target;

    // Assignment order differs from MenuNative's declaration order, which is harmless because each
    // assignment stands alone. A missing id or a wrong view class stops binding with an exception.
    target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layoutPhoto, "field 'layoutPhoto'", FrameLayout.class);
    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layout_menu_ads, "field 'layoutAds'", LinearLayout.class);
    target.imageTop = Utils.findRequiredViewAsType(source, R.id.image_top, "field 'imageTop'", ImageView.class);
    target.imgTut = Utils.findRequiredViewAsType(source, R.id.image_tutorial, "field 'imgTut'", ImageView.class);
    target.imgAppHot = Utils.findRequiredViewAsType(source, R.id.image_app_hot, "field 'imgAppHot'", ImageView.class);
    target.btnMakeStatus = Utils.findRequiredViewAsType(source, R.id.btn_make_status, "field 'btnMakeStatus'", ImageView.class);
    target.btnTemplateStatus = Utils.findRequiredViewAsType(source, R.id.btn_template_status, "field 'btnTemplateStatus'", ImageView.class);
    target.btnMyStatus = Utils.findRequiredViewAsType(source, R.id.btn_my_status, "field 'btnMyStatus'", ImageView.class);
    target.btnMakeBeauty = Utils.findRequiredViewAsType(source, R.id.btn_ad_beauty, "field 'btnMakeBeauty'", ImageView.class);
    target.btnAds = Utils.findRequiredViewAsType(source, R.id.btnAds, "field 'btnAds'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuNative target = this.target;
    // Stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPhoto = null;
    target.layoutAds = null;
    target.imageTop = null;
    target.imgTut = null;
    target.imgAppHot = null;
    target.btnMakeStatus = null;
    target.btnTemplateStatus = null;
    target.btnMyStatus = null;
    target.btnMakeBeauty = null;
    target.btnAds = null;
  }
}
