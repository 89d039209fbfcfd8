/*
 * Bundles eight immutable ad unit ID strings, including separate highest-eCPM IDs for
 * interstitial, reward and native ads.
 */
package com.talmenix.models

data class AdmobKey(
    val appOpenAdUnitId: String,
    val bannerAdUnitId: String,
    val interstitialAdUnitId: String,
    val nativeAdId: String,
    val rewardAdUnitId: String,
    val interstitialHighestEcpmAdUnitId: String,
    val rewardHighestEcpmAdUnitId: String,
    val nativeHighestEcpmId: String
)
