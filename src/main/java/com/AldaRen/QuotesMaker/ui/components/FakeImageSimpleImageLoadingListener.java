package com.AldaRen.QuotesMaker.ui.components;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * A loading listener for downloads made into the shared off-screen image view (see
 * MyImageLoader.getSingleFakeImage, which keeps that view); callers override the steps they need.
 */
public class FakeImageSimpleImageLoadingListener extends SimpleImageLoadingListener {

    public FakeImageSimpleImageLoadingListener(ImageView fakeImage) {
    }
}
