/*
 * Binds StatusOnlineActivity's title bar views to its fields and sends taps on the back icon to
 * the activity's onClick through ButterKnife's debouncing listener. The tapped view is kept in
 * imageBackView so unbind can detach the listener after the fields are cleared. unbind may run
 * only once; it clears the target, all four fields and that listener.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.AldaRen.QuotesMaker.R;

public class StatusOnlineActivity_ViewBinding implements Unbinder {
  private StatusOnlineActivity target;

  /**
   * Kept apart from the target's field so the listener can still be removed after that field is
   * nulled.
   */
  private View imageBackView;

  @UiThread
  public StatusOnlineActivity_ViewBinding(StatusOnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatusOnlineActivity_ViewBinding(final StatusOnlineActivity target, View source) {
    this.target = target;

    target.rootHeader = Utils.findRequiredViewAsType(source, R.id.root_title_bar, "field 'rootHeader'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the click handler, hence the combined name in the error
    // text.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'buttonBackHome' and method 'onClick'");
    target.buttonBackHome = Utils.castView(view, R.id.image_back, "field 'buttonBackHome'", ImageView.class);
    imageBackView = view;
    // Debouncing drops extra taps that arrive in quick succession, so a double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.imageWrite = Utils.findRequiredViewAsType(source, R.id.image_write_status, "field 'imageWrite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusOnlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootHeader = null;
    target.buttonBackHome = null;
    target.textTitle = null;
    target.imageWrite = null;

    // Detaching the listener drops its reference to the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
