/*
 * Serializable record of one tutorial's text, links and wallpaper URLs.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

/**
 * Only urls has no default, so input must include it.
 */
@Serializable
data class TutorialInfo(
    val key: String = "",
    val name: String = "",
    val shortDescription: String = "",
    val description: String = "",
    val urls: WallpaperUrls,
    val url: String = "",
    val videoUrl: String = ""
)
