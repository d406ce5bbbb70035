/*
 * Assigns the views of ManagerTextEditor from a root view and clears them again, as ButterKnife's
 * Unbinder for that class. The constructor resolves each id under source once and casts it to the
 * type of the target field. Those types are a StrokedTextView for the status text, RelativeLayouts
 * for the containers and tool buttons, ImageViews for the icons and the back and tutorial buttons,
 * plus one EditText and one ScrollView. unbind is allowed once and nulls the 26 fields set here.
 */
package com.AldaRen.QuotesMaker.ui.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.ui.widget.StrokedTextView;

/**
 * The Class ManagerTextEditor_ViewBinding.
 */
public class ManagerTextEditor_ViewBinding implements Unbinder {
	
	/** The target. */
	private ManagerTextEditor target;

	/**
	 * Instantiates a new manager text editor_ view binding.
	 *
	 * @param target the target
	 * @param source the source
	 */
	@UiThread
	public ManagerTextEditor_ViewBinding(ManagerTextEditor target, View source) {
		// Stored so unbind can find the bound object; null afterwards means the bindings were
		// already cleared.
		this.target = target;

		// The status view must be a StrokedTextView; a plain TextView under this id would make the
		// lookup throw instead of returning.
		target.ed_txtStatus = Utils.findRequiredViewAsType(source, R.id.ed_txtStatus, "field 'ed_txtStatus'", StrokedTextView.class);
		// These five containers are all typed RelativeLayout; if the layout changes one to another
		// ViewGroup, the class argument here and the field declaration in ManagerTextEditor must
		// change together.
		target.ed_root_layoutEditText = Utils.findRequiredViewAsType(source, R.id.ed_root_layoutEditText, "field 'ed_root_layoutEditText'", RelativeLayout.class);
		target.ed_layoutTop = Utils.findRequiredViewAsType(source, R.id.ed_layoutTop, "field 'ed_layoutTop'", RelativeLayout.class);
		target.ed_layoutCenter = Utils.findRequiredViewAsType(source, R.id.ed_layoutCenter, "field 'ed_layoutCenter'", RelativeLayout.class);
		target.ed_layoutBottom = Utils.findRequiredViewAsType(source, R.id.ed_layoutBottom, "field 'ed_layoutBottom'", RelativeLayout.class);
		target.ed_layoutOfEditText = Utils.findRequiredViewAsType(source, R.id.ed_layoutOfEditText, "field 'ed_layoutOfEditText'", RelativeLayout.class);
		target.ed_btnBack = Utils.findRequiredViewAsType(source, R.id.ed_btnBack, "field 'ed_btnBack'", ImageView.class);
		target.ed_btnTutorial = Utils.findRequiredViewAsType(source, R.id.ed_btnTutorial, "field 'ed_btnTutorial'", ImageView.class);
		target.ed_txtTitle = Utils.findRequiredViewAsType(source, R.id.ed_txtTitle, "field 'ed_txtTitle'", TextView.class);
		target.ed_layoutBottomTools = Utils.findRequiredViewAsType(source, R.id.ed_layoutBottomTools, "field 'ed_layoutBottomTools'", LinearLayout.class);
		target.ed_btnSave = Utils.findRequiredViewAsType(source, R.id.ed_btnSave, "field 'ed_btnSave'", LinearLayout.class);
		// Field name and id differ: ed_btnDoneEditText is filled from R.id.ed_btnApplyEditText, so
		// the layout must carry the apply id, while any error message quotes the field name.
		target.ed_btnDoneEditText = Utils.findRequiredViewAsType(source, R.id.ed_btnApplyEditText, "field 'ed_btnDoneEditText'", LinearLayout.class);
		// The six tool buttons for text, border, font, size, color and style are RelativeLayouts,
		// each paired with an ImageView icon bound a few lines below.
		target.ed_btnText = Utils.findRequiredViewAsType(source, R.id.ed_btnText, "field 'ed_btnText'", RelativeLayout.class);
		target.ed_btnBorder = Utils.findRequiredViewAsType(source, R.id.ed_btnBorder, "field 'ed_btnBorder'", RelativeLayout.class);
		target.ed_btnFont = Utils.findRequiredViewAsType(source, R.id.ed_btnFont, "field 'ed_btnFont'", RelativeLayout.class);
		target.ed_btnSize = Utils.findRequiredViewAsType(source, R.id.ed_btnSize, "field 'ed_btnSize'", RelativeLayout.class);
		target.ed_btnColor = Utils.findRequiredViewAsType(source, R.id.ed_btnColor, "field 'ed_btnColor'", RelativeLayout.class);
		target.ed_btnStyle = Utils.findRequiredViewAsType(source, R.id.ed_btnStyle, "field 'ed_btnStyle'", RelativeLayout.class);
		target.ed_iconText = Utils.findRequiredViewAsType(source, R.id.ed_iconText, "field 'ed_iconText'", ImageView.class);
		target.ed_iconBorder = Utils.findRequiredViewAsType(source, R.id.ed_iconBorder, "field 'ed_iconBorder'", ImageView.class);
		target.ed_iconFont = Utils.findRequiredViewAsType(source, R.id.ed_iconFont, "field 'ed_iconFont'", ImageView.class);
		target.ed_iconSize = Utils.findRequiredViewAsType(source, R.id.ed_iconSize, "field 'ed_iconSize'", ImageView.class);
		target.ed_iconColor = Utils.findRequiredViewAsType(source, R.id.ed_iconColor, "field 'ed_iconColor'", ImageView.class);
		target.ed_iconStyle = Utils.findRequiredViewAsType(source, R.id.ed_iconStyle, "field 'ed_iconStyle'", ImageView.class);
		// A missing ed_editText or scrollLayoutOfEditText id throws here at construction rather
		// than on first use.
		target.ed_editText = Utils.findRequiredViewAsType(source, R.id.ed_editText, "field 'ed_editText'", EditText.class);
		target.scrollLayoutOfEditText = Utils.findRequiredViewAsType(source, R.id.scrollLayoutOfEditText, "field 'scrollLayoutOfEditText'", ScrollView.class);
	}

	/* (non-Javadoc)
	 * @see butterknife.Unbinder#unbind()
	 */
	@Override
	@CallSuper
	public void unbind() {
		ManagerTextEditor target = this.target;
		// Rejects a repeated unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Each field set in the constructor is nulled in the same order; adding a binding above
		// needs a matching line here, or that view stays referenced after unbind.
		target.ed_txtStatus = null;
		target.ed_root_layoutEditText = null;
		target.ed_layoutTop = null;
		target.ed_layoutCenter = null;
		target.ed_layoutBottom = null;
		target.ed_layoutOfEditText = null;
		target.ed_btnBack = null;
		target.ed_btnTutorial = null;
		target.ed_txtTitle = null;
		target.ed_layoutBottomTools = null;
		target.ed_btnSave = null;
		target.ed_btnDoneEditText = null;
		target.ed_btnText = null;
		target.ed_btnBorder = null;
		target.ed_btnFont = null;
		target.ed_btnSize = null;
		target.ed_btnColor = null;
		target.ed_btnStyle = null;
		target.ed_iconText = null;
		target.ed_iconBorder = null;
		target.ed_iconFont = null;
		target.ed_iconSize = null;
		target.ed_iconColor = null;
		target.ed_iconStyle = null;
		target.ed_editText = null;
		target.scrollLayoutOfEditText = null;
	}
}
