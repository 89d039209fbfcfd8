/*
 * Describes one ranked wallpaper category with its key, display text and wallpapers.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates missing keys.
 */
@Serializable
data class HeroWallpaperCategoryInfo(
    val categoryId: String = "",
    val rank: Int = 1,
    val key: String = "",
    val name: String = "",
    val description: String = "",
    val wallpapers: List<WallpaperInfo> = emptyList()
)
