package com.cyrifen.logodesign.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of entries, each drawn in its own typeface. The current entry sits in the
 * middle, larger and darker; dragging moves through the entries, and on release the wheel settles
 * on the entry nearest the middle and reports it.
 */
public class PickerView extends View {
    private List<String> mDataList = new ArrayList<>();
    private List<Typeface> mTypefaces = new ArrayList<>();
    public int mCurrentSelected;
    /** How far the wheel is dragged from the current entry, in pixels. */
    private float mMoveLen;
    private float mLastDownY;
    private final float mTextSize;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onSelectListener mSelectListener;

    public interface onSelectListener {
        void onSelect(String text);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> texts, List<Typeface> typefaces) {
        mDataList = texts;
        mTypefaces = typefaces;
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    /** The distance between two entries' baselines. */
    private float spacing() {
        return mTextSize * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < mDataList.size(); i++) {
            float y = centerY + (i - mCurrentSelected) * spacing() + mMoveLen;
            float nearness = Math.max(0, 1 - Math.abs(y - centerY) / (spacing() * 2));
            mPaint.setTypeface(mTypefaces.get(i));
            mPaint.setTextSize(mTextSize * (0.7f + 0.5f * nearness));
            mPaint.setColor(Color.argb((int) (80 + 175 * nearness), 0x33, 0x33, 0x33));
            canvas.drawText(mDataList.get(i), getWidth() / 2f, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                // Dragging down brings earlier entries to the middle, up later ones; past either
                // end the wheel does not turn further.
                while (mMoveLen > spacing() / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= spacing();
                }
                while (mMoveLen < -spacing() / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += spacing();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null && !mDataList.isEmpty()) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
        }
        return true;
    }
}
