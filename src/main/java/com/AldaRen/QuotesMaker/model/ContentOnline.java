/*
 * Serializable holder for a single status text. SearchContent extends it with folder and
 * background data.
 */
package com.AldaRen.QuotesMaker.model;

import java.io.Serializable;

public class ContentOnline implements Serializable {
    private String textStatus;

    public String getTextStatus() {
        return textStatus;
    }

    public void setTextStatus(String textStatus) {
        this.textStatus = textStatus;
    }

}
