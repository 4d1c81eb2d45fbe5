package com.lafonapps.common.base;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's base activity, which is not served by any registry. It holds only the
 * members this app's activities call or override, and it shows no ads: no banner is put in the
 * container and no interstitial is presented.
 */
public class BaseActivity extends Activity {

    protected boolean shouldAutoPresentInterstitialAd() {
        return true;
    }

    protected boolean shouldShowInterstitialAdWhenApplicationEnterForeground() {
        return true;
    }

    protected ViewGroup getBannerViewContainer() {
        return null;
    }

    protected void showInterstitialAd() {
    }
}
