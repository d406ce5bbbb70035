/*
 * An immutable holder of five ints, set once in the constructor and read back through getters.
 * ManagerStyles fills it with a shadow colour that already carries its alpha, and ApplyStyle reads
 * it.
 */
package com.AldaRen.QuotesMaker.ui.styles;

/**
 * A text-style preset: text colour, outline and diagonal shadow.
 */
public class Styles {
    private int textColor;
    private int strokeWidth;
    private int strokeColor;
    /**
     * A single value used for both the x and the y shadow offset. 0 means no shadow.
     */
    private int shadowDxDy;
    private int shadowColor;

    public Styles(int textColor, int strokeWidth, int strokeColor, int shadowDxDy, int shadowColor) {
        this.textColor = textColor;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.shadowDxDy = shadowDxDy;
        this.shadowColor = shadowColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getShadowDxDy() {
        return shadowDxDy;
    }

    public int getShadowColor() {
        return shadowColor;
    }
}
