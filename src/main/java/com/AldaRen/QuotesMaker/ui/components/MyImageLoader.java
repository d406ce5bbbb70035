/*
 * Loads images through the Universal Image Loader singleton without showing them, by targeting one
 * shared off-screen ImageView and leaving the result to the caller's listener. Each public entry
 * that needs the loader initializes it first, and the disk cache check reports whether a url has
 * already been stored.
 */
package com.AldaRen.QuotesMaker.ui.components;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;

public class MyImageLoader {
    private static ImageView mFakeImage;

    // Shared off-screen target so images can be loaded without a visible view
    public static ImageView getSingleFakeImage(Activity ac, String uri) {
        // A 0 by 0 size gives the off-screen view no layout area.
        ImageSize targetSize = new ImageSize(0, 0);
        if (mFakeImage == null) {
            mFakeImage = new ImageView(ac);
            mFakeImage.setLayoutParams(new ViewGroup.LayoutParams(targetSize.getWidth(), targetSize.getHeight()));
            // The tag is set only when the view is first created, so later calls return the same
            // view still tagged with the first uri.
            mFakeImage.setTag(uri);
        }
        return mFakeImage;
    }

    private static void iniImageLoader(Activity ac) {
        // Initialization runs once per process; later calls keep the existing configuration.
        if (ImageLoader.getInstance().isInited()) return;
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .build();
        // Ten loader threads, and a downloader with 10 s connect and 20 s read timeouts, given in
        // milliseconds as BaseImageDownloader takes them.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ac)
                .threadPoolSize(10)
                .imageDownloader(new BaseImageDownloader(ac, 10000, 20000))
                .defaultDisplayImageOptions(defaultOptions)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static void download(Activity ac, String uri, FakeImageSimpleImageLoadingListener fakeViewSimpleImageLoading, ImageLoadingProgressListener imageLoadingProgressListener) {
        iniImageLoader(ac);
        ImageLoader.getInstance().displayImage(uri, getSingleFakeImage(ac, uri), null, fakeViewSimpleImageLoading, imageLoadingProgressListener);
    }

    public static boolean isImageAvailableInDiskCache(Activity ac, String url) {
        iniImageLoader(ac);
        DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
        if (diskCache != null) {
            File resourceFile = diskCache.get(url);
            // A zero-length cached file counts as missing.
            if (resourceFile != null && resourceFile.length() > 0) {
                return true;
            }
        }
        return false;
    }
}
