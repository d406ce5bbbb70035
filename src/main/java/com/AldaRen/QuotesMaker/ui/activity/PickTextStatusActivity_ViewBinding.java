/*
 * Connects the status-picking activity's annotated fields and its back and write-status clicks to
 * views in its layout, and clears them on unbind. The constructor searches the given root view,
 * fails if any required view is missing, stores each one on the target activity and gives both
 * buttons debouncing listeners that call its shared onClick, which switches on the view id. unbind
 * nulls the fields and listeners and can run only once.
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

public class PickTextStatusActivity_ViewBinding implements Unbinder {
  private PickTextStatusActivity target;

  private View viewImageBack;

  private View viewWriteStatus;

  @UiThread
  public PickTextStatusActivity_ViewBinding(PickTextStatusActivity target) {
    // Searching from the decor view covers every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickTextStatusActivity_ViewBinding(final PickTextStatusActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws at once, naming the field, rather than leaving it
    // null.
    target.rootHeader = Utils.findRequiredViewAsType(source, R.id.root_title_bar, "field 'rootHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'buttonBackHome' and method 'onClick'");
    target.buttonBackHome = Utils.castView(view, R.id.image_back, "field 'buttonBackHome'", ImageView.class);
    // Kept so unbind can detach this listener after the activity's own field is cleared.
    viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both listeners call the same onClick, which tells the buttons apart by view id.
        target.onClick(clickedView);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_write_status, "field 'btnWriteStatus' and method 'onClick'");
    target.btnWriteStatus = Utils.castView(view, R.id.image_write_status, "field 'btnWriteStatus'", ImageView.class);
    // Kept apart from the back button's view so each listener can be removed on its own.
    viewWriteStatus = view;
    // Repeated clicks arriving before the first is handled are dropped, so the write dialog is not
    // opened twice by one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickTextStatusActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootHeader = null;
    target.buttonBackHome = null;
    target.textTitle = null;
    target.btnWriteStatus = null;

    // Removing the listeners stops late clicks from calling onClick on an activity whose fields
    // are already null.
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewWriteStatus.setOnClickListener(null);
    viewWriteStatus = null;
  }
}
