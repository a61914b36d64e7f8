// Stand-in for Facebook Audience Network (not served; ad services are not rebuilt).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here, unlike Audience Network, which starts its SDK.
     */
    public static void initialize(Context context) {
    }
}
