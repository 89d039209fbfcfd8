/*
 * Defines two AdmobKey sets with the same eight ad unit fields; ADMOB_TEST is private to this
 * file, while ADMOB_PRO is internal so AppConfig.ADMOB_KEYS can select it as the keys the app
 * uses.
 */
package com.talmenix.constants

import com.talmenix.models.AdmobKey

private val ADMOB_TEST = AdmobKey(
    appOpenAdUnitId = "ca-app-pub-3940256099942544/6300978111",
    bannerAdUnitId = "ca-app-pub-3940256099942544/3419835294",
    interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712",
    nativeAdId = "ca-app-pub-3940256099942544/8691691433",
    rewardAdUnitId = "ca-app-pub-3940256099942544/5224354917",
    interstitialHighestEcpmAdUnitId = "ca-app-pub-3940256099942544/5354046379",
    rewardHighestEcpmAdUnitId = "ca-app-pub-3940256099942544/2247696110",
    nativeHighestEcpmId = "ca-app-pub-3940256099942544/1044960115"
)

/**
 * Each field is passed by name, so the argument order need not follow the AdmobKey constructor.
 */
internal val ADMOB_PRO = AdmobKey(
    appOpenAdUnitId = "YOUR_APP_OPEN_AD_UNIT_ID",
    bannerAdUnitId = "",
    interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID",
    nativeAdId = "",
    rewardAdUnitId = "YOUR_REWARD_AD_UNIT_ID",
    interstitialHighestEcpmAdUnitId = "",
    rewardHighestEcpmAdUnitId = "",
    nativeHighestEcpmId = ""
)
