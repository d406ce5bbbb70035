/*
 * Serializable description of one text-status category: its name, its folder, the number of
 * backgrounds it has, and the ContentOnline texts that belong to it.
 */
package com.AldaRen.QuotesMaker.model;

import java.io.Serializable;
import java.util.List;

public class ListStatusText implements Serializable {

    private String name, folder;
    /**
     * Starts at 0, so a category that is never given a count reports no backgrounds. By contrast,
     * contentOnline stays null until it is set.
     */
    private int totalBg = 0;
    private List<ContentOnline> contentOnline;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public List<ContentOnline> getContentOnline() {
        return contentOnline;
    }

    public void setContentOnline(List<ContentOnline> contentOnline) {
        this.contentOnline = contentOnline;
    }


    public int getTotalBg() {
        return totalBg;
    }

    public void setTotalBg(int totalBg) {
        this.totalBg = totalBg;
    }

    @Override
    public String
    toString() {
        return "ListStatusOnline{" +
                "name='" + name + '\'' +
                ", folder='" + folder + '\'' +
                ", totalBg=" + totalBg +
                ", contentOnline=" + contentOnline +
                '}';
    }
}
