/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here. It holds only the
 * members the app calls and lets the app's code run: loading gives an ad at once, showing one shows
 * nothing but leaves a log line under the tag "MobileAds".
 */
package com.google.android.gms.ads

object MobileAds {
    fun getVersion(): String = "stand-in"
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
