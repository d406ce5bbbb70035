// Stand-in for the zoom layout's listener (com.xiaopo.flying.photo.OnZoomLayoutListener): what ZoomLayout
// reports while the user pinches and drags its child.
package com.xiaopo.flying.photo;

public interface OnZoomLayoutListener {

    /** The scale factor of one pinch step. */
    void onScale(float scaleFactor);

    /** The child's whole scale after a pinch step (or a recentre). */
    void onZoomLayoutScale(float scaleFactor);

    void onTouchUp();

    void onTouchDown();

    /** The child's scale when a gesture that zoomed or moved it ends; getPrevDx/Dy hold its offset. */
    void onScaleFinished(float scale);
}
