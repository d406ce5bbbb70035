/*
 * Shows a list of image files as cells, loading each picture from the file's absolute path through
 * ExtraUtils.displayImage and fading it in when it is ready. Cell height is set from the screen
 * width when a cell view is first created.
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

import com.AldaRen.QuotesMaker.R;

import java.io.File;
import java.util.List;

import mylibsutil.myinterface.IOnResourceReady;
import mylibsutil.util.ExtraUtils;

public class GalleryAdapter extends BaseAdapter {
    private static final String TAG = "GalleryAdapter";

    private LayoutInflater inflater;
    private Activity mContext;
    private List<File> data;
    private int mSizeData = 0;

    public GalleryAdapter(Activity context, List<File> imgs) {
        mContext = context;
        data = imgs;
        // The count is captured here, so files added to or removed from the list later are not
        // counted, while getItem still reads the live list.
        mSizeData = data.size();
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mSizeData;
    }

    @Override
    public File getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sticker_photo,
                    parent, false);
            ViewHolder holder = new ViewHolder();
            holder.imgPhoto = (ImageView) convertView
                    .findViewById(R.id.image_sticker);
            holder.imgPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Only newly inflated views are sized; recycled views keep the height they were given.
            resizeImage(holder.imgPhoto);
            convertView.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) convertView.getTag();

        ExtraUtils.displayImage(mContext, holder.imgPhoto, data.get(position).getAbsolutePath(), new IOnResourceReady() {
            @Override
            public void OnResourceReady(Bitmap bitmap) {
                Animation fadeEffect = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
                holder.imgPhoto.startAnimation(fadeEffect);
            }

            @Override
            public void onLoadFailed() {

            }
        });
        return convertView;
    }


    private void resizeImage(ImageView img) {
        ViewGroup.LayoutParams params = img.getLayoutParams();
        // A third of the screen width in pixels, e.g. 1080 wide gives 360px high; width is left to
        // the layout.
        int itemHeight = ExtraUtils.getDisplayInfo(mContext).widthPixels / 3;
        params.height = itemHeight;
    }

    private static class  ViewHolder{
        private ImageView imgPhoto;
    }

}
