/*
 * Describes one wallpaper photo as a serializable record and supplies a fully filled-in fallback
 * instance. Every property has a default, so kotlinx.serialization treats each one as optional and
 * input that lacks a key still decodes. Image size, EXIF, location, stats and AI fields are all
 * kept as strings, left empty when unknown.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

/**
 * If not supplied, rank becomes 9999 and urls becomes the no-argument WallpaperUrls().
 */
@Serializable
data class WallpaperInfo(
    val wallpaperId: String = "",
    val photoId: String = "",
    val author: String = "",
    val hashtag: String = "",
    val pageURL: String = "",
    val urls: WallpaperUrls = WallpaperUrls(),
    val rank: Int = 9999,

    val imageWidth: String = "",
    val imageHeight: String = "",
    val description: String = "",
    val photographerUsername: String = "",
    val photographerFirstName: String = "",
    val photographerLastName: String = "",
    val exifCameraMake: String = "",
    val exifCameraModel: String = "",
    val exifIso: String = "",
    val exifApertureValue: String = "",
    val exifFocalLength: String = "",
    val exifExposureTime: String = "",
    val photoLocationName: String = "",
    val photoLocationLatitude: String = "",
    val photoLocationLongitude: String = "",
    val photoLocationCountry: String = "",
    val photoLocationCity: String = "",
    val statsViews: String = "",
    val statsDownloads: String = "",
    val aiDescription: String = "",
    val aiPrimaryLandmarkName: String = "",
    val aiPrimaryLandmarkLatitude: String = "",
    val aiPrimaryLandmarkLongitude: String = "",
    val aiPrimaryLandmarkConfidence: String = ""
)

/**
 * The arguments are positional and fill every property in declaration order: both IDs share one
 * value, rank is 1, the tag list lands in description, and the 21 trailing empty strings fill
 * photographerUsername through aiPrimaryLandmarkConfidence.
 */
val DEFAULT_WALLPAPER_INFO = WallpaperInfo(
    "fd24cac8-d70f-4a2a-9550-54e321277842",
    "fd24cac8-d70f-4a2a-9550-54e321277842",
    "",
    "",
    "",
    WallpaperUrls(
        "https://cdn.wallpapers.example/development/photos/c9dc0dc4395a9937aca8ac533",
        "https://cdn.wallpapers.example/development/photos/c9dc0dc4395a9937aca8ac534",
        "https://cdn.wallpapers.example/development/photos/c9dc0dc4395a9937aca8ac535",
        "https://cdn.wallpapers.example/development/photos/c9dc0dc4395a9937aca8ac537"
    ),
    1,
    "",
    "",
    "hangzhou, water, blue, sky, reflection, rock, tide pool, sea, organism, geology, photography, lake, coast, coral reef, bay, ocean, underwater",
    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
)
