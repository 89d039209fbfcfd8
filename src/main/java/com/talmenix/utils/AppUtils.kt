/*
 * Gathers app-level helpers that all work from a Context: reading the package version and label,
 * and launching the Play Store, the app's system settings screen or a mail composer through
 * intents. Restarting is delegated to AndroidUtils with MainActivity as the target. saveWallpaper
 * runs on the IO dispatcher and chains PhotoUtils fetch, crop and save, turning any null step or
 * exception into a null result. Favorites are kept as one JSON-encoded list under
 * AppPrefs.FAVORITE_WALLPAPERS_PREF. toggleFavoriteWallpapers reads that list through
 * getFavoriteWallpapers, edits it and writes the whole list back.
 */
package com.talmenix.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import com.talmenix.MainActivity
import com.talmenix.constants.AppConfig
import com.talmenix.constants.AppPrefs
import com.talmenix.models.WallpaperInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * [AppUtils] contains some utils to control App data
 */
object AppUtils {

    /**
     * Get the current version name of the App
     * @return the version name
     */
    fun getAppVersion(context: Context): String {
        // Stays "Unknown" when the package lookup throws NameNotFoundException.
        var version = "Unknown"
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            version = pInfo.versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return version
    }

    fun getAppPlayStoreUrl(context: Context): String {
        var playStoreUrl = ""
        try {
            playStoreUrl = "https://play.google.com/store/apps/details?id=" + context.packageName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return playStoreUrl
    }

    fun viewAppOnPlayStore(context: Context) {
        // ACTION_VIEW on the https URL lets the system pick any app that handles the link.
        val browserIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse(getAppPlayStoreUrl(context)))
        context.startActivity(browserIntent)
    }

    /**
     * Get to system settings of the app
     */
    fun openAppSystemSettings(context: Context) {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
            // The "package" scheme URI points the details screen at this app rather than at a list
            // of apps.
            val uri: Uri = Uri.fromParts("package", context.packageName, null)
            it.data = uri
            context.startActivity(it)
        }
    }

    fun getAppName(context: Context): String {
        val applicationInfo: ApplicationInfo = context.applicationInfo
        val stringId: Int = applicationInfo.labelRes
        // A labelRes of 0 means the label is not a string resource, so the raw nonLocalizedLabel
        // is used instead.
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString()
        else context.getString(stringId)
    }

    fun contactToSupporter(context: Context) {
        Intent(Intent.ACTION_SENDTO).also {
            // SENDTO with a bare mailto: URI limits handlers to mail apps; the recipient and a
            // subject such as "<app name> Issue" travel as extras.
            it.data = Uri.parse("mailto:")
            it.putExtra(Intent.EXTRA_EMAIL, arrayOf(AppConfig.SUPPORT_EMAIL))
            it.putExtra(Intent.EXTRA_SUBJECT, "${getAppName(context)} Issue")
           context.startActivity(it)
        }

    }

    fun restartApp(context: Context) {
        AndroidUtils.restartActivity(context, MainActivity::class.java)
    }

    suspend fun saveWallpaper(
        context: Context,
        wallpaperUrl: String,
        fileName: String
    ): File? = withContext(Dispatchers.IO) {
        try {
            // Runs inside the IO context, so the network fetch stays off the main thread.
            val originalWallpaper = PhotoUtils.fetchPhotoFromUrl(wallpaperUrl)
            if (originalWallpaper == null) {
                Log.d("AppUtils.saveWallpaper", "originalWallpaper is null")
                return@withContext null
            }

            // Define expected w/h
            val screenWidth = ScreenUtils.screenWidth
            val screenHeight = ScreenUtils.screenHeight

            // Crop wallpaper to the center with same scale rate of screen

            // Get scale to fit the h with wallpaper
            val scale = screenHeight.toFloat() / originalWallpaper.height.toFloat()
            val scaledForW = screenWidth.toFloat() / scale
            val scaledForH = screenHeight.toFloat() / scale

            // Get center square from original wallpaper
            val wallpaperX = ((originalWallpaper.width - scaledForW) / 2).toInt()
            val wallpaperY = ((originalWallpaper.height - scaledForH) / 2).toInt()

            // The crop keeps the full image height and takes a width with the screen's aspect
            // ratio; in the example 4000 * (1080/2400) = 1800, matching scaledForW.
            val croppedWallpaper =
                PhotoUtils.cropPhoto(
                    context,
                    originalWallpaper,
                    (originalWallpaper.height * (screenWidth.toFloat() / screenHeight)).toInt(),
                    originalWallpaper.height,
                    wallpaperX,
                    wallpaperY
                )
            if (croppedWallpaper == null) {
                Log.d("AppUtils.saveWallpaper", "croppedWallpaper is null")
                return@withContext null
            }
            val file =
                PhotoUtils.savePhoto(
                    context,
                    croppedWallpaper,
                    fileName = fileName
                )
            Log.d("AppUtils.saveWallpaper", "success")
            return@withContext file
        } catch (e: Exception) {
            Log.d("AppUtils.saveWallpaper", "error")
            e.printStackTrace()
            return@withContext null
        }
    }

    fun toggleFavoriteWallpapers(context: Context, wallpaper: WallpaperInfo) {
        // Toggle favorite
        val cachedFavoriteWallpaperIds = getFavoriteWallpapers(context)
        // Membership is decided by wallpaperId alone: a match removes every entry with that id,
        // otherwise the given object is appended to the end.
        val updatedFavoriteWallpapers =
            cachedFavoriteWallpaperIds.map { wallpaperInfo -> wallpaperInfo.wallpaperId }
                .contains(wallpaper.wallpaperId)
                .let { isFavoriteWallpaper ->
                    if (isFavoriteWallpaper) cachedFavoriteWallpaperIds.filterNot { wallpaperInfo -> wallpaperInfo.wallpaperId == wallpaper.wallpaperId }
                    else cachedFavoriteWallpaperIds + wallpaper
                }

        // Update shared preferences
        PreferenceUtils.saveObjectPref(
            context = context,
            key = AppPrefs.FAVORITE_WALLPAPERS_PREF,
            value = Json.encodeToString(ListSerializer(WallpaperInfo.serializer()), updatedFavoriteWallpapers)
        )
    }

    fun getFavoriteWallpapers(context: Context): List<WallpaperInfo> {
        val objectPref = PreferenceUtils.getObjectPref(
            context = context,
            key = AppPrefs.FAVORITE_WALLPAPERS_PREF
        )
        // An empty preference string means nothing has been saved yet, so decoding is skipped.
        return if (objectPref.isEmpty()) emptyList()
        else Json.decodeFromString(ListSerializer(WallpaperInfo.serializer()), objectPref)
    }
}
