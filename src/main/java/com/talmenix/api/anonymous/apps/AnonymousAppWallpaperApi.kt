/*
 * Fetches wallpaper hero, trend and category pages through CacheApi, creating the Retrofit service
 * only inside the lambda passed to answer; defaultHero instead builds a fixed list with no
 * request.
 */
package com.talmenix.api.anonymous.apps

import android.content.Context
import android.util.Log
import com.talmenix.constants.AppPrefs
import com.talmenix.models.CacheApi
import com.talmenix.models.DEFAULT_WALLPAPER_INFO
import com.talmenix.models.HeroWallpaperCategoryInfo
import com.talmenix.models.HeroWallpapersApiResult
import com.talmenix.models.WallpapersApiResult
import com.talmenix.models.WallpapersApiResultData

private const val tag = "Anonymous.Apps.AnonymousAppWallpaperApiService"

/**
 * Wallpaper answers of the API, cached for an hour; when there is neither an answer nor a cache,
 * the result is empty, so callers never see an exception.
 */
object AnonymousAppWallpaperApi {

    /**
     * 3600 seconds, one hour, passed to every answer call in this object.
     */
    private const val CACHE_SECONDS = 3600L

    suspend fun hero(context: Context): List<HeroWallpaperCategoryInfo> {
        Log.d(tag, "hero")
        // The hero key has no parameters, so all callers share one cached hero answer; a null
        // answer, data or list gives an empty list.
        return CacheApi(context, AppPrefs.API_CACHE_HERO_WALLPAPERS_PREF)
            .answer(HeroWallpapersApiResult.serializer(), CACHE_SECONDS) { AnonymousAppWallpaperApiService.create().hero() }
            ?.data?.list ?: emptyList()
    }

    suspend fun trend(context: Context, page: Int = 1, rowsPerPage: Int = 20): WallpapersApiResultData {
        Log.d(tag, "trend $page $rowsPerPage")
        // Page and size are part of the key: trend(ctx, 2, 20) is cached under
        // "WallpaperApi.trend.2.20", separately from page 1.
        return CacheApi(context, "${AppPrefs.API_CACHE_TREND_WALLPAPERS_PREF}.$page.$rowsPerPage")
            .answer(WallpapersApiResult.serializer(), CACHE_SECONDS) {
                AnonymousAppWallpaperApiService.create().trend(page, rowsPerPage)
            }?.data ?: WallpapersApiResultData()
    }

    suspend fun list(context: Context, categoryId: String, page: Int = 1, rowsPerPage: Int = 20): WallpapersApiResultData {
        Log.d(tag, "list $categoryId $page $rowsPerPage")
        // The category ID comes before page and size, so list(ctx, "abc", 1, 20) uses
        // "WallpaperApi.category.abc.1.20".
        return CacheApi(context, "${AppPrefs.API_CACHE_CATEGORY_WALLPAPERS_PREF}.$categoryId.$page.$rowsPerPage")
            .answer(WallpapersApiResult.serializer(), CACHE_SECONDS) {
                AnonymousAppWallpaperApiService.create().list(categoryId, page, rowsPerPage)
            }?.data ?: WallpapersApiResultData()
    }

    /**
     * A hero built from DEFAULT_WALLPAPER_INFO without a request, for previews.
     */
    fun defaultHero(context: Context): List<HeroWallpaperCategoryInfo> =
        listOf(HeroWallpaperCategoryInfo(name = "Default", wallpapers = listOf(DEFAULT_WALLPAPER_INFO)))
}
