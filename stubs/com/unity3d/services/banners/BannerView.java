// Stand-in for Unity Ads (not served; ad services are not rebuilt): a banner is a plain view.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class BannerView extends TextView {
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        setText("Unity Ads banner");
        setGravity(Gravity.CENTER);
        setMinHeight(size.height);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF212121);
    }

    /**
     * Does nothing here; Unity Ads would fetch a banner.
     */
    public void load() {
    }
}
