/*
 * Lists a server-hosted set of background images for the editor, one row for each index from 0 up
 * to the activity's background count minus one. Each bind builds a thumbnail URL and a full-size
 * URL from the activity's folder and loads the thumbnail through Glide. It then scales the
 * thumbnail to a fixed row height and, once it arrives, sets the row so a tap hands the full-size
 * URL to the OnFrame listener. The folder and count are read from the activity once, in the
 * constructor, so later changes there are not seen by the adapter.
 */
package com.AldaRen.QuotesMaker.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.AldaRen.QuotesMaker.AppUtils;
import com.AldaRen.QuotesMaker.BuildConfig;
import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.ui.activity.PhotoEditorNative;
import com.AldaRen.QuotesMaker.ui.interfaces.OnCustomClickListener;
import com.AldaRen.QuotesMaker.ui.interfaces.OnFrame;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.util.Locale;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.UtilLib;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {
    private int totalFrames = 0;
    private int indexFrameCurrent = 0;
    private OnFrame onFrame;
    private PhotoEditorNative photoEditorActivity;
    private String folder;
    /**
     * Row height in pixels: 60dp converted for the screen density, applied to every thumbnail.
     */
    private int heightItem = 0;

    public BackgroundAdapter(PhotoEditorNative activity) {
        photoEditorActivity = activity;
        totalFrames = photoEditorActivity.getTotalBg();
        folder = photoEditorActivity.getFolder();
        heightItem = (int) ExtraUtils.convertDpToPixel(60, activity);
    }

    @Override
    public BackgroundAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(photoEditorActivity, R.layout.item_background, null);
        return new ViewHolder(view);
    }


    private String getBackgroundURL(){
        // URL template with %s for the folder and %d for the index. The Status tree is used when
        // ExtraUtils.isLocaleVn() is true, Status_Eng otherwise; with folder "abc" and index 3 the
        // English path ends in App/Status_Eng/abc/Background/bg_3.jpg.
        return ExtraUtils.isLocaleVn() ? BuildConfig.SERVER_ENDPOINT + "App/Status/%s/Background/bg_%d.jpg"
                : BuildConfig.SERVER_ENDPOINT + "App/Status_Eng/%s/Background/bg_%d.jpg";
    }

    private String getBackgroundThumbURL(){
        // Same layout as getBackgroundURL plus a thumb subfolder, so a thumbnail and its full
        // image share folder and index.
        return ExtraUtils.isLocaleVn() ? BuildConfig.SERVER_ENDPOINT + "App/Status/%s/Background/thumb/bg_%d.jpg"
                : BuildConfig.SERVER_ENDPOINT + "App/Status_Eng/%s/Background/thumb/bg_%d.jpg";
    }

    @Override
    public void onBindViewHolder(BackgroundAdapter.ViewHolder holder, final int position) {
        // The holder's adapter position is the file index, so row 0 maps to bg_0.jpg and
        // thumb/bg_0.jpg.
        final int posIndex = holder.getAdapterPosition();
        final String path = String.format(Locale.US, getBackgroundURL(), folder, posIndex);
        final String thumbUrl = String.format(Locale.US, getBackgroundThumbURL(), folder, posIndex);
        // The load this holder had started for an earlier row is cancelled, so it cannot finish last.
        if (holder.target != null) Glide.clear(holder.target);
        // SIZE_ORIGINAL makes Glide hand over the thumbnail unscaled; fitting it to the row
        // happens in onResourceReady. Keeping the target on the holder lets the next bind of this
        // holder clear it.
        holder.target = Glide.with(photoEditorActivity)
                .load(Uri.parse(thumbUrl))
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                        final int heightBitmap = heightItem;
                        // Keeps the aspect ratio at the fixed height. The product is formed in int
                        // before dividing, so the result truncates: a 400×200 thumbnail with a
                        // 120px row gives 400*120/200 = 240px.
                        final int widthBitmap = bitmap.getWidth() * heightBitmap / bitmap.getHeight();
                        Bitmap resizeBitmap = UtilLib.getInstance().getResizedBitmap(bitmap, heightBitmap, widthBitmap);
                        holder.imageBackground.getLayoutParams().width = widthBitmap;
                        holder.imageBackground.getLayoutParams().height = heightBitmap;
                        holder.imageBackground.setImageBitmap(resizeBitmap);

                        // The check icon is a quarter of the row height, e.g. 120/100f*25 = 30px;
                        // it is sized here but left hidden.
                        int sizeIcon = (int) (heightBitmap / 100f * 25);
                        holder.image_icon_check.getLayoutParams().width = sizeIcon;
                        holder.image_icon_check.getLayoutParams().height = sizeIcon;
                        holder.image_icon_check.setVisibility(View.GONE);

                        holder.loadingItemBackground.setVisibility(View.GONE);
                        holder.isLoadImage = true;

                        // The tap handler is attached only after the thumbnail has arrived, and it
                        // passes the full-size path rather than the thumbnail URL.
                        setOnClick(holder.layoutRoot, posIndex, path);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                    }
                });
    }

    private void setOnClick(View view, int index, final String path) {
        indexFrameCurrent = index;
        AppUtils.setOnCustomTouchViewScale(view, new OnCustomClickListener() {
            @Override
            public void OnCustomClick(View v, MotionEvent event) {
                // Taps do nothing until setOnFrame has supplied a listener.
                if (onFrame != null) {
                    onFrame.onItemFrameClick(path);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at construction from the activity's background count.
        return totalFrames;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public OnFrame getOnFrame() {
        return onFrame;
    }

    public void setOnFrame(OnFrame onFrame) {
        this.onFrame = onFrame;
    }

    /**
     * Caches the row's views plus the pending Glide target, which onBindViewHolder clears before
     * starting a new load.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageBackground;
        private ImageView image_icon_check;
        private ProgressBar loadingItemBackground;
        private FrameLayout layoutRoot;
        private boolean isLoadImage = false;
        private SimpleTarget<Bitmap> target;

        private ViewHolder(View v) {
            super(v);
            imageBackground = (ImageView) v.findViewById(R.id.imageBackground);
            image_icon_check = (ImageView) v.findViewById(R.id.image_icon_check);
            layoutRoot = (FrameLayout) v.findViewById(R.id.layoutRoot);
            loadingItemBackground = (ProgressBar) v.findViewById(R.id.loadingItemBackground);
        }

    }
}
