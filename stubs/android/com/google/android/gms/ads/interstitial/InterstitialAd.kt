/*
 * Stand-in for the Google Mobile Ads SDK's interstitial ad (see MobileAds.kt): loading gives an ad at
 * once and logs "interstitial <unit> loaded"; show() shows nothing and logs "interstitial <unit> shown",
 * both under the tag "MobileAds".
 */
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest

class InterstitialAd private constructor(val adUnitId: String) {

    fun show(activity: Activity) {
        Log.i("MobileAds", "interstitial $adUnitId shown on ${activity.javaClass.simpleName}")
    }

    companion object {
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            Log.i("MobileAds", "interstitial $adUnitId loaded")
            loadCallback.onAdLoaded(InterstitialAd(adUnitId))
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
}
