/*
 * Declares the Retrofit endpoints for wallpapers, deriving the base URL from ApiRoute so it
 * matches the routes there; create() returns a new client with the shared kotlinx JSON converter
 * on each call.
 */
package com.talmenix.api.anonymous.apps

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.talmenix.constants.ApiRoute
import com.talmenix.models.HeroWallpapersApiResult
import com.talmenix.models.WallpapersApiResult
import com.talmenix.utils.JsonUtils
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

interface AnonymousAppWallpaperApiService {

    companion object {
        fun create(): AnonymousAppWallpaperApiService {
            // ApiRoute's hero route ends in "/hero"; removing that and adding "/" leaves
            // ".../wallpapers/", the trailing slash Retrofit needs for relative paths such as
            // "list".
            val retrofit: Retrofit =
                Retrofit.Builder().baseUrl("${ApiRoute.Anonymous.Wallpaper.hero.removeSuffix("/hero")}/")
                    .addConverterFactory(
                        JsonUtils.kotlinxJson.asConverterFactory(
                            "application/json".toMediaType()
                        )
                    ).build()
            return retrofit.create(AnonymousAppWallpaperApiService::class.java)
        }
    }

    @GET("hero")
    suspend fun hero(): HeroWallpapersApiResult

    /**
     * categoryId is sent as a query parameter, so list("abc", 1, 20) calls
     * ".../wallpapers/list?categoryId=abc&page=1&rowsPerPage=20".
     */
    @GET("list")
    suspend fun list(
        @Query("categoryId") categoryId: String,
        @Query("page") page: Int,
        @Query("rowsPerPage") rowsPerPage: Int
    ): WallpapersApiResult

    @GET("trend")
    suspend fun trend(
        @Query("page") page: Int, @Query("rowsPerPage") rowsPerPage: Int
    ): WallpapersApiResult
}
