/*
 * Robolectric tests for the home screen, ShowDataActivity. Its MZBannerView shows nine pages for
 * the selected category and autoplays only while the activity is resumed. Without storage
 * permission the home screen starts PermissionsActivity for a result, and it closes if that result
 * is a denial. Category icons switch the banner's pictures and swap between focus and normal
 * drawables. A banner tap or the shapes icon finishes home and opens the editor or the shape grid,
 * and isNetworkConnected gives the same answer in all four screens that have it. Most tests start
 * from AppTestSupport.startHome, and images are checked through the Glide model each view was
 * given.
 */
package com.cyrifen.logodesign;

import static com.cyrifen.logodesign.AppTestSupport.follow;
import static com.cyrifen.logodesign.AppTestSupport.glideModel;
import static com.cyrifen.logodesign.AppTestSupport.grantStorage;
import static com.cyrifen.logodesign.AppTestSupport.startHome;
import static com.cyrifen.logodesign.AppTestSupport.waitForGlide;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.cyrifen.logodesign.application.AppApplication;
import com.yunmi.logodesign.sticker.DrawableSticker;
import com.yunmi.logodesign.sticker.Sticker;
import com.yunmi.logodesign.sticker.StickerView;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * MZBannerView wraps a ViewPager, and the tests inspect pages and the current item through
     * that inner pager.
     */
    private static ViewPager pager(ShowDataActivity home) {
        return ((MZBannerView) home.findViewById(R.id.banner)).getViewPager();
    }

    @Test
    public void startShowsBasicBannerAndSelectedBasicIcon() throws Exception {
        ShowDataActivity home = startHome();
        assertTrue(home.getApplication() instanceof AppApplication);
        ViewPager pager = pager(home);
        // Each category supplies nine banner pictures; the basic category is shown first, starting
        // with img1_1.
        assertEquals(9, pager.getAdapter().getCount());
        ImageView page = pager.getChildAt(0).findViewById(R.id.banner_image);
        waitForGlide(page);
        assertEquals(R.drawable.img1_1, glideModel(page));
        // ZoomTransformation1: the next page, one page off centre, is shrunk.
        assertEquals(0.85f, pager.getChildAt(1).getScaleX(), 0.001f);
        ImageView basic = home.findViewById(R.id.iv_data_basic);
        waitForGlide(basic);
        // On start the basic icon is the selected one and shows its focus drawable, while every
        // other icon shows its normal drawable.
        assertTrue(basic.isSelected());
        assertEquals(R.drawable.jiben_foucs, glideModel(basic));
        ImageView symbol = home.findViewById(R.id.iv_data_symbol);
        waitForGlide(symbol);
        assertEquals(R.drawable.fuhao_normal, glideModel(symbol));
        assertFalse(symbol.isSelected());
    }

    @Test
    public void bannerAutoplaysOnlyWhileResumed() {
        // Storage is granted before setup so the home screen does not divert to the permission
        // request, which would not let this test see autoplay alone.
        grantStorage();
        ActivityController<ShowDataActivity> controller = Robolectric.buildActivity(ShowDataActivity.class).setup();
        ViewPager pager = pager(controller.get());
        assertEquals(0, pager.getCurrentItem());
        // Advancing the main looper by 3.1 s is enough for exactly one autoplay step, from page 0
        // to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, pager.getCurrentItem());
        controller.pause();
        // After pause, ten more seconds of looper time leave the pager on page 1, so autoplay
        // stops with the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void missingPermissionOpensRequestAndRefusalClosesHome() {
        // No grantStorage here, so setup makes home start PermissionsActivity for a result with
        // PERMISSION_REQUEST_CODE.
        ShowDataActivity home = Robolectric.buildActivity(ShowDataActivity.class).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ShowDataActivity.PERMISSION_REQUEST_CODE, request.requestCode);
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, request.intent).setup().get();
        assertArrayEquals(ShowDataActivity.PERMISSIONS, shadowOf(permissions).getLastRequestedPermission().requestedPermissions);

        // Grant results {0, -1} mean the first permission was granted and the second denied; one
        // denial is enough for PERMISSIONS_DENIED and for PermissionsActivity to finish.
        permissions.onRequestPermissionsResult(0, ShowDataActivity.PERMISSIONS, new int[]{0, -1});
        assertTrue(permissions.isFinishing());
        assertEquals(PermissionsActivity.PERMISSIONS_DENIED, shadowOf(permissions).getResultCode());
        // Robolectric does not route results between activities, so the result code is handed back
        // to home by hand; a denial makes home finish.
        shadowOf(home).receiveResult(request.intent, shadowOf(permissions).getResultCode(), null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void grantedPermissionKeepsHomeAndStopsAsking() {
        ActivityController<ShowDataActivity> controller = Robolectric.buildActivity(ShowDataActivity.class).setup();
        ShowDataActivity home = controller.get();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, request.intent).setup().get();

        // Granting before the results are delivered means home's own check passes when it resumes
        // later.
        grantStorage();
        permissions.onRequestPermissionsResult(0, ShowDataActivity.PERMISSIONS, new int[]{0, 0});
        assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(permissions).getResultCode());
        shadowOf(home).receiveResult(request.intent, shadowOf(permissions).getResultCode(), null);
        assertFalse(home.isFinishing());
        // Clearing the recorded starts makes the null check below see only what happens on the
        // next resume.
        shadowOf(home).clearNextStartedActivities();
        // Pausing and resuming re-runs home's permission check, which must start nothing now that
        // storage is granted.
        controller.pause().resume();
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void categoryTapShowsItsPicturesAndHighlightsItsIcon() throws Exception {
        ShowDataActivity home = startHome();
        ImageView symbol = home.findViewById(R.id.iv_data_symbol);
        ImageView basic = home.findViewById(R.id.iv_data_basic);
        symbol.performClick();
        ViewPager pager = pager(home);
        assertEquals(9, pager.getAdapter().getCount());
        // Instantiating position 8 adds the last page as the pager's newest child, which is why it
        // is read from the final child index.
        pager.getAdapter().instantiateItem(pager, 8);
        ImageView last = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.banner_image);
        // The symbol category's ninth picture is img2_9, so the banner content has changed from
        // the basic set of img1_n.
        assertEquals(R.drawable.img2_9, glideModel(last));
        assertTrue(symbol.isSelected());
        assertFalse(basic.isSelected());
        waitForGlide(symbol);
        assertEquals(R.drawable.fuhao_foucs, glideModel(symbol));
        assertEquals(R.drawable.jiben_normal, glideModel(basic));

        // Tapping the category already shown changes nothing.
        Object adapter = pager.getAdapter();
        symbol.performClick();
        // The same adapter object stays in place, so re-tapping the selected category does not
        // rebuild the banner.
        assertSame(adapter, pager.getAdapter());
        assertTrue(symbol.isSelected());
    }

    @Test
    public void bannerTapOpensEditorWithTemplateAsFixedColourSticker() {
        ShowDataActivity home = startHome();
        // Switching to the animal category first makes the first page img5_1, the template the
        // editor should receive.
        home.findViewById(R.id.iv_data_animal).performClick();
        ViewPager pager = pager(home);
        ImageView page = pager.getChildAt(0).findViewById(R.id.banner_image);
        page.performClick();
        assertTrue(home.isFinishing());
        MainActivity editor = follow(home, MainActivity.class);
        Sticker sticker = ((StickerView) editor.findViewById(R.id.sticker_view)).getHandlingSticker();
        // A banner template reaches the editor as a DrawableSticker with index 0, built from the
        // same drawable resource as the page.
        assertTrue(sticker instanceof DrawableSticker);
        assertEquals(0, sticker.getIndex());
        assertEquals(R.drawable.img5_1, shadowOf(sticker.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shapesIconOpensShapeGrid() {
        ShowDataActivity home = startHome();
        home.findViewById(R.id.iv_data_news).performClick();
        assertTrue(home.isFinishing());
        follow(home, FourActivity.class);
    }

    @Test
    public void isNetworkConnectedFollowsActiveNetworkInEveryScreen() {
        ShowDataActivity home = startHome();
        // Four screens are opened so one network change can be checked against each activity's
        // isNetworkConnected at once.
        MainActivity editor = EditorTest.editorWithShape(1);
        SecondActivity picker = Robolectric.buildActivity(SecondActivity.class).setup().get();
        editor.findViewById(R.id.iv_main_save).performClick();
        SaveActivity save = follow(editor, SaveActivity.class);
        ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Step 0 runs with Robolectric's default active network and expects true; the end of that
        // step clears the active network, so step 1 expects false. Every call passes home as the
        // context, so the answer follows that context's ConnectivityManager.
        for (int step = 0; step < 2; step++) {
            boolean connected = step == 0;
            assertEquals(connected, home.isNetworkConnected(home));
            assertEquals(connected, editor.isNetworkConnected(home));
            assertEquals(connected, picker.isNetworkConnected(home));
            assertEquals(connected, save.isNetworkConnected(home));
            shadowOf(manager).setActiveNetworkInfo(null);
        }
        // A null context makes every screen report no connection.
        assertFalse(home.isNetworkConnected(null) || editor.isNetworkConnected(null)
                || picker.isNetworkConnected(null) || save.isNetworkConnected(null));
    }
}
