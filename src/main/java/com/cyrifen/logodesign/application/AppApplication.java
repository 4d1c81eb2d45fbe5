package com.cyrifen.logodesign.application;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's Application. data maps a shape number (1..48) to the drawable the 48-tile grids show
 * for it, shapeN_c_2.
 */
public class AppApplication extends Application {

    public static Map<Integer, Integer> data = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        for (int i = 1; i <= 48; i++) {
            data.put(i, getResources().getIdentifier("shape" + i + "_c_2", "drawable", getPackageName()));
        }
    }
}
