/*
 * Pairs a remote image URL with a local file path and a flag for whether that file has been saved.
 * The constructor sets the flag explicitly, overriding the false initializer. Nothing here checks
 * that the path and the flag agree.
 */
package com.AldaRen.QuotesMaker.model;

public class ImageCached {
    private String urlImage;
    private String pathImageSaved;
    private boolean isSaved = false;

    public ImageCached(String urlImage, String pathImageSaved, boolean isSaved) {
        this.urlImage = urlImage;
        this.pathImageSaved = pathImageSaved;
        this.isSaved = isSaved;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public String getPathImageSaved() {
        return pathImageSaved;
    }

    public void setPathImageSaved(String pathImageSaved) {
        this.pathImageSaved = pathImageSaved;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean isSaved) {
        this.isSaved = isSaved;
    }
}
