/*
 * Robolectric tests that drive the editor screen through its own views and dialogs, then read the
 * sticker canvas to check the outcome. The helpers open the editor the way the shape grid or a
 * banner page would, find controls in the latest dialog, and send taps and drags to the canvas.
 * Most tests check the same things: a change shows while its dialog is open, cancel restores the
 * prior value, and confirm keeps the new one. They also check that a toast hint appears when the
 * selection does not suit the tool.
 */
package com.cyrifen.logodesign;

import static com.cyrifen.logodesign.AppTestSupport.follow;
import static com.cyrifen.logodesign.AppTestSupport.grantStorage;
import static com.cyrifen.logodesign.AppTestSupport.touch;
import static com.cyrifen.logodesign.GridsTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.cyrifen.logodesign.utils.PickerView;
import com.yunmi.logodesign.sticker.Sticker;
import com.yunmi.logodesign.sticker.StickerView;
import com.yunmi.logodesign.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric supplies a simulated Android environment whose shadows record started intents,
 * dialogs and toasts for the assertions.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /** The editor as the shape grid opens it: page 3, shape number index. */
    static MainActivity editorWithShape(int index) {
        // Storage is granted before setup, as AppTestSupport does for the app's start.
        grantStorage();
        // The index is the 1-based shape number. For example, editorWithShape(7) leads to shape7
        // drawables further down.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("page", 3).putExtra("index", index);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The editor as a banner page opens it: a template picture. */
    static MainActivity editorWithTemplate(int drawable) {
        grantStorage();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("image", Integer.valueOf(drawable));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static StickerView canvas(MainActivity editor) {
        // This lookup only works once setup() has inflated the layout.
        return editor.findViewById(R.id.sticker_view);
    }

    static Sticker selected(MainActivity editor) {
        return canvas(editor).getHandlingSticker();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static int resId(Sticker sticker) {
        // Reads which drawable resource the sticker shows, from the shadow's record of the
        // resource id it was created from.
        return shadowOf(sticker.getDrawable()).getCreatedFromResId();
    }

    /**
     * k is a 0-based child position in the latest dialog's colour row. The tests show swatch k
     * picking variant or colour number k+1, for example 3 gives shape7_c_4 and 4 gives
     * R.color.shape_5.
     */
    static void swatch(int k) {
        ((ViewGroup) dialog().findViewById(R.id.ll_item_addcolor)).getChildAt(k).performClick();
    }

    static void click(MainActivity editor, int id) {
        editor.findViewById(id).performClick();
    }

    static TextSticker addText(MainActivity editor, String text) {
        // The text tab must be open first so that the add-font button exists in the layout.
        click(editor, R.id.ll_main_guide_text);
        click(editor, R.id.ll_main_font_addFont);
        ((EditText) dialog().findViewById(R.id.et_main_text)).setText(text);
        dialog().findViewById(R.id.tv_text_sure).performClick();
        // Returns null when the selection is not a text sticker, which is how an empty entry shows
        // that nothing was added.
        return selected(editor) instanceof TextSticker ? (TextSticker) selected(editor) : null;
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField only searches the exact runtime class, so the field must be declared
        // there, not inherited.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Taps the labelled view of activity_main that shows the label. */
    static void clickLabel(MainActivity editor, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label. The first match is
        // tapped, and none at all throws IndexOutOfBoundsException.
        editor.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        // A single move is enough, because StickerView rebuilds each move from the matrix captured
        // at down.
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void tabsSwapPanelsAndShowTheChosenOne() {
        MainActivity editor = editorWithShape(1);
        // The picture tab is the one selected when the editor opens.
        assertTrue(editor.findViewById(R.id.iv_main_guide_pic).isSelected());
        assertNotNull(editor.findViewById(R.id.ll_main_iv_addImage));
        click(editor, R.id.ll_main_guide_text);
        assertTrue(editor.findViewById(R.id.iv_main_guide_text).isSelected());
        assertFalse(editor.findViewById(R.id.iv_main_guide_pic).isSelected());
        assertNotNull(editor.findViewById(R.id.ll_main_font_addFont));
        // A null here shows the picture panel is taken out of the layout, not just hidden.
        assertEquals(null, editor.findViewById(R.id.ll_main_iv_addImage));
        click(editor, R.id.ll_main_guide_color);
        assertTrue(editor.findViewById(R.id.iv_main_guide_color).isSelected());
        assertFalse(editor.findViewById(R.id.iv_main_guide_text).isSelected());
    }

    @Test
    public void addPictureThroughShapePicker() {
        MainActivity editor = editorWithShape(1);
        Sticker first = selected(editor);
        click(editor, R.id.ll_main_iv_addImage);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The picker is started for a result under the editor's ADD_CODE.
        assertEquals(MainActivity.ADD_CODE, request.requestCode);
        SecondActivity picker = Robolectric.buildActivity(SecondActivity.class, request.intent).setup().get();
        assertEquals(48, ((android.support.v7.widget.RecyclerView) picker.findViewById(R.id.rv_second_show)).getAdapter().getItemCount());
        tile(picker, R.id.rv_second_show, 4, R.id.iv_second_item).performClick();
        assertTrue(picker.isFinishing());
        // The picker answers with the tile's 0-based position, 4.
        assertEquals(4, shadowOf(picker).getResultIntent().getIntExtra("index", -1));
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The editor adds one to the picker's position, so tile 4 becomes shape number 5, shown
        // with its shape5_c_2 drawable.
        assertEquals(5, selected(editor).getIndex());
        assertEquals(R.drawable.shape5_c_2, resId(selected(editor)));
        assertNotEquals(first, selected(editor));

        // The picker's back arrow answers with no index, and nothing is added.
        Sticker added = selected(editor);
        click(editor, R.id.ll_main_iv_addImage);
        request = shadowOf(editor).getNextStartedActivityForResult();
        SecondActivity back = Robolectric.buildActivity(SecondActivity.class, request.intent).setup().get();
        back.findViewById(R.id.iv_second_back).performClick();
        assertTrue(back.isFinishing());
        // An answer with no index must leave the earlier sticker selected.
        shadowOf(editor).receiveResult(request.intent, shadowOf(back).getResultCode(), shadowOf(back).getResultIntent());
        assertSame(added, selected(editor));
    }

    @Test
    public void recolourPictureSwapsVariantAndCancelRestores() {
        MainActivity editor = editorWithShape(7);
        Drawable original = selected(editor).getDrawable();
        click(editor, R.id.ll_main_iv_addColor);
        assertTrue(dialog().isShowing());
        swatch(3);
        // Swatch 3 swaps in colour variant 4 of shape 7 while the dialog is still open.
        assertEquals(R.drawable.shape7_c_4, resId(selected(editor)));
        dialog().findViewById(R.id.ll_color_cancle).performClick();
        // Cancel puts back the very same Drawable object, not an equal one reloaded from the
        // resource.
        assertSame(original, selected(editor).getDrawable());
        assertFalse(dialog().isShowing());

        click(editor, R.id.ll_main_iv_addColor);
        swatch(15);
        dialog().findViewById(R.id.ll_color_confirm).performClick();
        // Swatch 15 gives variant 16, so the row has at least sixteen swatches.
        assertEquals(R.drawable.shape7_c_16, resId(selected(editor)));
    }

    @Test
    public void recolourPictureHints() {
        MainActivity template = editorWithTemplate(R.drawable.img3_2);
        click(template, R.id.ll_main_iv_addColor);
        // A template picture carries no colour variants, and gets its own hint and no dialog.
        assertEquals(template.getString(R.string.pic_color_hint2), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog().isShowing());

        MainActivity editor = editorWithShape(2);
        addText(editor, "Logo");
        click(editor, R.id.ll_main_guide_pic);
        click(editor, R.id.ll_main_iv_addColor);
        // A selected text sticker gets a different hint from the picture tab's colour tool.
        assertEquals(editor.getString(R.string.pic_color_hint1), ShadowToast.getTextOfLatestToast());

        editor.testRemove(null);
        click(editor, R.id.ll_main_iv_addColor);
        // After testRemove(null), the check expects the no-selection hint.
        assertEquals(editor.getString(R.string.pic_color_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void pictureTransparencyLiveAndCancelRestoresExactAlpha() {
        MainActivity editor = editorWithShape(3);
        selected(editor).setAlpha(200);
        click(editor, R.id.ll_main_iv_addAlpha);
        SeekBar bar = dialog().findViewById(R.id.sb_main_changeAlpha);
        // The bar is opened at the sticker's alpha as a percentage, truncated: 200*100/255 = 78.4
        // shows as 78.
        assertEquals(78, bar.getProgress());
        bar.setProgress(50);
        // Progress converts back to alpha, truncated: 50*255/100 = 127.5 becomes 127.
        assertEquals(127, selected(editor).getAlpha());
        dialog().findViewById(R.id.ll_seek_cancle).performClick();
        assertEquals(200, selected(editor).getAlpha());

        click(editor, R.id.ll_main_iv_addAlpha);
        ((SeekBar) dialog().findViewById(R.id.sb_main_changeAlpha)).setProgress(100);
        dialog().findViewById(R.id.ll_seek_sure).performClick();
        // Progress 100 maps to the full 255.
        assertEquals(255, selected(editor).getAlpha());

        editor.testRemove(null);
        click(editor, R.id.ll_main_iv_addAlpha);
        dialog().findViewById(R.id.ll_seek_sure).performClick();
        // With nothing selected, confirm only shows the hint.
        assertEquals(editor.getString(R.string.pic_transp_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addTextAddsStickerAndEmptyFieldAddsNothing() {
        MainActivity editor = editorWithShape(4);
        Sticker picture = selected(editor);
        // Confirming an empty entry closes the dialog and adds nothing.
        assertEquals(null, addText(editor, ""));
        assertSame(picture, selected(editor));
        assertFalse(dialog().isShowing());

        TextSticker text = addText(editor, "Logo");
        assertNotNull(text);
        assertEquals(Color.BLACK, text.getTextColor());
        // The editor sets new text to ALIGN_NORMAL, although TextSticker's own default is
        // ALIGN_CENTER.
        assertEquals(Layout.Alignment.ALIGN_NORMAL, text.getAlignment());
        assertEquals(R.drawable.sticker_transparent_background, resId(text));
        assertFalse(dialog().isShowing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void fontStyleChoiceAppliesAndCancelRestores() throws Exception {
        MainActivity editor = editorWithShape(4);
        TextSticker text = addText(editor, "Logo");
        List<Typeface> fonts = (List<Typeface>) field(editor, "fonts");
        Typeface before = text.getTypeface();
        assertNotNull(before);
        click(editor, R.id.ll_main_font_addStyle);
        PickerView picker = dialog().findViewById(R.id.sp_main_fontStyle);
        // With a scaled density of 1, the wheel's spacing is 2*18 = 36 px. A 77 px upward drag
        // leaves -77, which goes past -18 twice: it steps to entry 1 at -41, then to entry 2 at
        // -5.
        drag(picker, 50, 60, 50, 60 - 2 * 36 - 5);
        assertEquals(2, picker.mCurrentSelected);
        // The typeface changes as soon as the wheel reports its choice, before confirm.
        assertSame(fonts.get(2), text.getTypeface());
        dialog().findViewById(R.id.iv_main_changeFontStyle_cancle).performClick();
        assertSame(before, text.getTypeface());

        click(editor, R.id.ll_main_font_addStyle);
        picker = dialog().findViewById(R.id.sp_main_fontStyle);
        // A 41 px drag crosses -18 once, giving entry 1 with -5 left over.
        drag(picker, 50, 60, 50, 60 - 36 - 5);
        dialog().findViewById(R.id.iv_main_changeFontStyle_confirm).performClick();
        assertSame(fonts.get(1), text.getTypeface());

        editor.testRemove(null);
        click(editor, R.id.ll_main_font_addStyle);
        dialog().findViewById(R.id.iv_main_changeFontStyle_confirm).performClick();
        // With nothing selected, confirm shows the hint instead of changing a typeface.
        assertEquals(editor.getString(R.string.font_noselect_hint), ShadowToast.getTextOfLatestToast());
        // Cancel with nothing selected, after an earlier opening had a text sticker, changes nothing.
        click(editor, R.id.ll_main_font_addStyle);
        dialog().findViewById(R.id.iv_main_changeFontStyle_cancle).performClick();
        assertFalse(dialog().isShowing());
    }

    @Test
    public void alignTextAndCancelRestores() {
        MainActivity editor = editorWithShape(4);
        TextSticker text = addText(editor, "Logo");
        click(editor, R.id.ll_main_font_addCenterr);
        dialog().findViewById(R.id.iv_align_right).performClick();
        // Right maps to ALIGN_OPPOSITE, and it applies at the tap.
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, text.getAlignment());
        dialog().findViewById(R.id.iv_align_center).performClick();
        assertEquals(Layout.Alignment.ALIGN_CENTER, text.getAlignment());
        dialog().findViewById(R.id.iv_main_align_cancle).performClick();
        // Cancel goes back to the alignment the text had when the dialog opened.
        assertEquals(Layout.Alignment.ALIGN_NORMAL, text.getAlignment());

        click(editor, R.id.ll_main_font_addCenterr);
        dialog().findViewById(R.id.iv_align_left).performClick();
        dialog().findViewById(R.id.iv_align_right).performClick();
        dialog().findViewById(R.id.iv_main_align_confirm).performClick();
        // Confirm keeps the last alignment tapped, right, even after tapping left first.
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, text.getAlignment());
    }

    @Test
    public void textColourLiveCancelRestoresAndHintForPicture() {
        MainActivity editor = editorWithShape(4);
        TextSticker text = addText(editor, "Logo");
        click(editor, R.id.ll_main_font_addColor);
        swatch(4);
        // Text colour follows the same k+1 numbering: swatch 4 gives colour shape_5.
        assertEquals(editor.getResources().getColor(R.color.shape_5), text.getTextColor());
        dialog().findViewById(R.id.ll_color_cancle).performClick();
        assertEquals(Color.BLACK, text.getTextColor());
        click(editor, R.id.ll_main_font_addColor);
        swatch(0);
        dialog().findViewById(R.id.ll_color_confirm).performClick();
        assertEquals(editor.getResources().getColor(R.color.shape_1), text.getTextColor());

        MainActivity picture = editorWithShape(4);
        click(picture, R.id.ll_main_guide_text);
        // Clearing the dialog record means the null below proves that no dialog was opened.
        ShadowDialog.reset();
        click(picture, R.id.ll_main_font_addColor);
        assertEquals(picture.getString(R.string.font_color_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(null, dialog());
    }

    @Test
    public void textTransparencyLiveCancelRestoresAndHint() {
        MainActivity editor = editorWithShape(4);
        TextSticker text = addText(editor, "Logo");
        click(editor, R.id.ll_main_font_addAlpha);
        ((SeekBar) dialog().findViewById(R.id.sb_main_changeAlpha)).setProgress(20);
        // Text alpha uses the same percentage conversion: 20*255/100 = 51.
        assertEquals(51, text.getAlpha());
        dialog().findViewById(R.id.ll_seek_cancle).performClick();
        assertEquals(255, text.getAlpha());

        editor.testRemove(null);
        click(editor, R.id.ll_main_font_addAlpha);
        dialog().findViewById(R.id.ll_seek_sure).performClick();
        assertEquals(editor.getString(R.string.font_transp_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backgroundSwatchColoursCanvas() {
        MainActivity editor = editorWithShape(4);
        click(editor, R.id.ll_main_guide_color);
        assertTrue(dialog().isShowing());
        swatch(2);
        // The canvas background becomes a ColorDrawable of colour shape_3.
        assertEquals(editor.getResources().getColor(R.color.shape_3), ((ColorDrawable) canvas(editor).getBackground()).getColor());
        // A swatch tap both applies the colour and closes the dialog, without a confirm step.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void touchSelectsDragsZoomsFlipsAndDeletes() {
        MainActivity editor = editorWithShape(6);
        StickerView view = canvas(editor);
        Sticker shape = selected(editor);
        RectF bound = shape.getMappedBound();
        // A newly added shape is centred on the canvas, to within half a pixel.
        assertEquals(view.getWidth() / 2f, bound.centerX(), 0.5f);
        assertEquals(view.getHeight() / 2f, bound.centerY(), 0.5f);

        touch(view, MotionEvent.ACTION_DOWN, 2, 2);
        // A down on empty canvas deselects.
        assertEquals(null, selected(editor));
        touch(view, MotionEvent.ACTION_UP, 2, 2);
        touch(view, MotionEvent.ACTION_DOWN, bound.centerX(), bound.centerY());
        assertSame(shape, selected(editor));
        touch(view, MotionEvent.ACTION_MOVE, bound.centerX() + 20, bound.centerY() + 10);
        // A drag moves the sticker's bound by exactly the finger's offset.
        assertEquals(bound.left + 20, shape.getMappedBound().left, 0.01f);
        assertEquals(bound.top + 10, shape.getMappedBound().top, 0.01f);
        touch(view, MotionEvent.ACTION_MOVE, bound.centerX() + 5000, bound.centerY());
        touch(view, MotionEvent.ACTION_UP, bound.centerX() + 5000, bound.centerY());
        // A 5000 px push ends with the right edge on the canvas edge, which shows the editor turns
        // constraining on.
        assertEquals(view.getWidth(), shape.getMappedBound().right, 0.01f);

        // Zoom icon, bottom right: dragging it away from the centre by half again scales by 1.5.
        bound = shape.getMappedBound();
        float dx = bound.right - bound.centerX();
        float dy = bound.bottom - bound.centerY();
        // The x target works out to centerX + 1.5dx and the y to centerY + 1.5dy. That is 1.5
        // times the corner's distance from the centre, so the zoom scale is 1.5.
        drag(view, bound.right, bound.bottom, bound.centerX() - dx * 1.5f + 2 * dx * 1.5f, bound.centerY() + dy * 1.5f);
        assertEquals(bound.width() * 1.5f, shape.getMappedBound().width(), 0.01f);
        // The zoom is about the centre, so the centre does not move.
        assertEquals(bound.centerX(), shape.getMappedBound().centerX(), 0.01f);

        // Flip icon, top right: the left edge now maps to the right.
        float[] corners = shape.getMappedBoundPoints();
        drag(view, corners[2], corners[3], corners[2], corners[3]);
        float[] flipped = shape.getMappedBoundPoints();
        // After the flip, the left-top point sits where right-top was, and the other way round.
        assertEquals(corners[2], flipped[0], 0.01f);
        assertEquals(corners[0], flipped[2], 0.01f);
        assertSame(shape, selected(editor));

        // Delete icon, top left (after the flip, on the right).
        drag(view, flipped[0], flipped[1], flipped[0], flipped[1]);
        // Tapping the delete icon removes the sticker and clears the selection.
        assertEquals(null, selected(editor));
        bound = shape.getMappedBound();
        drag(view, bound.centerX(), bound.centerY(), bound.centerX(), bound.centerY());
        // A tap where the sticker was finds nothing, because it is no longer in the canvas's list.
        assertEquals(null, selected(editor));
    }

    @Test
    public void lockRemoveAndReplace() {
        MainActivity editor = editorWithShape(6);
        StickerView view = canvas(editor);
        Sticker shape = selected(editor);
        RectF bound = shape.getMappedBound();
        clickLabel(editor, "Lock");
        assertTrue(view.isLocked());
        // While locked, a tap on empty canvas does not deselect, and a drag does not move the
        // sticker.
        drag(view, 2, 2, 2, 2);
        drag(view, bound.centerX(), bound.centerY(), bound.centerX() + 30, bound.centerY());
        assertSame(shape, selected(editor));
        assertEquals(bound.left, shape.getMappedBound().left, 0.01f);
        clickLabel(editor, "Lock");
        assertFalse(view.isLocked());

        clickLabel(editor, "Replace");
        Sticker template = selected(editor);
        assertTrue(template instanceof TextSticker);
        // Replace swaps in a text sticker centred where the shape was.
        assertEquals(bound.centerX(), template.getMappedBound().centerX(), 0.01f);
        drag(view, bound.centerX(), bound.centerY(), bound.centerX(), bound.centerY());
        // The replacement is in the canvas's list, so a tap selects it.
        assertSame(template, selected(editor));

        clickLabel(editor, "Remove");
        assertEquals(null, selected(editor));
        clickLabel(editor, "Replace");
        // With nothing selected, Replace does nothing.
        assertEquals(null, selected(editor));
    }

    @Test
    public void saveHandsCanvasToSaveScreenAsPng() {
        MainActivity editor = editorWithShape(9);
        click(editor, R.id.ll_main_guide_color);
        swatch(4);
        click(editor, R.id.iv_main_save);
        assertTrue(editor.isFinishing());
        Intent intent = shadowOf(editor).peekNextStartedActivity();
        byte[] png = intent.getByteArrayExtra("bitmap");
        // 0x89 followed by 'P' are the first bytes of the PNG signature.
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The saved image is the canvas at its laid-out size.
        assertEquals(canvas(editor).getWidth(), bitmap.getWidth());
        assertEquals(canvas(editor).getHeight(), bitmap.getHeight());
        follow(editor, SaveActivity.class);
    }

    @Test
    public void backArrowAndKeyGoHome() {
        MainActivity editor = editorWithShape(1);
        click(editor, R.id.iv_main_back);
        assertTrue(editor.isFinishing());
        follow(editor, ShowDataActivity.class);
        MainActivity again = editorWithShape(1);
        // The back key takes the same route home as the back arrow.
        again.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
        follow(again, ShowDataActivity.class);
    }
}
