/*
 * Draws a sticker's background drawable and, on top of it, a StaticLayout of its text. The text
 * width is the drawable's width minus padding on both sides. A fresh layout is built on every draw
 * and every resize step, so changes to text, typeface or alignment show on the next draw.
 * resizeText only sets the paint's size, and it needs the text and drawable to be set first.
 */
package com.yunmi.logodesign.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.cyrifen.logodesign.R;

/**
 * A text sticker: the text laid out inside its drawable, by default the transparent background,
 * in its colour, alignment and typeface. resizeText picks the largest text size that fits.
 */
public class TextSticker extends Sticker {
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private final float minTextSize;
    private final int padding;
    private String text;
    private int textColor = Color.BLACK;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

    public TextSticker(Context context) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // 32 sp and 6 sp in pixels bound the text size. The padding is 8 sp, kept as whole pixels.
        maxTextSize = 32 * scaledDensity;
        minTextSize = 6 * scaledDensity;
        padding = (int) (8 * scaledDensity);
        textPaint.setTextSize(maxTextSize);
        textPaint.setTypeface(Typeface.DEFAULT);
        // The default background sets the sticker's width and height, and through them the layout
        // width.
        setDrawable(ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background));
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    public void resizeText() {
        // Steps down by 2 pixels, not sp, from the maximum until the layout fits the height less
        // both paddings, stopping at the minimum. With a scaled density of 2, that is 64 px down
        // to 12 px, at most 26 steps.
        float size = maxTextSize;
        textPaint.setTextSize(size);
        while (size > minTextSize && makeLayout().getHeight() > getHeight() - 2 * padding) {
            size = Math.max(minTextSize, size - 2);
            textPaint.setTextSize(size);
        }
    }

    private StaticLayout makeLayout() {
        return new StaticLayout(text, textPaint, getWidth() - 2 * padding, alignment, 1, 0, false);
    }

    @Override
    public void draw(Canvas canvas) {
        // The base class draws the background with the sticker's alpha. The text is then drawn in
        // a second save/concat pass.
        super.draw(canvas);
        StaticLayout layout = makeLayout();
        canvas.save();
        canvas.concat(getMatrix());
        // The text block is shifted so that it sits vertically centred inside the padded area.
        canvas.translate(padding, (getHeight() - layout.getHeight()) / 2f);
        textPaint.setColor(textColor);
        // setColor also resets the paint's alpha, so the sticker alpha must be combined after it.
        // For example, colour alpha 255 with sticker alpha 128 gives 255*128/255 = 128.
        textPaint.setAlpha(Color.alpha(textColor) * getAlpha() / 255);
        layout.draw(canvas);
        canvas.restore();
    }
}
