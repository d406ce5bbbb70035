/*
 * Shows one category's server-hosted status images as cells, as many as the category's template
 * count. Each cell loads a thumbnail URL built from the category folder and a file number, fading
 * it in on success or showing a placeholder on failure. getItem gives the full-size URL for the
 * same number.
 */
package com.AldaRen.QuotesMaker.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.AldaRen.QuotesMaker.BuildConfig;
import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.model.ListStatusOnline;

import java.util.Locale;

import mylibsutil.myinterface.IOnResourceReady;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;

public class StatusOnlineAdapter extends BaseAdapter {
    private static final String TAG = "StatusOnlineAdapter";

    private LayoutInflater inflater;
    private Activity context;
    private String mCategory;
    private ListStatusOnline mData = null;
    private int mSizeData = 0;
    /**
     * Read once here, to pick the file numbering used by getItem and getView.
     */
    private boolean isVi = false;

    public StatusOnlineAdapter(Activity activity, ListStatusOnline item) {
        isVi = ExtraUtils.isLocaleVn();
        context = activity;
        mData = item;
        inflater = LayoutInflater.from(context);
        // Cell count and folder are read once from the item.
        mSizeData = mData.getTotalTemplate();
        mCategory = mData.getFolder();
    }

    @Override
    public int getCount() {
        return mSizeData;
    }

    @Override
    public String getItem(int position) {
        // Returns the full-size URL of the image the cell shows, numbered as in getView.
        return String.format(Locale.US, getStatusOnlineURL(), mCategory, !isVi ? position + 1 : position);
    }

    private String getStatusOnlineURL(){
        // Uses the Status tree when ExtraUtils.isLocaleVn() is true, Status_Eng otherwise; %s
        // takes the folder and %d the file number.
        return ExtraUtils.isLocaleVn() ? BuildConfig.SERVER_ENDPOINT + "App/Status/%s/StatusOnline/image_%d.jpg"
                : BuildConfig.SERVER_ENDPOINT + "App/Status_Eng/%s/StatusOnline/image_%d.jpg";
    }

    private String getStatusThumbURL(){
        return ExtraUtils.isLocaleVn() ? BuildConfig.SERVER_ENDPOINT + "App/Status/%s/StatusOnline/thumb/image_%d.jpg"
                : BuildConfig.SERVER_ENDPOINT + "App/Status_Eng/%s/StatusOnline/thumb/image_%d.jpg";
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_status_online,
                    parent, false);
            ViewHolder holder = new ViewHolder();
            holder.imgStatus = (ImageView) convertView
                    .findViewById(R.id.image_status);
            resizeImage(holder.imgStatus);
            convertView.setTag(holder);
        }

        // File numbering depends on the locale: outside the Vietnamese locale files start at
        // image_1, so position 0 loads image_1; in it, position 0 loads image_0.
        int idx = !isVi ? position + 1 : position;

        // Locale.US keeps %d in ASCII digits, as the server names its files, in every locale.
        final String strStatus = String.format(Locale.US, getStatusThumbURL(), mCategory, idx);
        L.d(TAG, "STATUS_URL: " + strStatus);
        final ViewHolder holder = (ViewHolder) convertView.getTag();

        ExtraUtils.displayImage(context, holder.imgStatus, strStatus, new IOnResourceReady() {
            @Override
            public void OnResourceReady(Bitmap bitmap) {
                Animation fadeEffect = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                holder.imgStatus.startAnimation(fadeEffect);
            }

            @Override
            public void onLoadFailed() {
                // The placeholder replaces the image in this cell when its thumbnail cannot be
                // loaded.
                holder.imgStatus.setImageResource(R.drawable.ic_no_thumbnail);
            }
        });
        return convertView;
    }

    private void resizeImage(ImageView img) {
        // Adds 4dp of padding on each side, converted to pixels.
        final int padding = (int) ExtraUtils.convertDpToPixel(4, context);
        img.setPadding(padding, padding, padding, padding);
        ViewGroup.LayoutParams params = img.getLayoutParams();

        // Height is a third of the screen width minus four paddings: 1080px wide at 3× density
        // gives padding 12 and height 360 − 48 = 312px. It is set only on newly inflated views.
        int itemHeight = ExtraUtils.getDisplayInfo(context).widthPixels / 3 - padding * 4;
        params.height = itemHeight;
    }

    private static class ViewHolder {
        private ImageView imgStatus;
    }

}
