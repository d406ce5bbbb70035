/*
 * Fills ManagerViewTopBottom's package-private view fields from a view hierarchy and clears them
 * again on unbind. The constructor looks up each id in source and casts it to the field's type,
 * using the quoted field description in the error raised when a view is missing or has the wrong
 * type. unbind may be called once; it drops the target reference first and then nulls every field
 * so the views are no longer held.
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

public class ManagerViewTopBottom_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the bindings as already released.
     */
    private ManagerViewTopBottom target;

    @UiThread
    public ManagerViewTopBottom_ViewBinding(ManagerViewTopBottom target, View source) {
        this.target = target;

        target.layoutTopPhotoEditor = Utils.findRequiredViewAsType(source, R.id.layoutTopPhotoEditor, "field 'layoutTopPhotoEditor'", RelativeLayout.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", RelativeLayout.class);
        target.btnBackground = Utils.findRequiredViewAsType(source, R.id.btnBackground, "field 'btnBackground'", LinearLayout.class);
        target.btnSticker = Utils.findRequiredViewAsType(source, R.id.btnSticker, "field 'btnSticker'", LinearLayout.class);
        target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", LinearLayout.class);
        target.btnSaveShare = Utils.findRequiredViewAsType(source, R.id.btnSaveShare, "field 'btnSaveShare'", LinearLayout.class);
        target.btnEditPhoto = Utils.findRequiredViewAsType(source, R.id.btnEditPhoto, "field 'btnEditPhoto'", LinearLayout.class);
        target.iconBackground = Utils.findRequiredViewAsType(source, R.id.iconBackground, "field 'iconBackground'", ImageView.class);
        target.iconSticker = Utils.findRequiredViewAsType(source, R.id.iconSticker, "field 'iconSticker'", ImageView.class);
        target.iconText = Utils.findRequiredViewAsType(source, R.id.iconText, "field 'iconText'", ImageView.class);
        target.iconSaveShare = Utils.findRequiredViewAsType(source, R.id.iconSaveShare, "field 'iconSaveShare'", ImageView.class);
        target.layoutBottomTools = Utils.findRequiredViewAsType(source, R.id.layoutBottomTools, "field 'layoutBottomTools'", LinearLayout.class);
        // The field name and the layout id differ here: btnBack is bound to
        // R.id.btnBackPhotoEditor, which is the id the View onClick in ManagerViewTopBottom
        // matches on.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBackPhotoEditor, "field 'btnBack'", ImageView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManagerViewTopBottom target = this.target;
        // A second unbind throws instead of silently doing nothing, because the first call already
        // nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTopPhotoEditor = null;
        target.layoutBottom = null;
        target.btnBackground = null;
        target.btnSticker = null;
        target.btnText = null;
        target.btnSaveShare = null;
        target.btnEditPhoto = null;
        target.iconBackground = null;
        target.iconSticker = null;
        target.iconText = null;
        target.iconSaveShare = null;
        target.layoutBottomTools = null;
        target.btnBack = null;
        target.btnSave = null;
    }
}
