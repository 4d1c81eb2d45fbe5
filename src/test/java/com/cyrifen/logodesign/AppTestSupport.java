package com.cyrifen.logodesign;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Shared steps of the tests: permissions, following the app's intents, waiting for Glide. */
final class AppTestSupport {

    private AppTestSupport() {
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The app's start: the launcher screen, with storage granted. */
    static ShowDataActivity startHome() {
        grantStorage();
        return Robolectric.buildActivity(ShowDataActivity.class).setup().get();
    }

    /** Opens the screen that the activity started last, as the platform would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for Glide's threads to finish loading into the view. */
    static void waitForGlide(ImageView view) throws InterruptedException {
        for (int i = 0; i < 250 && (view.getDrawable() == null || view.getTag() == null); i++) {
            Thread.sleep(20);
            idle();
        }
        Thread.sleep(100);
        idle();
    }

    /** The resource Glide was last asked to show in the view. */
    static Object glideModel(ImageView view) throws Exception {
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
