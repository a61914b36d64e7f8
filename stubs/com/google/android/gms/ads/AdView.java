// Stand-in for Google Mobile Ads (not served; ad services are not rebuilt): a banner is a plain view.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdRequest request;

    public AdView(Context context) {
        super(context);
        setText("AdMob banner");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFE0E0E0);
    }

    public void setAdSize(AdSize size) {
        setMinHeight(size.height);
    }

    public void setAdUnitId(String adUnitId) {
        setContentDescription(adUnitId);
    }

    /**
     * Only keeps the request; Google Mobile Ads would fetch and show a banner.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /** The request of the last loadAd, for a look at what it carried. */
    public AdRequest getAdRequest() {
        return request;
    }
}
