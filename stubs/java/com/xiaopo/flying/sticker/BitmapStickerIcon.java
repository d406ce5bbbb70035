// Stand-in for the sticker library's BitmapStickerIcon (com.xiaopo.flying.sticker): an icon drawn at one
// corner of the current sticker (0 left top, 1 right top, 2 left bottom, 3 right bottom) that runs its
// StickerIconEvent when touched.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon extends DrawableSticker {

    private final int position;
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        super(drawable);
        this.position = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    int getPosition() {
        return position;
    }

    /** Draws the icon centred on (x, y), radius px from its centre to its sides. */
    void drawAt(Canvas canvas, float x, float y, float radius) {
        getDrawable().setBounds(Math.round(x - radius), Math.round(y - radius),
                Math.round(x + radius), Math.round(y + radius));
        getDrawable().draw(canvas);
    }
}
