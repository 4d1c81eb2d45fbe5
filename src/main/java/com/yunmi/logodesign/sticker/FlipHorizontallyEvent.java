/*
 * An icon action that mirrors the selected sticker once, when the finger lifts. Moves are ignored.
 */
package com.yunmi.logodesign.sticker;

import android.view.MotionEvent;

/**
 * Mirrors the selected sticker horizontally.
 */
public class FlipHorizontallyEvent implements StickerIconEvent {

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
