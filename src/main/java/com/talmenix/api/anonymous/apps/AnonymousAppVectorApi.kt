/*
 * Serves trending vector pages through CacheApi, building the Retrofit service only inside the
 * lambda handed to answer, and returns an empty VectorsApiResultData when answer or its data is
 * null.
 */
package com.talmenix.api.anonymous.apps

import android.content.Context
import android.util.Log
import com.talmenix.constants.AppPrefs
import com.talmenix.models.CacheApi
import com.talmenix.models.VectorsApiResult
import com.talmenix.models.VectorsApiResultData

private const val tag = "Anonymous.Apps.AnonymousAppVectorApiService"

/**
 * Vector answers of the API, cached like the wallpaper ones.
 */
object AnonymousAppVectorApi {

    private const val CACHE_SECONDS = 3600L

    suspend fun trend(context: Context, page: Int = 1, rowsPerPage: Int = 20): VectorsApiResultData {
        Log.d(tag, "trend $page $rowsPerPage")
        // Page and size are part of the key, so trend(ctx, 2, 20) uses "VectorApi.trend.2.20",
        // apart from every other page.
        return CacheApi(context, "${AppPrefs.API_CACHE_TREND_VECTORS_PREF}.$page.$rowsPerPage")
            .answer(VectorsApiResult.serializer(), CACHE_SECONDS) {
                AnonymousAppVectorApiService.create().trend(page, rowsPerPage)
            }?.data ?: VectorsApiResultData()
    }
}
