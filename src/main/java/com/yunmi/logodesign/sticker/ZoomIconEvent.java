package com.yunmi.logodesign.sticker;

import android.view.MotionEvent;

/**
 * Scales the selected sticker about its centre as the finger moves.
 */
public class ZoomIconEvent implements StickerIconEvent {

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
    }
}
