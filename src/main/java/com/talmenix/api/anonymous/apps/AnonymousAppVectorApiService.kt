/*
 * Declares the Retrofit endpoints for vectors under one base URL; create() builds a fresh Retrofit
 * client with the shared kotlinx JSON converter each time it is called.
 */
package com.talmenix.api.anonymous.apps

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.talmenix.constants.AppConfig
import com.talmenix.models.HeroVectorsApiResult
import com.talmenix.models.VectorsApiResult
import com.talmenix.utils.JsonUtils
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

interface AnonymousAppVectorApiService {

    companion object {
        fun create(): AnonymousAppVectorApiService {
            // The base URL must end in "/" for Retrofit to accept it, and the host is read here,
            // so a changed inspire.api.host property applies from the next create().
            val retrofit: Retrofit =
                Retrofit.Builder().baseUrl("${AppConfig.INSPIRE_API_HOST}/anonymous/apps/${AppConfig.APP_ID}/vectors/")
                    .addConverterFactory(
                        JsonUtils.kotlinxJson.asConverterFactory(
                            "application/json".toMediaType()
                        )
                    ).build()
            return retrofit.create(AnonymousAppVectorApiService::class.java)
        }
    }

    @GET("hero")
    suspend fun hero(): HeroVectorsApiResult

    @GET("list")
    suspend fun list(
        @Query("categoryId") categoryId: String,
        @Query("page") page: Int,
        @Query("rowsPerPage") rowsPerPage: Int
    ): VectorsApiResult

    /**
     * Relative paths resolve under the base, so trend(2, 20) requests
     * ".../vectors/trend?page=2&rowsPerPage=20".
     */
    @GET("trend")
    suspend fun trend(
        @Query("page") page: Int, @Query("rowsPerPage") rowsPerPage: Int
    ): VectorsApiResult
}
