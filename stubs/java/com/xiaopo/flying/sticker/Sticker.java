// Stand-in for the sticker library's Sticker (com.xiaopo.flying.sticker.Sticker): something of a given
// size that a StickerView draws through its matrix (position, scale, rotation), optionally mirrored.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

public abstract class Sticker {

    private final Matrix matrix = new Matrix();
    private Type type = Type.NORMAL;
    private boolean flippedHorizontally;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws in view coordinates, through the matrix. */
    public abstract void draw(Canvas canvas);

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    void flipHorizontally() {
        flippedHorizontally = !flippedHorizontally;
    }

    /** Corners in view coordinates: left top, right top, left bottom, right bottom (x, y pairs). */
    float[] getMappedCorners() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    PointF getMappedCenter() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    /** The scale the matrix gives (rotation left out). */
    static float getScale(Matrix m) {
        float[] values = new float[9];
        m.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }
}
