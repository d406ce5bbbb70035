/*
 * Assigns and clears the five view fields of ManagerViewListBackground, as its ButterKnife
 * Unbinder. Each id is resolved once under source with a required type. unbind may run only once
 * and nulls the same five fields.
 */
package com.AldaRen.QuotesMaker.ui.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.AldaRen.QuotesMaker.R;

/**
 * The Class ManagerViewListBackground_ViewBinding.
 */
public class ManagerViewListBackground_ViewBinding implements Unbinder {
	
	/** The target. */
	private ManagerViewListBackground target;

	/**
	 * Instantiates a new manager view list background_ view binding.
	 *
	 * @param target the target
	 * @param source the source
	 */
	@UiThread
	public ManagerViewListBackground_ViewBinding(ManagerViewListBackground target, View source) {
		// Held for unbind; null means the bindings are cleared.
		this.target = target;

		// The field layoutParentListFrames is filled from the id layoutParentListBackground; the
		// names differ, and the error text uses the field name.
		target.layoutParentListFrames = Utils.findRequiredViewAsType(source, R.id.layoutParentListBackground, "field 'layoutParentListFrames'", RelativeLayout.class);
		// Must be a RecyclerView, since ManagerViewListBackground.init sets its layout manager and
		// adapter right after binding.
		target.layoutListBackground = Utils.findRequiredViewAsType(source, R.id.layoutListBackground, "field 'layoutListBackground'", RecyclerView.class);
		target.loadingListBackground = Utils.findRequiredViewAsType(source, R.id.loadingListBackground, "field 'loadingListBackground'", ProgressBar.class);
		target.btnPicBackground = Utils.findRequiredViewAsType(source, R.id.btnPicBackground, "field 'btnPicBackground'", TextView.class);
		target.layoutBackgroundClick = Utils.findRequiredViewAsType(source, R.id.layoutBackgroundClick, "field 'layoutBackgroundClick'", LinearLayout.class);
	}

	/* (non-Javadoc)
	 * @see butterknife.Unbinder#unbind()
	 */
	@Override
	@CallSuper
	public void unbind() {
		ManagerViewListBackground target = this.target;
		// A second call throws because the first one cleared the reference.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After these are nulled, a later setVisibility call would fail on a null
		// layoutParentListFrames.
		target.layoutParentListFrames = null;
		target.layoutListBackground = null;
		target.loadingListBackground = null;
		target.btnPicBackground = null;
		target.layoutBackgroundClick = null;
	}
}
