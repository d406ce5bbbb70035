/*
 * Connects the views of a PhotoEditorNative layout, including the zoom, image and sticker views,
 * to the activity's fields. The constructor assigns each view found by id, and unbind sets the
 * same fields back to null. A binding can be released once; a second unbind throws.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.AldaRen.QuotesMaker.R;
import com.xiaopo.flying.photo.ScaleImageView;
import com.xiaopo.flying.photo.ZoomLayout;
import com.xiaopo.flying.sticker.StickerView;

public class PhotoEditorNative_ViewBinding implements Unbinder {
    private PhotoEditorNative target;

    @UiThread
    public PhotoEditorNative_ViewBinding(PhotoEditorNative photoEditorNative) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity.
        this(photoEditorNative, photoEditorNative.getWindow().getDecorView());
    }

    @UiThread
    public PhotoEditorNative_ViewBinding(PhotoEditorNative photoEditorNative, View view) {
        this.target = photoEditorNative;
        // A missing id or a view of the wrong class makes the lookup throw, with the quoted field
        // name in the message.
        photoEditorNative.txtStatusTemp = Utils.findRequiredViewAsType(view, R.id.txtStatusTemp, "field 'txtStatusTemp'", TextView.class);
        photoEditorNative.layoutRootSticker = Utils.findRequiredViewAsType(view, R.id.root_layout_sticker_view, "field 'layoutRootSticker'", RelativeLayout.class);
        photoEditorNative.layoutZoom = Utils.findRequiredViewAsType(view, R.id.layout_zoom_photo, "field 'layoutZoom'", ZoomLayout.class);
        photoEditorNative.photoMain = Utils.findRequiredViewAsType(view, R.id.photo_main, "field 'photoMain'", ScaleImageView.class);
        photoEditorNative.stickerView = Utils.findRequiredViewAsType(view, R.id.sticker_view, "field 'stickerView'", StickerView.class);
        photoEditorNative.layoutAdsPhotoEditor = Utils.findRequiredViewAsType(view, R.id.layoutAdsPhotoEditor, "field 'layoutAdsPhotoEditor'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoEditorNative photoEditorNative = this.target;
        // A null target means unbind already ran, so this call fails rather than clearing the
        // fields twice.
        if (photoEditorNative == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Setting every bound field to null releases the activity's references to these views.
        photoEditorNative.txtStatusTemp = null;
        photoEditorNative.layoutRootSticker = null;
        photoEditorNative.layoutZoom = null;
        photoEditorNative.photoMain = null;
        photoEditorNative.stickerView = null;
        photoEditorNative.layoutAdsPhotoEditor = null;
    }
}
