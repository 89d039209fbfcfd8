/*
 * Serializable holder of a total and a list of WallpaperInfo; when either key is absent, decoding
 * gives 0 and an empty list.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

@Serializable
data class WallpapersApiResultData(
    val total: Int = 0,
    val list: List<WallpaperInfo> = listOf()
)
