// Stand-in for Unity Ads (not served; ad services are not rebuilt): initialising makes it ready;
// shown, an ad reports that it started and completed.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public class UnityAds {
    private static boolean initialized;

    public enum UnityAdsShowError {}

    public enum UnityAdsShowCompletionState { COMPLETED }

    public enum FinishState {}

    public enum UnityAdsError {}

    public static void initialize(Context context, String gameId, boolean testMode,
                                  boolean enablePerPlacementLoad) {
        initialized = true;
    }

    /**
     * Ignores the listener here; Unity Ads would send it events.
     */
    public static void addListener(IUnityAdsListener listener) {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Reports start then completed at once, showing nothing.
     */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        listener.onUnityAdsShowStart(placementId);
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }
}
