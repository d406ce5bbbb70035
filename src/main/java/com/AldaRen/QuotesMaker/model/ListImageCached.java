/*
 * Wrapper around a list of ImageCached entries. The constructor and setter keep the exact list
 * reference they are given, without copying it.
 */
package com.AldaRen.QuotesMaker.model;

import java.util.List;

public class ListImageCached {
    private List<ImageCached> listImageCached;

    public ListImageCached(List<ImageCached> listImageCached) {
        this.listImageCached = listImageCached;
    }

    public List<ImageCached> getListImageCached() {
        return listImageCached;
    }

    public void setListImageCached(List<ImageCached> listImageCached) {
        this.listImageCached = listImageCached;
    }
}
