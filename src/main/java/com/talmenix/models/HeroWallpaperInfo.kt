/*
 * Groups wallpapers under a category id and name, without rank or description.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

@Serializable
data class HeroWallpaperInfo(
    val categoryId: String = "",
    val name: String = "",
    val wallpapers: List<WallpaperInfo> = emptyList()
)
