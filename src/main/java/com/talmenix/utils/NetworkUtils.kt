package com.talmenix.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /**
     * True while the device has a connected network.
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean =
        context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
}
