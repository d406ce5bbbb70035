/*
 * Copies the five views of the TabSize panel out of a source view into the target's fields by id:
 * the panel, its overlay, the two step buttons and the value label. unbind sets them back to null.
 * The constructor is meant for the UI thread and throws when a required id is absent or holds
 * another view type.
 */
package com.AldaRen.QuotesMaker.ui.components.edittext;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.AldaRen.QuotesMaker.R;

public class TabSize_ViewBinding implements Unbinder {
  private TabSize target;

  @UiThread
  public TabSize_ViewBinding(TabSize target, View source) {
    this.target = target;

    target.tabSize = Utils.findRequiredViewAsType(source, R.id.tabSize, "field 'tabSize'", LinearLayout.class);
    target.viewClickSize = Utils.findRequiredViewAsType(source, R.id.viewClickSize, "field 'viewClickSize'", RelativeLayout.class);
    target.btnDown = Utils.findRequiredViewAsType(source, R.id.btnDown, "field 'btnDown'", TextView.class);
    target.btnUp = Utils.findRequiredViewAsType(source, R.id.btnUp, "field 'btnUp'", TextView.class);
    target.txtSize = Utils.findRequiredViewAsType(source, R.id.txtSize, "field 'txtSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabSize target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSize = null;
    target.viewClickSize = null;
    target.btnDown = null;
    target.btnUp = null;
    target.txtSize = null;
  }
}
