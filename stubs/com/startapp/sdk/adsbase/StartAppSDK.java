// Stand-in for the StartApp SDK (not served; ad services are not rebuilt).
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    /**
     * Does nothing here; the StartApp SDK initialises itself with this id.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }

    public static void enableReturnAds(boolean enabled) {
    }
}
