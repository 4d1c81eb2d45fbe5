/*
 * Resolves the package's launcher activity through the PackageManager, as the launcher would,
 * builds it with Robolectric and prints a depth-first tree of its visible views. It then reports
 * which activity, if any, was started during setup, for example the permission request when
 * storage is not granted.
 */
package com.cyrifen.logodesign;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as the launcher would (README: "Start the app") and prints the
 * launcher screen's visible views with their ids and texts. Not a test: surefire's default names
 * leave it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first launcher match; with no launcher activity declared the get(0) call
        // throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // asSubclass throws if the resolved class is not an Activity, so the build below is always
        // handed an Activity type.
        Class<? extends Activity> activityClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // The launch intent gets an explicit component so Robolectric builds exactly the resolved
        // activity with the same action and category it was found by.
        Activity activity = Robolectric.buildActivity(activityClass, main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)).setup().get();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
        // Null when setup started no further activity, which prints "nothing".
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("Then opens: " + (next == null ? "nothing" : next.getComponent().getClassName()));
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE, whether INVISIBLE or GONE, is skipped together with its
        // whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id print no id part; others print their resource entry name after a
        // hash sign.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            // Children are printed in child order, each level indented two more spaces than its
            // parent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
