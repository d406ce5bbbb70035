package com.AldaRen.QuotesMaker.ui.components;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * A loading listener for downloads made into an off-screen image view (see
 * MyImageLoader.getSingleFakeImage); callers override the steps they need.
 */
public class FakeImageSimpleImageLoadingListener extends SimpleImageLoadingListener {
    /**
     * The view the image is loaded into; kept so it lives as long as the download.
     */
    private final ImageView fakeImage;

    public FakeImageSimpleImageLoadingListener(ImageView fakeImage) {
        this.fakeImage = fakeImage;
    }
}
