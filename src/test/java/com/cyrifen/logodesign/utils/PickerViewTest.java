/*
 * Runs PickerView under Robolectric with four labels and four typefaces, and checks that a
 * finished drag settles on the entry nearest the release point and stops at the first or last
 * entry. Each test sends a press, moves and a release through onTouchEvent, then reads
 * mCurrentSelected. Dragging toward smaller y selects later entries.
 */
package com.cyrifen.logodesign.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Which entry a drag settles on: the nearest one, never past either end. */
@RunWith(RobolectricTestRunner.class)
public class PickerViewTest {
    /** Two entries' distance at the host's density: twice the 18sp text size. */
    private static final float SPACING = 36;
    private PickerView picker;
    /**
     * Holds every entry the listener reports, in order, so a sequence of drags can be checked at
     * once.
     */
    private final List<String> selected = new ArrayList<>();

    @Before
    public void setUp() {
        picker = new PickerView(RuntimeEnvironment.getApplication(), null);
        picker.setData(Arrays.asList("a", "b", "c", "d"),
                Arrays.asList(Typeface.DEFAULT, Typeface.SERIF, Typeface.MONOSPACE, Typeface.SANS_SERIF));
        picker.setOnSelectListener(selected::add);
    }

    /**
     * Each y is an offset from the press at y=200, not a step, so only the last one sets where the
     * release lands.
     */
    private void drag(float... ys) {
        picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
        for (float y : ys) {
            picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 200 + y, 0));
        }
        picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 200 + ys[ys.length - 1], 0));
    }

    @Test
    public void dragSettlesOnNearestEntry() {
        drag(-SPACING * 0.4f);
        assertEquals(0, picker.mCurrentSelected);
        drag(-SPACING * 0.6f);
        assertEquals(1, picker.mCurrentSelected);
        // Starting from entry 1, an offset of -1.7 spacings reaches 2.7, which rounds to 3; the
        // +1.4 after it goes from 3 to 1.6, which rounds to 2.
        drag(-SPACING, -SPACING * 1.7f);
        assertEquals(3, picker.mCurrentSelected);
        drag(SPACING * 1.4f);
        assertEquals(2, picker.mCurrentSelected);
        // The first release still reports a although the index stayed 0, so the listener fires on
        // every release.
        assertEquals(Arrays.asList("a", "b", "d", "c"), selected);
    }

    @Test
    public void dragPastEitherEndStopsAtThatEnd() {
        drag(SPACING * 5);
        assertEquals(0, picker.mCurrentSelected);
        drag(-SPACING * 20);
        assertEquals(3, picker.mCurrentSelected);
        // This goes from 3 to 2.4, which rounds to 2, so the drag starts from the clamped index
        // rather than the -20 spacings dragged before.
        drag(SPACING * 0.6f);
        assertEquals(2, picker.mCurrentSelected);
    }
}
