/*
 * A sticker whose drawable is supplied directly, with no behaviour of its own.
 */
package com.yunmi.logodesign.sticker;

import android.graphics.drawable.Drawable;

/**
 * A picture sticker.
 */
public class DrawableSticker extends Sticker {

    public DrawableSticker(Drawable drawable) {
        setDrawable(drawable);
    }
}
