/*
 * Lists the image files saved in the app's photo folder and shows them in a grid, or an
 * empty-state panel when there are none, once storage read permission is granted. The listing runs
 * through a background task from UtilLib, and the view updates are posted back to the UI thread.
 * Each task loader is kept so onDestroy can cancel it. A static flag set elsewhere makes onResume
 * reload the grid. Tapping a cell opens the detail screen with the tapped path and the whole file
 * list. An ad is created in onCreate and destroyed in onDestroy under one per-instance key.
 */
package com.AldaRen.QuotesMaker.ui.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.AldaRen.QuotesMaker.AppConst;
import com.AldaRen.QuotesMaker.AppUtils;
import com.AldaRen.QuotesMaker.CustomLayoutAdvanced;
import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.ui.adapter.GalleryAdapter;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.AdNetworks;
import mylibsutil.myinterface.AsyncTaskLoader;
import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.IGetAsyncTaskLoader;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

/**
 * {@link BaseActivity}
 * <p>
 * Activity to view all images saved in the app's photo folder
 */

public class PhotoGalleryActivity extends BaseActivity implements AdapterView.OnItemClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String TAG = "PhotoGalleryActivity";
    /**
     * Ties the permission request to its result; onRequestPermissionsResult ignores results with
     * any other code.
     */
    private static final int REQUEST_CODE_SHOW_PHOTO = 1111;
    /**
     * Set when saved photos change, so the gallery reloads on resume
     */
    public static boolean FILE_CHANGED = false;
    @BindView(R.id.text_action_bar_title)
    TextView textTitle;
    @BindView(R.id.image_back)
    ImageView buttonBackHome;
    @BindView(R.id.linear_root_photo_empty)
    LinearLayout rootEmptyPhoto;
    @BindView(R.id.view_shadow_top_common)
    View viewShadow;
    @BindView(R.id.grid_gallery_photo)
    GridView gridPhoto;
    @BindView(R.id.layout_ad_gallery)
    LinearLayout mLayoutAds;
    /**
     * Filled as background tasks start, and emptied in onDestroy after each loader is cancelled.
     */
    private ArrayList<AsyncTaskLoader> taskLoaderArrayList = new ArrayList<>();
    /**
     * list file from sdcard
     */
    private List<File> mPhotoFiles;

    /**
     * The same string must be passed to destroy in onDestroy; two instances created in the same
     * millisecond would share it.
     */
    private String keyAdvanced = "" + System.currentTimeMillis();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        textTitle.setText(R.string.text_title_gallery);

        gridPhoto.setOnItemClickListener(this);
        gridPhoto.setNumColumns(AppConst.COLUMNS_GRID_GALLERY);

        // Without permission nothing is listed here; the grid fills only after
        // onRequestPermissionsResult sees the grant.
        if (AppUtils.isPermissionAllow(this, android.Manifest.permission.READ_EXTERNAL_STORAGE))
            reloadPhoto();
        else
            requestPermission();

        AdManager.getInstance().createAdvancedAndAddView(this, mLayoutAds,
                CustomLayoutAdvanced.getAdMobView100dp(this),
                CustomLayoutAdvanced.getFacebookView100dp(this),
                AdSizeAdvanced.HEIGHT_100DP,
                new OnAdsListener() {
                    @Override
                    public void OnLoaded(AdNetworks adNetworks) {
                        // Only an AdMob load resizes the container; other networks leave its
                        // height unchanged.
                        if(adNetworks == AdNetworks.ADMOB) {
                            int px = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_100DP.getValue(), getApplicationContext());
                            // Changing the existing params without calling requestLayout relies on
                            // a later layout pass to apply the height.
                            mLayoutAds.getLayoutParams().height = px;
                        }
                    }

                    @Override
                    public void OnLoadFail() {

                    }

                    @Override
                    public void OnCloseAds() {

                    }
                }, keyAdvanced);
    }

    private void requestPermission() {
        AppUtils.requestPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_CODE_SHOW_PHOTO);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_SHOW_PHOTO) {
            // Checks the live permission state rather than grantResults, so a grant made any other
            // way also counts.
            if (AppUtils.isPermissionAllow(this, android.Manifest.permission.READ_EXTERNAL_STORAGE))
                reloadPhoto();
            else {
                // Should we show an explanation?
                if (!shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // User turned down permission. Never show again
                    L.e(TAG, "Click button REMEMBER DENIED");
                    AppUtils.showRememberDialog(this);
                } else {
                    showDenyDialog();
                    L.e(TAG, "DENIED");
                }
            }
        }
    }

    private void showDenyDialog() {
        AppUtils.showDenyDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Asking again from the dialog can loop through this callback as many times as the
                // user keeps denying.
                requestPermission();
            }
        });
    }

    private void reloadPhoto() {
        // Shows the exception message as a toast instead of letting it end the activity.
        try {
            showListPhoto();
        }catch (Exception e) {
            e.printStackTrace();
            T.show(""+e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        L.d(TAG, "FILE CHANGED: " + FILE_CHANGED);
        // onResume also runs right after onCreate, so a flag set before launch starts a second
        // listing on top of the one from onCreate.
        if(FILE_CHANGED) {
            reloadPhoto();
            FILE_CHANGED = false;
        }
    }

    /**
     * Show list photo on GridView
     */
    private void showListPhoto() {
        // The file listing runs in onDoBackGround; every view change is posted with runOnUiThread
        // because views may only be touched on the UI thread.
        UtilLib.getInstance().doBackGround(new IDoBackGround() {
            @Override
            public void onDoBackGround(boolean isCancelled) {
                //:: get list file image
                final File[] files = getListImageFromSDCard();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result (missing or unreadable folder) and an empty one both lead
                        // to the empty-state branch.
                        if (files != null && files.length > 0) {
                            rootEmptyPhoto.setVisibility(View.INVISIBLE);
                            gridPhoto.setVisibility(View.VISIBLE);

                            // Copied into a new ArrayList because Arrays.asList is fixed-size; the
                            // list is handed to both the adapter and the detail screen.
                            mPhotoFiles = new ArrayList<File>(Arrays.asList(files));
                            //:: load photo to grid view
                            GalleryAdapter galleryAdapter = new GalleryAdapter(PhotoGalleryActivity.this, mPhotoFiles);
                            gridPhoto.setAdapter(galleryAdapter);

                            L.d(TAG, "showListPhoto: DONE " + mPhotoFiles.size());
                        } else {
                            // Removing the adapter keeps stale cells from staying clickable after
                            // every photo has been deleted.
                            gridPhoto.setAdapter(null);
                            gridPhoto.setVisibility(View.INVISIBLE);
                            //:: visible view empty
                            rootEmptyPhoto.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void onCompleted() {
            }
        }, new IGetAsyncTaskLoader() {
            @Override
            public void OnAsyncCallBackReady(AsyncTaskLoader taskLoader) {
                // Stored only so onDestroy can cancel it; nothing else reads these loaders.
                taskLoaderArrayList.add(taskLoader);
            }
        });
    }

    /**
     * Get list file photo
     *
     * @return File[] files
     */
    private File[] getListImageFromSDCard() {
        // Returns null when the folder does not exist or cannot be listed, and otherwise only the
        // files that pass the extension filter, in reversed order.
        String pathFolderImage = AppConst.PATH_FILE_SAVE_PHOTO;
        File file = new File(pathFolderImage);

        // listFiles also returns null if the path exists but is not a directory or cannot be read,
        // which the null check below covers.
        if (file.exists()) {
            final File[] files = file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    for (String extension : AppConst.IMAGE_ACCEPT_EXTENSIONS) {
                        // The match is case-sensitive and on the name's end only, so if the list
                        // holds ".png", "a.PNG" is rejected.
                        if (filename.endsWith(extension)) {
                            return true;
                        }
                    }

                    return false;
                }
            });
            if (files == null) {
                return null;
            }

            //:: reverse list file
            List<File> listFiles = Arrays.asList(files);
            // Arrays.asList is a view backed by the array, so reversing the list reorders files
            // itself, which is why files is returned rather than the list.
            Collections.reverse(listFiles);
            return files;
        } else
            return null;
    }

    //====================================================================================
    //===== HANDLE EVENT ONCLICK =========================================================
    @OnClick(R.id.image_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                // Goes through onBackPressed rather than finish, so any back handling in the
                // parent classes still runs.
                onBackPressed();
                break;

            default:
                break;
        }
    }

    /**
     * Go To {@link PhotoDetailActivity}
     *
     * @param photoPath String photoPath
     */
    private void gotoPhotoDetail(String photoPath) {
        Bundle args = new Bundle();
        // The keys are plain strings, so the detail screen must read them with exactly this
        // spelling.
        args.putString("IMAGE_SELECTED", photoPath);
        // The cast holds because mPhotoFiles is always an ArrayList, which is Serializable; the
        // whole list is copied into the intent, so a very large folder makes the extras large.
        args.putSerializable("LIST_PHOTO", ((Serializable) mPhotoFiles));
        Intent intent = new Intent(this, PhotoDetailActivity.class);
        intent.putExtras(args);
        startActivity(intent);
    }

    //===============================================================================
    //===== HANDLE EVENT ON ITEM CLICK  =====================================================
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position,
                            final long id) {
        // Expects the adapter's items to be File objects; any other type throws ClassCastException
        // here.
        String path = ((File) adapterView.getAdapter().getItem(position)).getAbsolutePath();
        gotoPhotoDetail(path);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad created in onCreate, found by the same per-instance key.
        AdManager.getInstance().destroy(keyAdvanced);

        if(taskLoaderArrayList != null) {
            for(AsyncTaskLoader taskLoader : taskLoaderArrayList) {
                // cancel(true) also asks a running listing to stop, so its UI update is less
                // likely to land on a destroyed screen.
                if(taskLoader != null) taskLoader.cancel(true);
            }
            taskLoaderArrayList.clear();
        }
    }
}
