/*
 * Holds the string keys the app uses for preferences, the notification channel and API caching;
 * the API objects extend the cache prefixes with request parameters to form one key per request.
 */
package com.talmenix.constants

object AppPrefs {

    /**
     * MainActivity registers its notification channel under this ID and name.
     */
    const val DEFAULT_NOTIFICATION_CHANNEL_ID = "fcm_default_channel"
    const val DEFAULT_NOTIFICATION_CHANNEL_NAME = "wallpapers"

    const val FCM_MESSAGE = "News"

    const val ADS_COUNT_PREF = "ads_count_pref"
    const val HAS_USER_PURCHASED_PREF = "has_user_purchased_pref"
    const val SELECTED_THEME_PREF = "selected_theme_pref"
    const val FAVORITE_WALLPAPERS_PREF = "favorite_wallpapers_pref"
    const val SETTINGS_PREF = "settings_pref"

    /**
     * Each prefix must stay distinct from the others, or two kinds of answers, such as wallpaper
     * and vector trend page 1, would share a cache key.
     */
    const val API_CACHE_HERO_WALLPAPERS_PREF = "WallpaperApi.hero"
    const val API_CACHE_TREND_WALLPAPERS_PREF = "WallpaperApi.trend"
    const val API_CACHE_CATEGORY_WALLPAPERS_PREF = "WallpaperApi.category"

    const val API_CACHE_HERO_VECTORS_PREF = "VectorApi.hero"
    const val API_CACHE_TREND_VECTORS_PREF = "VectorApi.trend"
    const val API_CACHE_CATEGORY_VECTORS_PREF = "VectorApi.category"

    const val API_CACHE_HERO_THEMES_PREF = "ThemeApi.hero"
    const val API_CACHE_TREND_THEMES_PREF = "ThemeApi.trend"
    const val API_CACHE_CATEGORY_THEMES_PREF = "ThemeApi.category"

    const val API_CACHE_HERO_TUTORIALS_PREF = "TutorialApi.hero"
    const val API_CACHE_TREND_TUTORIALS_PREF = "TutorialApi.trend"
    const val API_CACHE_CATEGORY_TUTORIALS_PREF = "TutorialApi.category"
}
