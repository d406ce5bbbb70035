/*
 * Hosts a CropImageView whose layout is picked by a CropPreset, loads an image Uri into it, and
 * passes finished crops to an OnCropListener. The three-argument constructor stores the Uri and
 * preset and makes the CropActivity the listener. onCreateView inflates the layout and captures
 * the view. onViewCreated then registers this fragment for the view's load and crop callbacks,
 * pushes the view's current options to the activity, and starts the asynchronous load. Crop
 * results arrive in onGetCroppedImageComplete, which turns oval crops into oval bitmaps before
 * calling the listener, and onDetach unregisters both callbacks. Every method that uses
 * mCropImageView depends on onCreateView having run, since the field is null before then.
 */
package com.AldaRen.QuotesMaker.ui.components.crop;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.AldaRen.QuotesMaker.R;
import com.AldaRen.QuotesMaker.ui.activity.CropActivity;
import com.libs.crop.CropImage;
import com.libs.crop.CropImageView;

import mylibsutil.util.L;

/**
 * Fragment hosting a crop image view; the cropped result is passed to the {@link OnCropListener}.
 */
public final class CropFragment extends Fragment implements CropImageView.OnSetImageUriCompleteListener,
        CropImageView.OnGetCroppedImageCompleteListener {

    //region: Fields and Consts

    private final static String TAG = "CropFragment";
    /**
     * Set only by the three-argument constructor and loaded once in onViewCreated; with the no-arg
     * constructor it stays null and no image is loaded.
     */
    private Uri mCropImageUri;
    private CropImageView mCropImageView;
    /**
     * Null after the no-arg constructor; onCreateView then falls back to CUSTOM.
     */
    private CropPreset mDemoPreset;
    /**
     * When this is null, successful crops are silently dropped.
     */
    private OnCropListener iCrop;

    //endregion

    public CropFragment() {
    }

    /**
     * create an instance of the demo fragment with given setup parameters.
     *
     * @param demoPreset the setup parameters of the demo.
     */
    public CropFragment(CropActivity activity, CropPreset demoPreset, Uri imageUri) {
        // These values live only in fields, not in an arguments Bundle, so a fragment the system
        // rebuilds through the no-arg constructor starts with them all null.
        mCropImageUri = imageUri;
        mDemoPreset = demoPreset;
        // CropActivity must implement OnCropListener for this call, so the hosting activity
        // receives the cropped bitmaps.
        setiCrop(activity);
    }


    public void setImageUri(Uri imageUri) {
        // Calling toString means imageUri must not be null. The load is asynchronous, and its
        // outcome arrives in onSetImageUriComplete.
        L.d(TAG, imageUri.toString());
        mCropImageView.setImageUriAsync(imageUri);
    }

    /**
     * Set options from UI on CropImageView.
     */
    public void setCropImageViewOptions(CropImageViewOptions cropImageViewOptions) {
        mCropImageView.setScaleType(cropImageViewOptions.scaleType);
        mCropImageView.setCropShape(cropImageViewOptions.cropShape);
        mCropImageView.setGuidelines(cropImageViewOptions.guidelines);
        // aspectRatio is a pair whose first and second values become the x and y ratio, so it must
        // not be null.
        mCropImageView.setAspectRatio(cropImageViewOptions.aspectRatio.first, cropImageViewOptions.aspectRatio.second);
        mCropImageView.setFixedAspectRatio(cropImageViewOptions.fixAspectRatio);
        mCropImageView.setShowCropOverlay(cropImageViewOptions.showCropOverlay);
        mCropImageView.setShowProgressBar(cropImageViewOptions.showProgressBar);
        mCropImageView.setAutoZoomEnabled(cropImageViewOptions.autoZoomEnabled);
        mCropImageView.setMaxZoom(cropImageViewOptions.maxZoomLevel);
    }

    /**
     * Set the initial rectangle to use.
     */
    public void setInitialCropRect() {
        // Rect takes left, top, right and bottom, so this window is 400 wide (500 - 100) and 900
        // tall (1200 - 300).
        mCropImageView.setCropRect(new Rect(100, 300, 500, 1200));
    }

    /**
     * Reset crop window to initial rectangle.
     */
    public void resetCropRect() {
        mCropImageView.resetCropRect();
    }

    /**
     * Read the current options of the crop image view and pass them to the activity.
     */
    public void updateCurrentCropViewOptions() {
        // This is the reverse of setCropImageViewOptions: each option is read back from the view.
        CropImageViewOptions cropImageViewOptions = new CropImageViewOptions();
        cropImageViewOptions.scaleType = mCropImageView.getScaleType();
        cropImageViewOptions.cropShape = mCropImageView.getCropShape();
        cropImageViewOptions.guidelines = mCropImageView.getGuidelines();
        cropImageViewOptions.aspectRatio = mCropImageView.getAspectRatio();
        cropImageViewOptions.fixAspectRatio = mCropImageView.isFixAspectRatio();
        cropImageViewOptions.showCropOverlay = mCropImageView.isShowCropOverlay();
        cropImageViewOptions.showProgressBar = mCropImageView.isShowProgressBar();
        cropImageViewOptions.autoZoomEnabled = mCropImageView.isAutoZoomEnabled();
        cropImageViewOptions.maxZoomLevel = mCropImageView.getMaxZoom();

        ((CropActivity) getActivity()).setCurrentOptions(cropImageViewOptions);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View demoFragmentView = inflater.inflate(R.layout.fragment_main_rect, container, false);

        // A null preset, for example from the no-arg constructor, becomes CUSTOM, which inflates
        // the same layout as RECT.
        if (mDemoPreset == null) {
            mDemoPreset = CropPreset.CUSTOM;
        }

        View contentView;
        switch (mDemoPreset) {
            case RECT:
                contentView = inflater.inflate(R.layout.fragment_main_rect, container, false);
                break;
            case CIRCULAR:
                contentView = inflater.inflate(R.layout.fragment_main_oval, container, false);
                break;
            case CUSTOMIZED_OVERLAY:
                contentView = inflater.inflate(R.layout.fragment_main_customized, container, false);
                break;
            case MIN_MAX_OVERRIDE:
                contentView = inflater.inflate(R.layout.fragment_main_min_max, container, false);
                break;
            case SCALE_CENTER_INSIDE:
                contentView = inflater.inflate(R.layout.fragment_main_scale_center, container, false);
                break;
            case CUSTOM:
                contentView = inflater.inflate(R.layout.fragment_main_rect, container, false);
                break;
            default:
                // This is reached only by a preset constant that has no case above, so a new
                // CropPreset value needs its own case here.
                throw new IllegalStateException("Unknown preset: " + mDemoPreset);
        }

        // Each of the five layouts must contain a view with id cropImageView, or this field stays
        // null and later calls fail.
        mCropImageView = (CropImageView) contentView.findViewById(R.id.cropImageView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listeners are registered before the load starts, so its completion callback reaches
        // this fragment.
        mCropImageView.setOnSetImageUriCompleteListener(this);
        mCropImageView.setOnGetCroppedImageCompleteListener(this);

        // The activity gets the options defined by the inflated layout before any image has
        // loaded.
        updateCurrentCropViewOptions();

        if (mCropImageUri != null) {
            setImageUri(mCropImageUri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The view may never have been created, for example if the fragment detaches before
        // onCreateView.
        if (mCropImageView != null) {
            // Clearing the listeners stops load or crop callbacks from reaching a fragment that is
            // no longer attached.
            mCropImageView.setOnSetImageUriCompleteListener(null);
            mCropImageView.setOnGetCroppedImageCompleteListener(null);
        }
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // Load results are only logged, and nothing else is notified.
        if (error == null) {
            L.e(TAG, "Image downloadFrameFromURL successful");
        } else {
            L.e(TAG, "Failed to downloadFrameFromURL image by URI error = " + error);
        }
    }

    @Override
    public void onGetCroppedImageComplete(CropImageView view, Bitmap bitmap, Exception error) {
        if (error == null) {
            // With an OVAL crop shape the bitmap goes through CropImage.toOvalBitmap; the shape is
            // read from the stored view, not from the view parameter.
            if (iCrop != null) iCrop.OnCropComplete(mCropImageView.getCropShape() ==
                    CropImageView.CropShape.OVAL ? CropImage.toOvalBitmap(bitmap) : bitmap);
        } else {
            // On an error the listener is not called at all.
            L.e("AIC", "Failed to crop image error + " + error);
        }
    }


    public OnCropListener getiCrop() {
        return iCrop;
    }

    public void setiCrop(OnCropListener iCrop) {
        this.iCrop = iCrop;
    }

    /**
     * Returns null until onCreateView has run.
     */
    public CropImageView getCropView() {
        return mCropImageView;
    }
}
