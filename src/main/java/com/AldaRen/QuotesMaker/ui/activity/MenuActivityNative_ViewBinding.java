/*
 * Copies views from MenuActivityNative's layout into the activity's fields and later clears them
 * again. The constructor looks up each id under a source view, checks the view's class and assigns
 * it to the matching field. unbind drops the target and nulls the same fields, so the two lists
 * must stay in step whenever a field is added or removed.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.AldaRen.QuotesMaker.R;

public class MenuActivityNative_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated call is detected.
   */
  private MenuActivityNative target;

  @UiThread
  public MenuActivityNative_ViewBinding(MenuActivityNative target) {
    // With no explicit source, the window's decor view is searched, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivityNative_ViewBinding(MenuActivityNative target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, and the string names
    // the field in that message. Ids and field names do not always match; for example,
    // btnStoreMenuLeft reads R.id.btnHome and txtAd reads R.id.text_ad_top.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.textTitleMenuLeft = Utils.findRequiredViewAsType(source, R.id.text_action_bar_title, "field 'textTitleMenuLeft'", TextView.class);
    target.btnBackMenuLeft = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBackMenuLeft'", LinearLayout.class);
    target.btnStoreMenuLeft = Utils.findRequiredViewAsType(source, R.id.btnHome, "field 'btnStoreMenuLeft'", TextView.class);
    target.layoutScrollMenuLeft = Utils.findRequiredViewAsType(source, R.id.layoutScrollMenuLeft, "field 'layoutScrollMenuLeft'", ScrollView.class);
    target.txtMessageNetworkNotConnection = Utils.findRequiredViewAsType(source, R.id.txtMessageNetworkNotConnection, "field 'txtMessageNetworkNotConnection'", TextView.class);
    target.layoutMenuLeft = Utils.findRequiredViewAsType(source, R.id.layoutMenuLeft, "field 'layoutMenuLeft'", LinearLayout.class);
    target.layoutAdMenuLeft = Utils.findRequiredViewAsType(source, R.id.layoutAdMenuLeft, "field 'layoutAdMenuLeft'", LinearLayout.class);
    target.layoutTextTitleMore = Utils.findRequiredViewAsType(source, R.id.layoutTextTitleMore, "field 'layoutTextTitleMore'", LinearLayout.class);
    target.rootListApp = Utils.findRequiredViewAsType(source, R.id.relative_root_list_app, "field 'rootListApp'", RelativeLayout.class);
    target.txtAd = Utils.findRequiredViewAsType(source, R.id.text_ad_top, "field 'txtAd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuActivityNative target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.textTitleMenuLeft = null;
    target.btnBackMenuLeft = null;
    target.btnStoreMenuLeft = null;
    target.layoutScrollMenuLeft = null;
    target.txtMessageNetworkNotConnection = null;
    target.layoutMenuLeft = null;
    target.layoutAdMenuLeft = null;
    target.layoutTextTitleMore = null;
    target.rootListApp = null;
    target.txtAd = null;
  }
}
