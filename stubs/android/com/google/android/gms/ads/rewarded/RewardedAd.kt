/*
 * Stand-in for the Google Mobile Ads SDK's rewarded ad (see MobileAds.kt): loading gives an ad at once
 * and logs "rewarded <unit> loaded" under the tag "MobileAds".
 */
package com.google.android.gms.ads.rewarded

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest

class RewardedAd private constructor(val adUnitId: String) {

    companion object {
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback) {
            Log.i("MobileAds", "rewarded $adUnitId loaded")
            loadCallback.onAdLoaded(RewardedAd(adUnitId))
        }
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(rewardedAd: RewardedAd) {}
}
