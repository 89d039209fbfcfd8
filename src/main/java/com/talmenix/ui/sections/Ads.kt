package com.talmenix.ui.sections

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.talmenix.constants.AppConfig
import com.talmenix.constants.AppPrefs
import com.talmenix.utils.ContextUtils

/**
 * The ads loaded last; an interstitial is shown once, then a new one must be loaded.
 */
private var interstitialAd: InterstitialAd? = null
private var rewardedAd: RewardedAd? = null

fun loadInterstitial(context: Context) {
    InterstitialAd.load(
        context,
        AppConfig.ADMOB_KEYS.interstitialAdUnitId,
        AdRequest.Builder().build(),
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                com.talmenix.ui.sections.interstitialAd = interstitialAd
            }
        })
}

fun loadRewardedAd(context: Context) {
    RewardedAd.load(
        context,
        AppConfig.ADMOB_KEYS.rewardAdUnitId,
        AdRequest.Builder().build(),
        object : RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                com.talmenix.ui.sections.rewardedAd = rewardedAd
            }
        })
}

/**
 * Shows the loaded interstitial on the current activity, unless the user has purchased.
 */
fun showInterstitial(context: Context) {
    if (hasPurchased(context)) return
    val activity = context as? Activity ?: return
    interstitialAd?.show(activity)
    interstitialAd = null
}

/**
 * The purchase flag stored under HAS_USER_PURCHASED_PREF; false until a purchase sets it.
 */
fun hasPurchased(context: Context): Boolean =
    ContextUtils.getPrefs(context).getBoolean(AppPrefs.HAS_USER_PURCHASED_PREF, false)
