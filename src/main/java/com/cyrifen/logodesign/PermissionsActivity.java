/*
 * Turns a runtime permission request into an activity result. A caller starts it through the
 * static helper with the permission names and its own request code. onCreate asks the platform for
 * them at once. The platform's answer is then folded into one of two result codes before the
 * activity finishes.
 */
package com.cyrifen.logodesign;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * Asks for the permissions it is started with and ends with PERMISSIONS_GRANTED when all of them
 * are granted, else with PERMISSIONS_DENIED.
 */
public class PermissionsActivity extends Activity {
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String EXTRA_PERMISSIONS = "com.cyrifen.logodesign.permission.extra_permission";

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        // The names travel as a String array extra, which onCreate reads back under the same key.
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback does not check the fixed request code passed here.
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts at granted only when there is at least one result, so an empty array ends as
        // denied. Any single non-granted entry then turns it to denied: for example [GRANTED,
        // DENIED] yields 1.
        int result = grantResults.length > 0 ? PERMISSIONS_GRANTED : PERMISSIONS_DENIED;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                result = PERMISSIONS_DENIED;
            }
        }
        // This code reaches the caller's onActivityResult together with the request code the
        // caller passed to the helper.
        setResult(result);
        finish();
    }
}
