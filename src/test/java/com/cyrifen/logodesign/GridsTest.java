/*
 * Robolectric tests for the two tile-grid screens: the shape grid (FourActivity) and the category
 * grid (ThreeActivity). Each test checks the grid's item count, its tile images or background
 * colours, and that tapping a tile finishes the grid and opens MainActivity with a matching
 * sticker selected. The back arrow and the back key must both finish the grid and lead to
 * ShowDataActivity. The tile helper forces a layout pass so that view holders exist to be clicked,
 * and selectedSticker reads what the editor selected after the tap.
 */
package com.cyrifen.logodesign;

import static com.cyrifen.logodesign.AppTestSupport.follow;
import static com.cyrifen.logodesign.AppTestSupport.glideModel;
import static com.cyrifen.logodesign.AppTestSupport.grantStorage;
import static com.cyrifen.logodesign.AppTestSupport.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.yunmi.logodesign.sticker.Sticker;
import com.yunmi.logodesign.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridsTest {

    /**
     * Returns the ImageView of one bound tile. Scrolling first puts the target position inside the
     * laid-out window, and measure plus layout at 480x800 makes the RecyclerView bind view holders
     * synchronously. Without the layout, findViewHolderForAdapterPosition finds no holder and the
     * chained call throws. In a 48-item, 3-column grid, position 47 sits alone on the last of 16
     * rows, which is why the scroll is needed.
     */
    static ImageView tile(Activity activity, int gridId, int position, int imageId) {
        RecyclerView grid = activity.findViewById(gridId);
        grid.scrollToPosition(position);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(imageId);
    }

    /**
     * The editor's currently handled sticker, used after a grid tap to check which drawable and
     * index the editor received.
     */
    static Sticker selectedSticker(Activity editor) {
        return ((StickerView) editor.findViewById(R.id.sticker_view)).getHandlingSticker();
    }

    /**
     * Calls onKeyDown directly with only an ACTION_DOWN event, so the activity's back handling
     * runs without a key-up or a dispatch through the window.
     */
    private static void pressBack(Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void shapeGridOpensEditorWithThatShape() throws Exception {
        ShowDataActivity home = startHome();
        home.findViewById(R.id.iv_data_news).performClick();
        FourActivity shapes = follow(home, FourActivity.class);
        RecyclerView grid = shapes.findViewById(R.id.rv_second_show);
        // 48 shapes in 3 columns, so 16 rows.
        assertEquals(48, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Adapter position 47 is the last tile, and its image is shape48, so positions are
        // zero-based while drawable names and the index extra count from one.
        ImageView last = tile(shapes, R.id.rv_second_show, 47, R.id.iv_second_item);
        assertEquals(R.drawable.shape48_c_2, glideModel(last));
        last.performClick();
        assertTrue(shapes.isFinishing());
        Intent open = shadowOf(shapes).peekNextStartedActivity();
        // getIntExtra defaults to 0 here, so a missing page or index extra fails these assertions
        // rather than passing silently.
        assertEquals(3, open.getIntExtra("page", 0));
        assertEquals(48, open.getIntExtra("index", 0));
        MainActivity editor = follow(shapes, MainActivity.class);
        // The index sent in the intent (48) is the index the selected sticker reports, and its
        // drawable comes from the same resource as the tile.
        assertEquals(48, selectedSticker(editor).getIndex());
        assertEquals(R.drawable.shape48_c_2, shadowOf(selectedSticker(editor).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shapeGridBackArrowAndKeyGoHome() {
        grantStorage();
        // Built directly rather than through the home screen; granting storage first keeps the
        // activity free of a permission request.
        FourActivity shapes = Robolectric.buildActivity(FourActivity.class).setup().get();
        shapes.findViewById(R.id.iv_second_back).performClick();
        assertTrue(shapes.isFinishing());
        follow(shapes, ShowDataActivity.class);

        // A fresh instance is needed because the first one is already finishing after the arrow
        // tap.
        FourActivity again = Robolectric.buildActivity(FourActivity.class).setup().get();
        pressBack(again);
        assertTrue(again.isFinishing());
        follow(again, ShowDataActivity.class);
    }

    @Test
    public void categoryGridShowsPageTitleTilesAndOpensEditor() throws Exception {
        grantStorage();
        // The title comes from the "names" extra as a string resource id, and "index" picks which
        // category's tiles to show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreeActivity.class)
                .putExtra("index", 2).putExtra("names", R.string.app_name);
        ThreeActivity three = Robolectric.buildActivity(ThreeActivity.class, intent).setup().get();
        assertEquals(three.getString(R.string.app_name), ((TextView) three.findViewById(R.id.tv_three_titleName)).getText().toString());
        RecyclerView grid = three.findViewById(R.id.rv_three_showImage);
        // This category grid shows 12 tiles.
        assertEquals(12, grid.getAdapter().getItemCount());

        ImageView first = tile(three, R.id.rv_three_showImage, 0, R.id.iv_three_item);
        // Tiles are told apart by their ColorDrawable backgrounds: the first and fourth tiles
        // carry different colour resources, and the fourth also loads symbol_4 through Glide.
        assertEquals(three.getResources().getColor(R.color.symbol_1_1), ((ColorDrawable) first.getBackground()).getColor());
        ImageView fourth = tile(three, R.id.rv_three_showImage, 3, R.id.iv_three_item);
        assertEquals(three.getResources().getColor(R.color.badge_7_1), ((ColorDrawable) fourth.getBackground()).getColor());
        assertEquals(R.drawable.symbol_4, glideModel(fourth));

        fourth.performClick();
        assertTrue(three.isFinishing());
        MainActivity editor = follow(three, MainActivity.class);
        // Unlike the shape grid, which hands its position-plus-one as the index, a category tile
        // opens the editor with sticker index 0 and the tile's drawable.
        assertEquals(0, selectedSticker(editor).getIndex());
        assertEquals(R.drawable.symbol_4, shadowOf(selectedSticker(editor).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void categoryGridBackArrowAndKeyGoHome() {
        grantStorage();
        ThreeActivity three = Robolectric.buildActivity(ThreeActivity.class).setup().get();
        three.findViewById(R.id.iv_three_back).performClick();
        follow(three, ShowDataActivity.class);

        ThreeActivity again = Robolectric.buildActivity(ThreeActivity.class).setup().get();
        pressBack(again);
        assertTrue(again.isFinishing());
        follow(again, ShowDataActivity.class);
    }
}
