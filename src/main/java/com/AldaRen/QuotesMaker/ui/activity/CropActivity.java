package com.AldaRen.QuotesMaker.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.AldaRen.QuotesMaker.AppConst;
import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.ui.components.crop.CropFragment;
import com.AldaRen.QuotesMaker.ui.components.crop.CropImageViewOptions;
import com.AldaRen.QuotesMaker.ui.components.crop.CropPreset;
import com.AldaRen.QuotesMaker.ui.components.crop.OnCropListener;

import java.io.File;

import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

/**
 * Crops the image file named by the extra BUNDLE_KEY_URI_CROP (a file path). Done writes the crop
 * to a file and returns its path as BUNDLE_KEY_PATH_FILE_CROP with RESULT_OK; cancel and back
 * return nothing.
 */
public class CropActivity extends BaseActivity implements OnCropListener, View.OnClickListener {
    /**
     * The editor's current background. The editor writes it to a file to crop when it has no
     * picked file.
     */
    public static Bitmap bitmapCrop;
    private CropFragment cropFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        String path = getIntent().getStringExtra("BUNDLE_KEY_URI_CROP");
        cropFragment = new CropFragment(this, CropPreset.CUSTOM, Uri.fromFile(new File(path)));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutCropContainer, cropFragment)
                .commit();
        findViewById(R.id.btnCropCancel).setOnClickListener(this);
        findViewById(R.id.btnCropDone).setOnClickListener(this);
    }

    /**
     * CropFragment reports the options the crop view runs with; nothing here reads them.
     */
    public void setCurrentOptions(CropImageViewOptions options) {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnCropDone) {
            // The result arrives in OnCropComplete.
            cropFragment.getCropView().getCroppedImageAsync();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void OnCropComplete(final Bitmap bitmap) {
        final String path = AppConst.TEMP_PATH_PHOTO_CROP;
        UtilLib.getInstance().showLoading(this);
        UtilLib.getInstance().doBackGround(new IDoBackGround() {
            private boolean isSaved = false;

            @Override
            public void onDoBackGround(boolean isCanceled) {
                ExtraUtils.createFolder(AppConst.TEMP_PHOTO);
                isSaved = ExtraUtils.saveBitmapToJPG(bitmap, path);
            }

            @Override
            public void onCompleted() {
                UtilLib.getInstance().hideLoading();
                if (isSaved) {
                    setResult(RESULT_OK, new Intent().putExtra("BUNDLE_KEY_PATH_FILE_CROP", path));
                    finish();
                } else {
                    T.show(R.string.error_crop_image);
                }
            }
        });
    }
}
