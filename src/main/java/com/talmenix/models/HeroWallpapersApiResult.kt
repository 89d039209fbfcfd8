/*
 * Serializable response envelope carrying a success flag, a message and the wallpaper category
 * payload.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

@Serializable
data class HeroWallpapersApiResult(
    val success: Boolean,
    val data: HeroWallpapersApiResultData,
    val message: String
)
