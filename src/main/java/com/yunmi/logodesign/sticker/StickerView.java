/*
 * Holds the canvas's stickers, each positioned by its own matrix, and tracks one selected sticker
 * plus the icon a gesture began on. Each icon's gravity indexes a corner of the selected sticker's
 * mapped corner points, both for drawing and for hit testing. A touch's ACTION_DOWN snapshots the
 * selected sticker's matrix and centre. Later moves rebuild the matrix from that snapshot, so a
 * move without a preceding down has nothing to start from. Icon events call back into the
 * package-level flip and zoom methods and into removeCurrentSticker, which all act on the selected
 * sticker.
 */
package com.yunmi.logodesign.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's canvas. It draws its stickers in the order added; the selected (handling) sticker
 * shows a frame and the icons at its corners. A touch selects the topmost sticker under the
 * finger, drags it, or runs the icon it lands on. While locked, touches do nothing.
 */
public class StickerView extends View {
    /**
     * List order is both draw order and stacking: the last sticker is drawn on top, and hit
     * testing searches from the end.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The icon radius is 16 dp in pixels. It sets both the icon's drawn size and its touch radius.
     */
    private final float iconRadius;
    /**
     * The selected sticker's matrix as it was at ACTION_DOWN. Moves and zooms start from this each
     * time, so they never compound.
     */
    private final Matrix downMatrix = new Matrix();
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private boolean locked;
    /**
     * When set, a dragged sticker is pushed back inside the canvas after every move.
     */
    private boolean constrained;
    /**
     * downX and downY are where the gesture began. midX and midY are the sticker's centre at that
     * moment, and oldDistance is the finger's distance from that centre.
     */
    private float downX, downY, midX, midY, oldDistance;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconRadius = 16 * getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public Sticker getHandlingSticker() {
        return handlingSticker;
    }

    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        // A newly added sticker becomes the selected one.
        handlingSticker = sticker;
        // Before the first layout the canvas has no size yet; onSizeChanged places it then.
        if (getWidth() > 0) {
            place(sticker);
        }
        invalidate();
    }

    /** Centres the sticker on the canvas, scaled down to fit if it is larger. */
    private void place(Sticker sticker) {
        // The scale is capped at 1, so stickers are only ever shrunk. For example, a 500x1000
        // sticker on a 1000x800 canvas gets min(1, min(2, 0.8)) = 0.8, becomes 400x800, and is
        // shifted by (300, 0).
        float scale = Math.min(1, Math.min((float) getWidth() / sticker.getWidth(),
                (float) getHeight() / sticker.getHeight()));
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2,
                (getHeight() - sticker.getHeight() * scale) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first layout places stickers. Later size changes leave positions as they are.
        if (oldw == 0) {
            for (Sticker sticker : stickers) {
                place(sticker);
            }
        }
    }

    /** Puts the sticker in the place of the selected one, centred where it was, and selects it. */
    public boolean replace(Sticker sticker) {
        if (handlingSticker == null) {
            return false;
        }
        // The new sticker copies the old matrix, then is pre-shifted by half the size difference
        // in sticker units. So an old 200x100 and a new 100x100 give a shift of (50, 0), which
        // puts the new centre where the old one was.
        sticker.getMatrix().set(handlingSticker.getMatrix());
        sticker.getMatrix().preTranslate((handlingSticker.getWidth() - sticker.getWidth()) / 2f,
                (handlingSticker.getHeight() - sticker.getHeight()) / 2f);
        // Replacing at the same index keeps the old sticker's place in the stacking order.
        stickers.set(stickers.indexOf(handlingSticker), sticker);
        handlingSticker = sticker;
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        if (handlingSticker == null) {
            return false;
        }
        // Removing the sticker also clears the selection, so any icon event that arrives later
        // finds no selected sticker.
        stickers.remove(handlingSticker);
        handlingSticker = null;
        invalidate();
        return true;
    }

    /** The canvas as the user sees it, background and stickers, without frame and icons. */
    public Bitmap createBitmap() {
        // Clearing the selection makes onDraw return before the frame and icons. draw() still
        // paints the background, and the selection is put back afterwards.
        Sticker handling = handlingSticker;
        handlingSticker = null;
        // The bitmap has the view's current size, so this needs the view to be laid out. A zero
        // width or height makes Bitmap.createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        handlingSticker = handling;
        return bitmap;
    }

    void flipCurrentSticker() {
        // A pre-scale of -1 on x about the sticker's own centre mirrors it in place. The corner
        // point that was left-top now maps to where right-top was.
        handlingSticker.getMatrix().preScale(-1, 1, handlingSticker.getWidth() / 2f,
                handlingSticker.getHeight() / 2f);
    }

    /** Scales the selected sticker about its centre by how far the finger is from it now. */
    void zoomCurrentSticker(MotionEvent event) {
        // The finger's distance from the centre at down is compared with its distance now. For
        // example, 100 at down and 150 now gives a scale of 1.5, applied to the snapshot about the
        // same centre.
        float scale = distance(midX, midY, event.getX(), event.getY()) / oldDistance;
        handlingSticker.getMatrix().set(downMatrix);
        handlingSticker.getMatrix().postScale(scale, scale, midX, midY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // A locked canvas shows no frame or icons, which matches touches being ignored.
        if (handlingSticker == null || locked) {
            return;
        }
        // The frame joins left-top, right-top, right-bottom and left-bottom. It follows the mapped
        // points, so it stays correct under rotation or flip.
        float[] p = handlingSticker.getMappedBoundPoints();
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            // Gravity g selects the x and y at indices 2g and 2g+1, for example 3 gives
            // right-bottom at 6 and 7.
            icon.draw(canvas, p[2 * icon.getGravity()], p[2 * icon.getGravity() + 1], iconRadius);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, the event goes to View's default handling, so selection and matrices stay
        // untouched.
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // An icon is hit only on the selected sticker and takes priority. A sticker is
                // searched for only when no icon was hit.
                currentIcon = findIcon(downX, downY);
                if (currentIcon == null) {
                    // A down on empty canvas sets this to null, which deselects.
                    handlingSticker = findSticker(downX, downY);
                }
                if (handlingSticker != null) {
                    downMatrix.set(handlingSticker.getMatrix());
                    float[] p = handlingSticker.getMappedBoundPoints();
                    // Left-top and right-bottom are diagonal corners, so their midpoint is the
                    // centre even after rotation or flip.
                    midX = (p[0] + p[6]) / 2;
                    midY = (p[1] + p[7]) / 2;
                    oldDistance = distance(midX, midY, downX, downY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.getIconEvent().onActionMove(this, event);
                } else if (handlingSticker != null) {
                    // Translating the snapshot by the total finger offset, rather than by each
                    // step's offset, avoids accumulated drift.
                    handlingSticker.getMatrix().set(downMatrix);
                    handlingSticker.getMatrix().postTranslate(event.getX() - downX, event.getY() - downY);
                    if (constrained) {
                        constrain(handlingSticker);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.getIconEvent().onActionUp(this, event);
                }
                // The icon applies only to the gesture that began on it.
                currentIcon = null;
                break;
        }
        // Every event is consumed and redrawn. Returning true on ACTION_DOWN is what lets the rest
        // of the gesture arrive.
        invalidate();
        return true;
    }

    /** Moves the sticker back so that its bound lies inside the canvas. */
    private void constrain(Sticker sticker) {
        RectF bound = sticker.getMappedBound();
        // On each axis the low edge is checked first. For example, on a 1000-wide canvas, left -30
        // gives dx 30 and right 1040 gives dx -40. A sticker wider than the canvas ends with its
        // left edge at 0.
        float dx = bound.left < 0 ? -bound.left : bound.right > getWidth() ? getWidth() - bound.right : 0;
        float dy = bound.top < 0 ? -bound.top : bound.bottom > getHeight() ? getHeight() - bound.bottom : 0;
        sticker.getMatrix().postTranslate(dx, dy);
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null) {
            return null;
        }
        float[] p = handlingSticker.getMappedBoundPoints();
        for (BitmapStickerIcon icon : icons) {
            // The first icon in list order within the radius wins when icons overlap.
            if (distance(p[2 * icon.getGravity()], p[2 * icon.getGravity() + 1], x, y) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        // The search runs from the end of the list, so the topmost sticker under the point is
        // chosen.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }
}
