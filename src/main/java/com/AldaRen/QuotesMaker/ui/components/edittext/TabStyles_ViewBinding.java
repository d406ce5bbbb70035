/*
 * Connects the view fields of a TabStyles instance to the views of its layout, and disconnects
 * them again. The constructor looks up each id under source and stores the view in the matching
 * field, checking its type. unbind clears this binder's reference first, then sets every field to
 * null so the tab keeps no views. A second unbind throws.
 */
package com.AldaRen.QuotesMaker.ui.components.edittext;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.AldaRen.QuotesMaker.R;

public class TabStyles_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check uses it to reject a second unbind.
   */
  private TabStyles target;

  @UiThread
  public TabStyles_ViewBinding(TabStyles target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing under source or its view has another
    // class, so layout and field types must agree. The quoted field name is used only in that
    // error's message.
    target.tabStyles = Utils.findRequiredViewAsType(source, R.id.tabStyle, "field 'tabStyles'", LinearLayout.class);
    target.viewClickStyle = Utils.findRequiredViewAsType(source, R.id.viewClickStyle, "field 'viewClickStyle'", RelativeLayout.class);
    target.btnNormalStyle = Utils.findRequiredViewAsType(source, R.id.btnNormalStyle, "field 'btnNormalStyle'", LinearLayout.class);
    target.btnBoldStyle = Utils.findRequiredViewAsType(source, R.id.btnBoldStyle, "field 'btnBoldStyle'", LinearLayout.class);
    target.btnItalicStyle = Utils.findRequiredViewAsType(source, R.id.btnItalicStyle, "field 'btnItalicStyle'", LinearLayout.class);
    target.btnUnderlineStyle = Utils.findRequiredViewAsType(source, R.id.btnUnderlineStyle, "field 'btnUnderlineStyle'", LinearLayout.class);
    target.btnStrikeStyle = Utils.findRequiredViewAsType(source, R.id.btnStrikeStyle, "field 'btnStrikeStyle'", LinearLayout.class);
    target.btnGravityLeft = Utils.findRequiredViewAsType(source, R.id.btnGravityLeft, "field 'btnGravityLeft'", LinearLayout.class);
    target.btnGravityCenter = Utils.findRequiredViewAsType(source, R.id.btnGravityCenter, "field 'btnGravityCenter'", LinearLayout.class);
    target.btnGravityRight = Utils.findRequiredViewAsType(source, R.id.btnGravityRight, "field 'btnGravityRight'", LinearLayout.class);
    // The stroke and shadow controls each use plain TextViews: a down button, a value label, an up
    // button and a colour button.
    target.btnStrokeDownStyle = Utils.findRequiredViewAsType(source, R.id.btnStrokeDownStyle, "field 'btnStrokeDownStyle'", TextView.class);
    target.txtValueStroke = Utils.findRequiredViewAsType(source, R.id.txtValueStroke, "field 'txtValueStroke'", TextView.class);
    target.btnStrokeUpStyle = Utils.findRequiredViewAsType(source, R.id.btnStrokeUpStyle, "field 'btnStrokeUpStyle'", TextView.class);
    target.btnColorStrokeStyle = Utils.findRequiredViewAsType(source, R.id.btnColorStrokeStyle, "field 'btnColorStrokeStyle'", TextView.class);
    target.btnShadowDownStyle = Utils.findRequiredViewAsType(source, R.id.btnShadowDownStyle, "field 'btnShadowDownStyle'", TextView.class);
    target.txtValueShadow = Utils.findRequiredViewAsType(source, R.id.txtValueShadow, "field 'txtValueShadow'", TextView.class);
    target.btnShadowUpStyle = Utils.findRequiredViewAsType(source, R.id.btnShadowUpStyle, "field 'btnShadowUpStyle'", TextView.class);
    target.btnColorShadowStyle = Utils.findRequiredViewAsType(source, R.id.btnColorShadowStyle, "field 'btnColorShadowStyle'", TextView.class);
    target.layoutListStyles = Utils.findRequiredViewAsType(source, R.id.layoutListStyles, "field 'layoutListStyles'", RecyclerView.class);
    target.btnRandomStyles = Utils.findRequiredViewAsType(source, R.id.btnRandomStyles, "field 'btnRandomStyles'", TextView.class);
    target.btnClearStyles = Utils.findRequiredViewAsType(source, R.id.btnClearStyles, "field 'btnClearStyles'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Held in a local so the fields can still be cleared after this.target is set to null.
    TabStyles target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, so a field added there needs its own
    // line here too.
    target.tabStyles = null;
    target.viewClickStyle = null;
    target.btnNormalStyle = null;
    target.btnBoldStyle = null;
    target.btnItalicStyle = null;
    target.btnUnderlineStyle = null;
    target.btnStrikeStyle = null;
    target.btnGravityLeft = null;
    target.btnGravityCenter = null;
    target.btnGravityRight = null;
    target.btnStrokeDownStyle = null;
    target.txtValueStroke = null;
    target.btnStrokeUpStyle = null;
    target.btnColorStrokeStyle = null;
    target.btnShadowDownStyle = null;
    target.txtValueShadow = null;
    target.btnShadowUpStyle = null;
    target.btnColorShadowStyle = null;
    target.layoutListStyles = null;
    target.btnRandomStyles = null;
    target.btnClearStyles = null;
  }
}
