/*
 * Extends a single status text with a folder and a background count, the same per-category values
 * that ListStatusText keeps.
 */
package com.AldaRen.QuotesMaker.model;

public class SearchContent extends ContentOnline {
    private String folder;
    private int totalBg;

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public int getTotalBg() {
        return totalBg;
    }

    public void setTotalBg(int totalBg) {
        this.totalBg = totalBg;
    }
}
