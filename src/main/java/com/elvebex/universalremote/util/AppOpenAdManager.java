/*
 * Loads a Google Mobile Ads app-open ad for MainActivity and shows it as soon as it arrives. The
 * constructor builds one load callback that every loadAppOpenAd call reuses. On success the
 * callback stores the ad and shows it on the stored activity; on failure it only logs.
 */
package com.elvebex.universalremote.util;

import android.util.Log;

import com.elvebex.universalremote.view.MainActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdManager {
   private AppOpenAd appOpenAd;
     private final AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback;
     private final MainActivity mainActivity;

    public AppOpenAdManager(MainActivity mainActivity) {
       this.mainActivity = mainActivity;
       this.appOpenAdLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
          @Override
          public void onAdFailedToLoad(LoadAdError loadAdError) {
             Log.d("AppOpenAd", "Failed to load app open ad: " + loadAdError);
          }

          @Override
          public void onAdLoaded(AppOpenAd ad) {
             // Each successful load overwrites the previous ad reference, and the ad is shown at
             // once rather than held for a later show call.
             AppOpenAdManager.this.appOpenAd = ad;
             MainActivity activity = AppOpenAdManager.this.mainActivity;
             if (activity != null) {
                AppOpenAd openAd = AppOpenAdManager.this.appOpenAd;
                if (openAd != null) {
                   openAd.show(activity);
                }
             }
          }
       };
    }
    public final void loadAppOpenAd() {

       // With no activity the load is skipped and only logged.
       if (this.mainActivity != null) {
          AdRequest adRequest = (new AdRequest.Builder()).build();
          AppOpenAd.load(this.mainActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, this.appOpenAdLoadCallback);
       }else{
          Log.d("loadAppOpenAd", "No ads");
       }
    }
  }
