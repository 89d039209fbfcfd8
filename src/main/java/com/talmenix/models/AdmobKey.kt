package com.talmenix.models

/**
 * Holds one ad unit id per ad format; every field is required, so a key with any format missing
 * cannot be built.
 */
data class AdmobKey(
    val adsBanner: String,
    val adsAppOpen: String,
    val adsInterstitial: String,
    val adsInterstitialVideo: String,
    val adsRewarded: String,
    val adsRewardedInterstitial: String,
    val adsNativeAdvanced: String,
    val adsNativeAdvancedVideo: String
)
