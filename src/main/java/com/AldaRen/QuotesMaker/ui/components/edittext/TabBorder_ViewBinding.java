/*
 * Connects and disconnects TabBorder's @BindView fields. The constructor looks up each view by id
 * under source and stores it in the matching field of target, and unbind clears those fields
 * later. Each lookup requires the view to exist with the stated type, and the quoted field name
 * labels the error when it does not.
 */
package com.AldaRen.QuotesMaker.ui.components.edittext;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.AldaRen.QuotesMaker.R;

public class TabBorder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private TabBorder target;

  @UiThread
  public TabBorder_ViewBinding(TabBorder target, View source) {
    this.target = target;

    target.tabBorder = Utils.findRequiredViewAsType(source, R.id.tabBorder, "field 'tabBorder'", LinearLayout.class);
    target.btnColorBackground = Utils.findRequiredViewAsType(source, R.id.btnColorBackground, "field 'btnColorBackground'", TextView.class);
    target.btnColorBorder = Utils.findRequiredViewAsType(source, R.id.btnColorBorder, "field 'btnColorBorder'", TextView.class);
    target.seekBarAlphaBackground = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaBackground, "field 'seekBarAlphaBackground'", SeekBar.class);
    target.seekBarPadding = Utils.findRequiredViewAsType(source, R.id.seekBarPadding, "field 'seekBarPadding'", SeekBar.class);
    target.seekBarRadiusBorder = Utils.findRequiredViewAsType(source, R.id.seekBarRadiusBorder, "field 'seekBarRadiusBorder'", SeekBar.class);
    target.seekBarWidth = Utils.findRequiredViewAsType(source, R.id.seekBarWidth, "field 'seekBarWidth'", SeekBar.class);
    target.seekBarHeight = Utils.findRequiredViewAsType(source, R.id.seekBarHeight, "field 'seekBarHeight'", SeekBar.class);
    target.viewClickBorder = Utils.findRequiredViewAsType(source, R.id.viewClickBorder, "field 'viewClickBorder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabBorder target = this.target;
    // A second unbind call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above sees null on any later call.
    this.target = null;

    // Setting the view fields to null drops TabBorder's references to the views.
    target.tabBorder = null;
    target.btnColorBackground = null;
    target.btnColorBorder = null;
    target.seekBarAlphaBackground = null;
    target.seekBarPadding = null;
    target.seekBarRadiusBorder = null;
    target.seekBarWidth = null;
    target.seekBarHeight = null;
    target.viewClickBorder = null;
  }
}
