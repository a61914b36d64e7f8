/*
 * Loads a JSON ad configuration, builds a list of ad-network wrappers for this app's package, and
 * sends banner and interstitial calls to whichever wrapper the shared counter points at. loadJson
 * fills AdsNet and sets ON, then calls ShowAds. ShowAds either runs the EEA consent check, when
 * the current entry is Admob, or preloads an interstitial and shows a banner. Each
 * ShowInterstitial call while ON advances the counter through AdsStep, so successive interstitials
 * rotate across networks in list order. AdsNet, counter, ON, the two URLs and next are static, so
 * every Ads instance shares them.
 */
package com.nortazo.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.nortazo.ads.util.AdsNetwork;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Ads {


    /**
     * Replaced on every loadJson call, so only the newest queue is kept.
     */
    RequestQueue requestQueue;

    FrameLayout adView;

    Activity Act;

    public ConsentInformation consentInformation;


    /**
     * Set to true only after a config response yields at least one network. ShowAds uses it to
     * choose between showing ads and loading the config.
     */
    public static boolean ON = false;


    /**
     * The URL the next loadJson call fetches. The error listener overwrites it with BackUrl.
     */
    static String DataUrl;
    static String BackUrl;
    public static void setDataUrl(String dataUrl) {
        DataUrl = dataUrl;
    }

    public static void setBackUrl(String backUrl) {
        BackUrl = backUrl;
    }


    /**
     * The wrappers in AdsNetwork run this through NextActivity after an interstitial closes; a
     * null value means nothing runs.
     */
    public static Runnable next;

    public static void setNext(Runnable next) {
        Ads.next = next;
    }

    /**
     * Null until the first successful response, so any method that indexes it needs ON to be true
     * first. Each entry is one of the nested AdsNetwork wrapper classes.
     */
    public static ArrayList<Object> AdsNet;

    /**
     * Index of the active network in AdsNet. AdsStep keeps it between 0 and size - 1.
     */
    public static int counter = 0;

    /**
     * The per-app IDs parsed last. Each matching entry in the config overwrites them before its
     * wrapper is built.
     */
    public String unityGameID;
    public String startAppAdID;
    public String FbBan;
    public String Fbinter;

    public String Ban;
    public String Inters;
    public String PubId;


    /**
     * Casts the current entry to Admob, so it must only be called when that entry is Admob, as
     * ShowAds ensures. Consent is requested with that entry's PubId. If the request location is in
     * the EEA or unknown and the status is still UNKNOWN, the consent dialog is shown, and its
     * buttons load the ads. In every other case, and when the update fails, the banner and
     * interstitial load directly.
     */
    public void CheckEea(){
        String[] publisherIds = {((AdsNetwork.Admob) AdsNet.get(counter)).PubId};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override

            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                if (consentInformation.isRequestLocationInEeaOrUnknown() && consentStatus.equals(ConsentStatus.UNKNOWN)
                        && AdsNet.get(counter).getClass().getSimpleName().equals("Admob")) {
                    ((AdsNetwork.Admob) AdsNet.get(counter)).showgdrp(adView);
                } else {
                    ShowBanner();
                    requestNewInterstitial();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                ShowBanner();
                requestNewInterstitial();
            }
        });
    }


    /**
     * Dispatches on the wrapper's simple class name, which matches the nested class names in
     * AdsNetwork. A name that matches no case does nothing.
     */
    public void requestNewInterstitial(){
        switch (AdsNet.get(counter).getClass().getSimpleName()){
            case "Admob":
                ((AdsNetwork.Admob)AdsNet.get(counter)).requestNewInterstitial();
                break;
            case "Unity":
                ((AdsNetwork.Unity)AdsNet.get(counter)).requestNewInterstitial();
                break;
            case "StarApp":
                ((AdsNetwork.StarApp)AdsNet.get(counter)).requestNewInterstitial();
                break;
            case "Facebook":
                ((AdsNetwork.Facebook)AdsNet.get(counter)).requestNewInterstitial();
                break;
        }
    }

     /**
      * AdsNetwork.activity must be set here, before loadJson builds any wrapper, because the
      * Admob, StarApp and Facebook constructors use it.
      */
     public Ads(Activity act, FrameLayout ad) {
        Act = act;
        adView = ad;
        AdsNetwork.activity = Act;
         consentInformation = ConsentInformation.getInstance(Act.getApplicationContext());
    }

    /**
     * Returns true only when the selected wrapper reports that it started a show, and false when
     * ON is false. AdsStep runs after every attempt, whether it succeeded or not. Example with
     * three networks: counter 2 becomes 0, so the next call uses the first network.
     */
    public boolean ShowInterstitial(){
        boolean check = false;
            if(ON){
                switch (AdsNet.get(counter).getClass().getSimpleName()){
                    case "Admob":
                        check = ((AdsNetwork.Admob)AdsNet.get(counter)).ShowInterstitial();
                        break;
                    case "Unity":
                        check = ((AdsNetwork.Unity)AdsNet.get(counter)).ShowInterstitial();
                        break;
                    case "StarApp":
                        check = ((AdsNetwork.StarApp)AdsNet.get(counter)).ShowInterstitial();
                        break;
                    case "Facebook":
                        check = ((AdsNetwork.Facebook)AdsNet.get(counter)).ShowInterstitial();
                        break;
                }
                AdsStep();
            }
        return  check;
    }

    public void ShowBanner(){
        // Clears any banner a previous call added, so banners from different networks do not stack
        // in the same container.
        adView.removeAllViews();

        switch (AdsNet.get(counter).getClass().getSimpleName()){
            case "Admob":
                ((AdsNetwork.Admob)AdsNet.get(counter)).ShowBanner(adView);
                break;
            case "Unity":
                ((AdsNetwork.Unity)AdsNet.get(counter)).ShowBanner(adView);
                break;
            case "StarApp":
                ((AdsNetwork.StarApp)AdsNet.get(counter)).ShowBanner(adView);
                break;
            case "Facebook":
                ((AdsNetwork.Facebook)AdsNet.get(counter)).ShowBanner(adView);
                break;
        }
    }


    /**
     * Fetches DataUrl with a fresh Volley queue and parses the response into AdsNet. On success it
     * calls ShowAds, and on a network error it retries with BackUrl.
     */
    public void loadJson(){


        // The 1 MiB cache, in its own folder under the app's cache, is cleared first so a config
        // stored on an earlier run is not reused.
        Cache cache = new DiskBasedCache(new File(Act.getCacheDir(), "volley"),1024 * 1024);
        cache.clear();

        Network network = new BasicNetwork(new HurlStack());

         // Each load, including the backup retry, stops the previous queue and starts its own.
         if (requestQueue != null) requestQueue.stop();
         requestQueue = new RequestQueue(cache, network);

        requestQueue.start();
        // A GET request with no body. Volley delivers both listeners on the main thread, so the
        // views they touch can be changed there.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, DataUrl, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {


                        try {
                            // A new list replaces the previous one, so a reload drops every
                            // earlier wrapper.
                            AdsNet = new ArrayList<>();
                            // Walks each network entry in "Ads". Only entries whose NetworkStats
                            // is "Enable" are searched, and only their "Apps" items whose
                            // PackageName equals this app's package are used. Each match adds one
                            // wrapper, so a network can appear more than once.
                            for (int i = 0; i<response.getJSONArray("Ads").length();i++)
                            {
                                if(response.getJSONArray("Ads").getJSONObject(i).getString("NetworkStats").equals("Enable")){
                                    for (int j = 0; j<response.getJSONArray("Ads").getJSONObject(i).getJSONArray("Apps").length();j++){
                                        if(response.getJSONArray("Ads").getJSONObject(i).getJSONArray("Apps").getJSONObject(j).getString("PackageName").equals(Act.getPackageName())){
                                            String networkName = response.getJSONArray("Ads").getJSONObject(i).getString("Network");
                                            // PubId is read from the network entry, not from the
                                            // app item, so all apps under one network share it.
                                            PubId = response.getJSONArray("Ads").getJSONObject(i).getString("PubId");
                                            switch (networkName){
                                                case "Admob":
                                                    Ban = response.getJSONArray("Ads").getJSONObject(i).getJSONArray("Apps").getJSONObject(j).getString("Ban");
                                                    Inters = response.getJSONArray("Ads").getJSONObject(i).getJSONArray("Apps").getJSONObject(j).getString("Inter");
                                                    AdsNet.add(new AdsNetwork.Admob(PubId,new String[]{Ban, Inters}));
                                                    break;
                                                // The config name "UnityAds" maps to the Unity
                                                // wrapper class. Network names that match no case
                                                // add nothing.
                                                case "UnityAds":
                                                    unityGameID = response.getJSONArray("Ads").getJSONObject(i).getJSONArray("Apps").getJSONObject(j).getString("AppId");
                                                    AdsNet.add(new AdsNetwork.Unity(PubId,unityGameID));
                                                    break;
                                                case "StarApp":
                                                    startAppAdID = response.getJSONArray("Ads").getJSONObject(i).getJSONArray("Apps").getJSONObject(j).getString("AppId");
                                                    AdsNet.add(new AdsNetwork.StarApp(PubId,startAppAdID));
                                                    break;
                                                case "Facebook":
                                                    FbBan = response.getJSONArray("Ads").getJSONObject(i).getJSONArray("Apps").getJSONObject(j).getString("Ban");
                                                    Fbinter = response.getJSONArray("Ads").getJSONObject(i).getJSONArray("Apps").getJSONObject(j).getString("Inter");
                                                    AdsNet.add(new AdsNetwork.Facebook(PubId,new String[]{FbBan, Fbinter}));
                                                    break;
                                            }


                                        }
                                    }

                                }
                            }
                            // When nothing matched, ON keeps its previous value and no ads are
                            // shown.
                            if(AdsNet.size()>0){
                                ON = true;
                                ShowAds();
                            }
                        } catch (JSONException e) {
                            // A missing key or a wrong type stops parsing at that point. AdsNet
                            // keeps any wrappers added before it, but ON is not set by this
                            // response.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Retry once with the backup URL
                        if(BackUrl!=null && !BackUrl.equals(DataUrl)){
                            // After this assignment DataUrl equals BackUrl, so if the backup also
                            // fails the check above is false and the retries stop.
                            DataUrl = BackUrl;
                            loadJson();
                        }
                    }
                });

        requestQueue.add(jsonObjectRequest);
    }





    /**
     * When the config is not loaded yet, this starts loadJson, whose success path calls back here
     * with ON set.
     */
    public void ShowAds(){
         if(ON){
             if(AdsNet.get(counter).getClass().getSimpleName().equals("Admob")){
                 CheckEea();
             }else {
                 // The interstitial preload starts before the banner is placed.
                 requestNewInterstitial();
                 ShowBanner();
             }

         }else {
             loadJson();
         }

    }


    // Rotates to the next configured ad network
    public void AdsStep(){
        // Example with three networks: 0 becomes 1, 1 becomes 2, and 2 wraps to 0. With a single
        // network the counter stays at 0.
        if(counter < AdsNet.size()-1){
            counter++;
        }else {
            counter = 0;
        }
    }




}
