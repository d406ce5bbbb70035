/*
 * Shows the photo files passed in the intent in a swipeable pager, starting at the file whose
 * absolute path matches IMAGE_SELECTED. Every footer action works on the page the pager shows,
 * found through getCurrentPhoto. A delete removes the file, sets PhotoGalleryActivity.FILE_CHANGED
 * and drops the file from this screen's list. It then rebuilds the pages, since PhotoAdapter
 * reports every page as POSITION_NONE.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.ui.components.Share;
import com.AldaRen.QuotesMaker.ui.dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mylibsutil.myinterface.IOnResourceReady;
import mylibsutil.util.ExtraUtils;

/**
 * Saved photos of {@link PhotoGalleryActivity} in a pager, starting at the tapped one, with share,
 * set as wallpaper, delete and edit (handed to an editing app).
 */
public class PhotoDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.pager_photo) ViewPager mPager;
    @BindView(R.id.image_back_gallery) ImageView mImageBack;
    @BindView(R.id.image_edit_photo) ImageView mImageEdit;
    @BindView(R.id.image_share_photo) LinearLayout mImageShare;
    @BindView(R.id.image_set_wallpaper) LinearLayout mImageSetWallpaper;
    @BindView(R.id.image_delete_photo) LinearLayout mImageDelete;
    @BindView(R.id.linear_root_footer) LinearLayout rootFooter;
    @BindView(R.id.view_shadow_bottom_common) View viewShadowBottom;
    @BindView(R.id.layoutAdmob) LinearLayout mLayoutAds;

    private List<File> mPhotos;
    private PhotoAdapter mAdapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        ButterKnife.bind(this);

        // IMAGE_SELECTED is compared with each file's absolute path; with no match or no extra,
        // the pager starts at the first photo.
        String selected = getIntent().getStringExtra("IMAGE_SELECTED");
        List<File> photos = (List<File>) getIntent().getSerializableExtra("LIST_PHOTO");
        // With no list there is nothing to page through; the return keeps onCreate from building
        // an adapter over a null list.
        if (photos == null || photos.isEmpty()) {
            finish();
            return;
        }
        // Copied into a new ArrayList so removing a deleted file changes only this screen's list.
        mPhotos = new ArrayList<>(photos);
        int start = 0;
        // The loop does not stop at the first match, so the last equal path wins; for paths a, b,
        // a with a selected, start is 2.
        for (int i = 0; i < mPhotos.size(); i++) {
            if (mPhotos.get(i).getAbsolutePath().equals(selected)) {
                start = i;
            }
        }
        mAdapter = new PhotoAdapter();
        mPager.setAdapter(mAdapter);
        mPager.setCurrentItem(start);

        mImageBack.setOnClickListener(this);
        mImageEdit.setOnClickListener(this);
        mImageShare.setOnClickListener(this);
        mImageSetWallpaper.setOnClickListener(this);
        mImageDelete.setOnClickListener(this);
    }

    private File getCurrentPhoto() {
        // Valid only while mPhotos and the adapter hold the same entries, which deleteCurrentPhoto
        // keeps in step.
        return mPhotos.get(mPager.getCurrentItem());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back_gallery:
                finish();
                break;
            case R.id.image_share_photo:
                new Share().shareMore(this, getCurrentPhoto().getAbsolutePath());
                break;
            case R.id.image_set_wallpaper:
                startWithPhoto(Intent.ACTION_ATTACH_DATA, R.string.text_set_wallpaper);
                break;
            case R.id.image_edit_photo:
                startWithPhoto(Intent.ACTION_EDIT, R.string.text_edit_photo_with);
                break;
            case R.id.image_delete_photo:
                confirmDelete();
                break;
        }
    }

    /**
     * Hands the shown photo to the apps that take the action, through a chooser (a file:// Uri, as
     * SavedPhotoActivity does).
     */
    private void startWithPhoto(String action, int titleRes) {
        new Share().disableExposure();
        Intent intent = new Intent(action);
        intent.setDataAndType(Uri.fromFile(getCurrentPhoto()), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser lists every app that takes the action; titleRes is its title.
        startActivity(Intent.createChooser(intent, getString(titleRes)));
    }

    private void confirmDelete() {
        // Only the positive button deletes; the negative button gets a null listener.
        CommonDialog.showDialogConfirm(this, R.string.message_confirm_delete_photo, R.string.text_button_yes,
                R.string.text_button_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCurrentPhoto();
                    }
                }, null, true);
    }

    /**
     * Deletes the shown file; the gallery reloads on return. The pager moves on to the next photo,
     * or the screen closes when none is left.
     */
    private void deleteCurrentPhoto() {
        // The position is read before removal. With 3 photos and page 2 shown, the list drops to 2
        // and the pager goes to min(2, 1) = 1, the new last photo. Deleting page 0 stays at 0,
        // which now shows the former second photo.
        int position = mPager.getCurrentItem();
        File file = mPhotos.get(position);
        // A file already gone counts as deleted, so it still leaves the list. If delete fails and
        // the file remains, nothing changes and no message shows.
        if (file.delete() || !file.exists()) {
            PhotoGalleryActivity.FILE_CHANGED = true;
            mPhotos.remove(position);
            if (mPhotos.isEmpty()) {
                finish();
                return;
            }
            // Notify first so the pager's count matches the shorter list before moving; false
            // skips the scroll animation.
            mAdapter.notifyDataSetChanged();
            mPager.setCurrentItem(Math.min(position, mPhotos.size() - 1), false);
        }
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new ImageView, inflated unattached and added by hand below. The view
            // itself is the page key that isViewFromObject compares.
            ImageView image = (ImageView) getLayoutInflater().inflate(R.layout.item_pager_photo_detail, container, false);
            ExtraUtils.displayImage(PhotoDetailActivity.this, image, mPhotos.get(position).getAbsolutePath(), new IOnResourceReady() {
                @Override
                public void OnResourceReady(Bitmap bitmap) {
                }

                @Override
                public void onLoadFailed() {
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged drop and rebuild all pages, so pages after the
         * deleted index show their new files instead of stale ones.
         */
        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a delete.
            return POSITION_NONE;
        }
    }
}
