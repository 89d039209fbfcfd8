package com.talmenix.ui.screens.wallpapers_dashboard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The broadcast that asks for the wallpaper data to be requested again.
 */
const val WALLPAPER_REQUEST_ACTION = "com.talmenix.action.WALLPAPER_REQUEST"

/**
 * Opens a YouTube channel, given by its handle such as "@ExampleChannel".
 */
fun Context.openYouTubeChannel(channel: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/$channel")))
}

fun Context.openNotificationSettings() {
    startActivity(
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    )
}

fun Context.getWallpaperRequestIntent(
    updateWallpaperProviderData: Boolean,
    updateLiveWallpaperData: Boolean
): Intent = Intent(WALLPAPER_REQUEST_ACTION)
    .putExtra("updateWallpaperProviderData", updateWallpaperProviderData)
    .putExtra("updateLiveWallpaperData", updateLiveWallpaperData)
