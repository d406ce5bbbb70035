/*
 * Connects the views of a PhotoDetailActivity layout to the activity's fields, and later
 * disconnects them. The constructor finds each view by id under a root view and stores it in the
 * matching field. unbind then sets those same fields to null. It must run after construction, and
 * only once per instance.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.AldaRen.QuotesMaker.R;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind clears it; a null value is how a repeated unbind is
     * detected.
     */
    private PhotoDetailActivity target;

    @UiThread
    public PhotoDetailActivity_ViewBinding(PhotoDetailActivity photoDetailActivity) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups below fail.
        this(photoDetailActivity, photoDetailActivity.getWindow().getDecorView());
    }

    @UiThread
    public PhotoDetailActivity_ViewBinding(PhotoDetailActivity photoDetailActivity, View view) {
        this.target = photoDetailActivity;
        // Each required lookup throws an exception naming the quoted field if the id is absent or
        // the view is not of the given class.
        photoDetailActivity.mPager = Utils.findRequiredViewAsType(view, R.id.pager_photo, "field 'mPager'", ViewPager.class);
        photoDetailActivity.mImageBack = Utils.findRequiredViewAsType(view, R.id.image_back_gallery, "field 'mImageBack'", ImageView.class);
        photoDetailActivity.mImageEdit = Utils.findRequiredViewAsType(view, R.id.image_edit_photo, "field 'mImageEdit'", ImageView.class);
        photoDetailActivity.mImageShare = Utils.findRequiredViewAsType(view, R.id.image_share_photo, "field 'mImageShare'", LinearLayout.class);
        photoDetailActivity.mImageSetWallpaper = Utils.findRequiredViewAsType(view, R.id.image_set_wallpaper, "field 'mImageSetWallpaper'", LinearLayout.class);
        photoDetailActivity.mImageDelete = Utils.findRequiredViewAsType(view, R.id.image_delete_photo, "field 'mImageDelete'", LinearLayout.class);
        photoDetailActivity.rootFooter = Utils.findRequiredViewAsType(view, R.id.linear_root_footer, "field 'rootFooter'", LinearLayout.class);
        // Stored as a plain View, so no type is checked for this one.
        photoDetailActivity.viewShadowBottom = Utils.findRequiredView(view, R.id.view_shadow_bottom_common, "field 'viewShadowBottom'");
        photoDetailActivity.mLayoutAds = Utils.findRequiredViewAsType(view, R.id.layoutAdmob, "field 'mLayoutAds'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoDetailActivity photoDetailActivity = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (photoDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling each field lets the activity drop its references to these views once the binding
        // is released.
        photoDetailActivity.mPager = null;
        photoDetailActivity.mImageBack = null;
        photoDetailActivity.mImageEdit = null;
        photoDetailActivity.mImageShare = null;
        photoDetailActivity.mImageSetWallpaper = null;
        photoDetailActivity.mImageDelete = null;
        photoDetailActivity.rootFooter = null;
        photoDetailActivity.viewShadowBottom = null;
        photoDetailActivity.mLayoutAds = null;
    }
}
