/*
 * A ButterKnife view binding. The constructor looks up three views in source by id and stores them
 * in the fragment's fields, and unbind sets those fields back to null. findRequiredViewAsType
 * fails with the quoted field name when an id is missing or points to a view of another type.
 */
package com.AldaRen.QuotesMaker.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.AldaRen.QuotesMaker.R;

public final class ListStatusTextFragment_ViewBinding implements Unbinder {
  private ListStatusTextFragment target;

  @UiThread
  public ListStatusTextFragment_ViewBinding(ListStatusTextFragment target, View source) {
    this.target = target;

    target.mGridStatus = Utils.findRequiredViewAsType(source, R.id.grid_status, "field 'mGridStatus'", GridView.class);
    target.imageLoadError = Utils.findRequiredViewAsType(source, R.id.image_load_error, "field 'imageLoadError'", ImageView.class);
    target.mLayoutAdmob = Utils.findRequiredViewAsType(source, R.id.layoutAds, "field 'mLayoutAdmob'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ListStatusTextFragment target = this.target;
    // A second unbind is an error, and nulling target right after the check is what lets the next
    // call detect it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the references so that the fragment no longer holds its views once unbound.
    target.mGridStatus = null;
    target.imageLoadError = null;
    target.mLayoutAdmob = null;
  }
}
