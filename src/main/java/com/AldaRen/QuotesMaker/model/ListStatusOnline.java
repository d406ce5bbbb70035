package com.AldaRen.QuotesMaker.model;

import java.io.Serializable;

/**
 * One category of ready-made status images: its name, its folder on the server and how many
 * images (image_N.jpg) the folder holds. Passed between screens as a Serializable extra.
 */
public class ListStatusOnline implements Serializable {
    private String name;
    private String folder;
    private int totalTemplate;

    public String getName() {
        return name;
    }

    public String getFolder() {
        return folder;
    }

    public int getTotalTemplate() {
        return totalTemplate;
    }
}
