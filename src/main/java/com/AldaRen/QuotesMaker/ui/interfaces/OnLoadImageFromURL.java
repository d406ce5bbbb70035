package com.AldaRen.QuotesMaker.ui.interfaces;

import android.graphics.Bitmap;

/**
 * The steps of one image download: started, finished with the bitmap, failed, and the percentage
 * received so far.
 */
public interface OnLoadImageFromURL {
    void onStart(String url);

    void onCompleted(Bitmap bitmap);

    void onFail();

    void onDownloadProgress(int percent);
}
