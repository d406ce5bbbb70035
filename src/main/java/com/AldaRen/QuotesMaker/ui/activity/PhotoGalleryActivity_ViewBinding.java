/*
 * Connects the gallery activity's annotated fields and its back-button click to views in its
 * layout, and clears them again on unbind. The constructor searches the given root view, fails if
 * any required view is missing, stores each one on the target activity and installs a click
 * listener that calls the activity's onClick. unbind nulls those fields, removes the listener and
 * can run only once.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.AldaRen.QuotesMaker.R;

public class PhotoGalleryActivity_ViewBinding implements Unbinder {
  private PhotoGalleryActivity target;

  private View viewImageBack;

  @UiThread
  public PhotoGalleryActivity_ViewBinding(PhotoGalleryActivity target) {
    // The window's decor view is the root of the whole window, so every view in the activity's
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoGalleryActivity_ViewBinding(final PhotoGalleryActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws at once, quoting the field name in the message,
    // instead of leaving a null field.
    target.mLayoutAds = Utils.findRequiredViewAsType(source, R.id.layout_ad_gallery, "field 'mLayoutAds'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'buttonBackHome' and method 'onClick'");
    target.buttonBackHome = Utils.castView(view, R.id.image_back, "field 'buttonBackHome'", ImageView.class);
    // Kept so unbind can remove the listener even after the activity's field is cleared.
    viewImageBack = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow_top_common, "field 'viewShadow'");
    target.gridPhoto = Utils.findRequiredViewAsType(source, R.id.grid_gallery_photo, "field 'gridPhoto'", GridView.class);
    target.rootEmptyPhoto = Utils.findRequiredViewAsType(source, R.id.linear_root_photo_empty, "field 'rootEmptyPhoto'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoGalleryActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutAds = null;
    target.textTitle = null;
    target.buttonBackHome = null;
    target.viewShadow = null;
    target.gridPhoto = null;
    target.rootEmptyPhoto = null;

    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
  }
}
