/*
 * Wraps four ad SDKs behind the same three methods: ShowBanner places a banner into a FrameLayout,
 * requestNewInterstitial preloads an interstitial, and ShowInterstitial reports whether a show was
 * started. Ads picks the method to call by class name. Every wrapper reads the static activity,
 * which must be set before any wrapper is constructed. When an interstitial is closed, each
 * wrapper runs Ads.next through NextActivity, and the Admob and Unity wrappers also do so when
 * showing fails. The Admob wrapper also keeps the consent status and a consent dialog, and that
 * status decides between personalized and non-personalized requests.
 */
package com.nortazo.ads.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nortazo.R;
import com.nortazo.ads.Ads;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class AdsNetwork {

    public static Activity activity;
    /**
     * Shared by the StarApp and Unity banners, which are centered at their natural size. Admob and
     * Facebook banners are added without these parameters.
     */
    static FrameLayout.LayoutParams bannerParameters = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);


    /**
     * Apps holds the banner unit ID at index 0 and the interstitial unit ID at index 1, matching
     * the {Ban, Inters} array Ads builds.
     */
    public static class Admob{
        public ConsentInformation consentInformation;
        com.google.android.gms.ads.AdView mAdView;
        public com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
        Dialog gdprform;
        public String[] Apps;
        public String PubId;





        /**
         * The dialog is created against the static activity, so that activity must not be null
         * here.
         */
        public Admob(String pubId, String[] apps) {
            PubId = pubId;
            Apps = apps;
            gdprform = new Dialog(activity);
            consentInformation = ConsentInformation.getInstance(activity.getApplicationContext());
        }

        /**
         * Creates a new AdView on every call. It sends a non-personalized request only when the
         * location is in the EEA or unknown and the stored status is NON_PERSONALIZED. Every other
         * combination, including an UNKNOWN status, sends a plain request.
         */
        public void ShowBanner(FrameLayout ad){
            mAdView = new com.google.android.gms.ads.AdView(activity.getApplicationContext());
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            mAdView.setAdUnitId(Apps[0]);

            if(consentInformation.isRequestLocationInEeaOrUnknown()&& consentInformation.getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)){
                showNonPersonalizedAdsBan(ad);
            }else {
                showPersonalizedAdsBan(ad);
            }
        }
        public void showPersonalizedAdsBan(FrameLayout ad) {
            AdRequest adRequest = new AdRequest.Builder().build();
            ad.addView(mAdView);
            mAdView.loadAd(adRequest);
        }

        public void showNonPersonalizedAdsBan(FrameLayout ad) {

            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
            ad.addView(mAdView);
            mAdView.loadAd(adRequest);
        }
        /**
         * The "npa" extra set to "1" is the AdMob adapter flag that requests non-personalized ads.
         */
        public Bundle getNonPersonalizedAdsBundle() {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            return extras;
        }

        /**
         * The gdpr_popup layout supplies the agree, desagree and morebtn views looked up here.
         * Each choice button stores its status, and it loads the banner and interstitial only when
         * the status actually changes. Choosing the status that is already stored just closes the
         * dialog.
         */
        public void showgdrp(FrameLayout ad){
            gdprform.setContentView(R.layout.gdpr_popup);
            Button agreeBtn = gdprform.findViewById(R.id.agree);
            TextView desagreeBtn = gdprform.findViewById(R.id.desagree);
            TextView moreBtn = gdprform.findViewById(R.id.morebtn);
            agreeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gdprform.dismiss();
                    if (!consentInformation.getConsentStatus().equals(ConsentStatus.PERSONALIZED)) {
                        consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
                        ShowBanner(ad);
                        requestNewInterstitial();
                    }
                    gdprform.dismiss();
                }
            });
            desagreeBtn.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    if (!consentInformation.getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)) {
                        consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                        ShowBanner(ad);
                        requestNewInterstitial();
                    }
                    gdprform.dismiss();
                }
            });

            // Opens the privacy_link string resource in a viewer, and the dialog stays open.
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContextCompat.startActivity(activity, new Intent(Intent.ACTION_VIEW,
                            Uri.parse(activity.getApplicationContext().getString(R.string.privacy_link))), null);
                }
            });
            // While no choice has been stored, the dialog cannot be dismissed with back, so the
            // user has to pick one. Otherwise it stays cancelable.
            if(consentInformation.getConsentStatus().equals(ConsentStatus.UNKNOWN)){
                gdprform.setCancelable(false);
            }
            // A transparent window background lets the layout's own background show at the edges.
            gdprform.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            gdprform.show();
        }

        /**
         * Uses the same consent rule as ShowBanner, with Apps[1] as the unit ID. Loading is
         * asynchronous, so mInterstitialAd stays null until onAdLoaded runs.
         */
        public void requestNewInterstitial(){
            AdRequest adRequest;
            if(consentInformation.isRequestLocationInEeaOrUnknown() && consentInformation.getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)){
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                        .build();
            }else adRequest = new AdRequest.Builder().build();


            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity.getApplicationContext(),Apps[1], adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;

                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdDismissedFullScreenContent() {

                                    Log.d("TAG", "The ad was dismissed.");
                                    NextActivity(Ads.next);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {

                                    Log.d("TAG", "The ad failed to show.");
                                    NextActivity(Ads.next);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Cleared as soon as the ad is shown, so ShowInterstitial
                                    // returns false until another load completes.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                            Log.i("ContentValues", "onAdLoaded");
                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i("ContentValues", loadAdError.getMessage());
                            // Reset on failure, so an older ad is not shown in place of the failed
                            // one.
                            mInterstitialAd = null;
                        }
                    });
        }

        public boolean ShowInterstitial(){
            boolean check = false;
            if (mInterstitialAd != null) {
                mInterstitialAd.show(activity);
                check = true;
            }
            return check;
        }

    }

    /**
     * A null runnable is skipped, so the flow can run before Ads.next is ever set.
     */
    public static void NextActivity(java.lang.Runnable next) {
         if(next!=null) next.run();
    }

    public static class StarApp{
        public String PubId;
        StartAppAd startAppAd;
        String AppsId;
        Banner startAppBanner;


        /**
         * Disables the splash and return ads before the StartAppAd object is created with the
         * static activity.
         */
        public StarApp(String pubId,String appId) {
            PubId = pubId;
            AppsId = appId;
            StartAppAd.disableSplash();
            StartAppSDK.enableReturnAds(false);
            startAppAd = new StartAppAd(activity);
        }


        public void ShowBanner(FrameLayout ad) {
            startAppBanner = new Banner(activity.getApplicationContext());
            ad.addView(startAppBanner, bannerParameters);
        }

        /**
         * Initializes the SDK with AppsId on every call, then starts loading an ad.
         */
        public void requestNewInterstitial(){
            StartAppSDK.init(activity, AppsId, false);
            startAppAd.loadAd();
        }

        /**
         * Returns the result of showAd. The flow continues only from adHidden, so if the ad is not
         * displayed, Ads.next is not run from here.
         */
        public boolean ShowInterstitial(){
            boolean check = false;
            if (startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    NextActivity(Ads.next);
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                }
            })) {
                check = true;
            }
            return check;
        }
    }

    /**
     * AppsId holds the game ID from the config's AppId field.
     */
    public static class Unity{
        public String PubId;
        String AppsId;
        BannerView bottomBanner ;
        UnityAdsListener unityAdsListener;

        public Unity(String pubId, String appId ) {
            PubId = pubId;
            AppsId = appId;


        }


        public void ShowBanner(FrameLayout ad) {
            // Uses the "Banner_Android" placement at 320 by 50, and loading starts only after the
            // view is added to the container.
            bottomBanner = new BannerView(activity, "Banner_Android", new UnityBannerSize(320, 50));
            ad.addView(bottomBanner, bannerParameters);
            bottomBanner.load();
        }
        public void requestNewInterstitial(){
            // Each call initializes with AppsId. The listener, whose methods are all empty, is
            // added once.
            UnityAds.initialize(activity.getApplicationContext(), AppsId, false, true);
            if (unityAdsListener == null) {
                unityAdsListener = new UnityAdsListener();
                UnityAds.addListener(unityAdsListener);
            }
        }

        /**
         * Returns true whenever the SDK is initialized, even if no ad is ready for the
         * "Interstitial_Android" placement. A failed show reaches onUnityAdsShowFailure, which
         * continues the flow just as a completed show does.
         */
        public boolean ShowInterstitial(){
            boolean check = false;
            if(UnityAds.isInitialized()) {
                UnityAds.show(activity, "Interstitial_Android", new IUnityAdsShowListener() {

                    @Override
                    public void onUnityAdsShowStart(String s) {

                    }

                    @Override
                    public void onUnityAdsShowClick(String s) {

                    }

                    @Override
                    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                        NextActivity(Ads.next);
                    }

                    @Override
                    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                        NextActivity(Ads.next);
                    }
                });
                check = true;
            }

            return check;

        }

        static class UnityAdsListener implements IUnityAdsListener {

            @Override
            public void onUnityAdsReady(String s) {

            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

            }
        }
    }

    /**
     * Apps holds the banner placement ID at index 0 and the interstitial placement ID at index 1.
     * The constructor initializes Audience Network with the static activity.
     */
    public static class Facebook{
        public String PubId;
        String[] Apps;

        public AdView FbBanner;
        public InterstitialAd FbinterstitialAd;

        public Facebook(String pubId, String[] apps) {
            PubId = pubId;
            Apps = apps;
            AudienceNetworkAds.initialize(activity);
        }


        public void ShowBanner(FrameLayout ad) {
            // Creates a new 50-dp-high banner on every call, then adds it to the container and
            // loads it.
            FbBanner = new AdView(activity.getApplicationContext(), Apps[0], AdSize.BANNER_HEIGHT_50);
            ad.addView(FbBanner);
            FbBanner.loadAd();
        }
        public void requestNewInterstitial() {
            // Each request destroys and replaces the previous interstitial object.
            if (FbinterstitialAd != null) FbinterstitialAd.destroy();
            FbinterstitialAd = new InterstitialAd(activity.getApplicationContext(), Apps[1]);

            // Only dismissal continues the flow. Load errors are ignored, so isAdLoaded stays
            // false and ShowInterstitial returns false.
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    NextActivity(Ads.next);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            FbinterstitialAd.loadAd(
                    FbinterstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }
        /**
         * requestNewInterstitial must have run first, because FbinterstitialAd is only created
         * there. Returns true only when a loaded ad was shown.
         */
        public boolean ShowInterstitial(){
            boolean check = false;
            if(FbinterstitialAd.isAdLoaded()) {
                FbinterstitialAd.show();
                check = true;
            }
            return  check;
        }
    }
}
