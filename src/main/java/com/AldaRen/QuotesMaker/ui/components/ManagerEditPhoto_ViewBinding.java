/*
 * Fills the view fields of ManagerEditPhoto from a root view and later clears them, acting as that
 * class's ButterKnife Unbinder. The constructor looks up each id under source and stores the typed
 * view into the matching package-private field of the target. That is why ManagerEditPhoto can
 * wire listeners in findID directly after ButterKnife.bind returns. unbind may run only once; it
 * drops the target reference and nulls the same fields the constructor set.
 */
package com.AldaRen.QuotesMaker.ui.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.AldaRen.QuotesMaker.R;

/**
 * The Class ManagerEditPhoto_ViewBinding.
 */
public class ManagerEditPhoto_ViewBinding implements Unbinder {
	
	/** The target. */
	private ManagerEditPhoto target;

	/**
	 * Instantiates a new manager edit photo_ view binding.
	 *
	 * @param target the target
	 * @param source the source
	 */
	@UiThread
	public ManagerEditPhoto_ViewBinding(ManagerEditPhoto target, View source) {
		// Kept so unbind can reach the same object; a null value here later marks the bindings as
		// cleared.
		this.target = target;

		// findRequiredViewAsType throws if no view with this id exists under source or if it is
		// not a LinearLayout; the quoted field name is what appears in that error message.
		target.btnCrop = Utils.findRequiredViewAsType(source, R.id.btnCrop, "field 'btnCrop'", LinearLayout.class);
		target.btnFlipV = Utils.findRequiredViewAsType(source, R.id.btnFlipV, "field 'btnFlipV'", LinearLayout.class);
		target.btnFlipH = Utils.findRequiredViewAsType(source, R.id.btnFlipH, "field 'btnFlipH'", LinearLayout.class);
		target.btnZoomIn = Utils.findRequiredViewAsType(source, R.id.btnZoomIn, "field 'btnZoomIn'", LinearLayout.class);
		target.btnZoomOut = Utils.findRequiredViewAsType(source, R.id.btnZoomOut, "field 'btnZoomOut'", LinearLayout.class);
		target.btnRotateL = Utils.findRequiredViewAsType(source, R.id.btnRotateL, "field 'btnRotateL'", LinearLayout.class);
		target.btnRotateR = Utils.findRequiredViewAsType(source, R.id.btnRotateR, "field 'btnRotateR'", LinearLayout.class);
		target.btnSaveEditPhoto = Utils.findRequiredViewAsType(source, R.id.btnSaveEditPhoto, "field 'btnSaveEditPhoto'", LinearLayout.class);
		target.layoutTopEditPhoto = Utils.findRequiredViewAsType(source, R.id.layoutTopEditPhoto, "field 'layoutTopEditPhoto'", RelativeLayout.class);
		target.layoutBottomEditPhoto = Utils.findRequiredViewAsType(source, R.id.layoutBottomEditPhoto, "field 'layoutBottomEditPhoto'", RelativeLayout.class);
		target.layoutRootEditPhoto = Utils.findRequiredViewAsType(source, R.id.layoutRootEditPhoto, "field 'layoutRootEditPhoto'", RelativeLayout.class);
		// btnBackEditPhoto is the only ImageView binding here, matching its declared type in
		// ManagerEditPhoto; changing the widget type for this id means changing both.
		target.btnBackEditPhoto = Utils.findRequiredViewAsType(source, R.id.btnBackEditPhoto, "field 'btnBackEditPhoto'", ImageView.class);
	}

	/* (non-Javadoc)
	 * @see butterknife.Unbinder#unbind()
	 */
	@Override
	@CallSuper
	public void unbind() {
		ManagerEditPhoto target = this.target;
		// A second unbind call fails here, because the first call already set the reference to
		// null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Once these are nulled, ManagerEditPhoto methods that touch its views, such as
		// onBackPressed reading layoutRootEditPhoto, would throw NullPointerException.
		target.btnCrop = null;
		target.btnFlipV = null;
		target.btnFlipH = null;
		target.btnZoomIn = null;
		target.btnZoomOut = null;
		target.btnRotateL = null;
		target.btnRotateR = null;
		target.btnSaveEditPhoto = null;
		target.layoutTopEditPhoto = null;
		target.layoutBottomEditPhoto = null;
		target.layoutRootEditPhoto = null;
		target.btnBackEditPhoto = null;
	}
}
