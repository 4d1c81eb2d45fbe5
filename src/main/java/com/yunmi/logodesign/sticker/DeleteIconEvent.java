/*
 * An icon action that deletes the selected sticker when the finger lifts. Moves do nothing.
 */
package com.yunmi.logodesign.sticker;

import android.view.MotionEvent;

/**
 * Removes the selected sticker.
 */
public class DeleteIconEvent implements StickerIconEvent {

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // When no sticker is selected, this does nothing.
        stickerView.removeCurrentSticker();
    }
}
