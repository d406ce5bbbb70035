/*
 * Serializable holder for the other category: its image count, background count, folder and name.
 * The counts can be reached both as public fields and through their accessors.
 */
package com.AldaRen.QuotesMaker.model;

import java.io.Serializable;

public class CateOther implements Serializable {
    public int total_image, total_bg;
    private String folder, name;

    public CateOther() {
    }

    /**
     * The arguments come background first, then image. For example, new CateOther(3, 5) sets
     * total_bg to 3 and total_image to 5, while folder and name stay null.
     */
    public CateOther(int totalBg, int totalImg) {
        this.total_bg = totalBg;
        this.total_image = totalImg;
    }

    public int getTotalBg() {
        return total_bg;
    }

    public void setTotal_bg(int total_bg) {
        this.total_bg = total_bg;
    }

    public int getTotalImage() {
        return total_image;
    }

    public void setTotal_image(int total_image) {
        this.total_image = total_image;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "CateOther{" +
                "total_image=" + total_image +
                ", total_bg=" + total_bg +
                ", name='" + name + '\'' +
                ", folder='" + folder + '\'' +
                '}';
    }
}
