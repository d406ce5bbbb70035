// Stand-in for the sticker library's FlipHorizontallyEvent (com.xiaopo.flying.sticker): a tap mirrors the
// current sticker; on a text sticker (Type.CUSTOM), where this event sits on the edit icon, it reports
// onStickerEditTextClick instead and flips nothing.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class FlipHorizontallyEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        if (sticker.getType() == Type.CUSTOM) {
            stickerView.editTextClicked();
        } else {
            stickerView.flipCurrentSticker();
        }
    }
}
