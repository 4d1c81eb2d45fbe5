package com.yunmi.logodesign.sticker;

import android.view.MotionEvent;

/**
 * What a sticker icon does while the finger that went down on it moves and when it lifts.
 */
public interface StickerIconEvent {

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
