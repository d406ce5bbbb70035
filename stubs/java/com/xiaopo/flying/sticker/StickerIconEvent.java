// Stand-in for the sticker library's icon event interface (com.xiaopo.flying.sticker.StickerIconEvent):
// what a BitmapStickerIcon does when the current sticker's icon is touched.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {

    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
