/*
 * Clears cached API responses held in shared preferences. The two hero caches are removed through
 * CacheApi.remove. After that, every preference key that starts with "ThemeApi" or "WallpaperApi"
 * followed by ".category" is deleted.
 */
package com.talmenix.utils

import android.content.Context
import android.util.Log
import com.talmenix.constants.AppPrefs
import com.talmenix.models.CacheApi

/**
 * [CacheApiUtils] contains utils to manage cached api responses
 */
object CacheApiUtils {

    val TAG = "CacheApiUtil"
    
    /**
     * Delete all cached api that cached asset
     */
    fun deleteApiAssetCache(context: Context) {
        Log.d(TAG, "deleteApiAssetCache")
        // Delete heroes
        CacheApi(context, AppPrefs.API_CACHE_HERO_THEMES_PREF).remove()
        CacheApi(context, AppPrefs.API_CACHE_HERO_WALLPAPERS_PREF).remove()
        // Delete set of caches
        val patternStartWithThemeCategory = Regex("^ThemeApi.category.*$").toPattern()
        val patternStartWithWallpaperCategory = Regex("^WallpaperApi.category.*$").toPattern()
        // The keys are filtered from the snapshot returned by getAll, then each one is removed
        // with its own edit and an asynchronous apply.
        ContextUtils.getPrefs(context)
            .all.keys
            .filter { nameKey ->
                patternStartWithThemeCategory.matcher(nameKey).matches() ||
                    patternStartWithWallpaperCategory.matcher(nameKey).matches()
            }
            .forEach { nameKey -> ContextUtils.getPrefs(context).edit().remove(nameKey).apply() }
    }
}
