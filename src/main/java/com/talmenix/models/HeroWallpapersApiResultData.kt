/*
 * Serializable list of wallpaper categories; total falls back to zero when the field is absent.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

@Serializable
data class HeroWallpapersApiResultData(
    val total: Int = 0,
    val list: List<HeroWallpaperCategoryInfo>
)
