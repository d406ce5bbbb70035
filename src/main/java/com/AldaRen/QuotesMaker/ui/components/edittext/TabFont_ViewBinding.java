/*
 * Copies three views of the TabFont panel out of a source view into the target's fields by id, and
 * unbind clears those fields again. The constructor is meant for the UI thread and throws if any
 * of the three ids is missing or holds another view type. unbind works once and throws
 * IllegalStateException on a second call.
 */
package com.AldaRen.QuotesMaker.ui.components.edittext;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.AldaRen.QuotesMaker.R;

public class TabFont_ViewBinding implements Unbinder {
  private TabFont target;

  @UiThread
  public TabFont_ViewBinding(TabFont target, View source) {
    this.target = target;

    target.tabFont = Utils.findRequiredViewAsType(source, R.id.tabFont, "field 'tabFont'", LinearLayout.class);
    target.listTabFont = Utils.findRequiredViewAsType(source, R.id.list_tab_font, "field 'listTabFont'", ListView.class);
    target.viewClickFont = Utils.findRequiredViewAsType(source, R.id.viewClickFont, "field 'viewClickFont'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFont target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabFont = null;
    target.listTabFont = null;
    target.viewClickFont = null;
  }
}
