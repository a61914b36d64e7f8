// Stand-in for the StartApp SDK (not served; ad services are not rebuilt): an interstitial loads at
// once; shown, it reports that it showed and then closed; one not loaded is not shown.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd extends Ad {
    private boolean loaded;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    /**
     * Marks loaded at once, with no fetch, unlike the StartApp SDK.
     */
    public void loadAd() {
        loaded = true;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!loaded) {
            listener.adNotDisplayed(this);
            return false;
        }
        loaded = false;
        listener.adDisplayed(this);
        listener.adHidden(this);
        return true;
    }
}
