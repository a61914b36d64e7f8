// Stand-in for Facebook Audience Network (not served; ad services are not rebuilt): a banner is a
// plain view.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setText("Audience Network banner");
        setGravity(Gravity.CENTER);
        setMinHeight(adSize.height);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF1877F2);
    }

    /**
     * Does nothing in this stub, unlike Audience Network, which fetches a banner.
     */
    public void loadAd() {
    }
}
