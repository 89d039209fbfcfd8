/*
 * Holds four image URL strings; any field missing from decoded input becomes empty.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

@Serializable
data class WallpaperUrls(
    val full: String = "",
    val regular: String = "",
    val small: String = "",
    val thumb: String = "",
)
