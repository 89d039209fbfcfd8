/*
 * Describes one vector image as a serializable record and gives a ready-made sample value.
 * VectorInfo nests VectorUrls, which holds VectorPngUrls with three PNG sizes, so an image address
 * is read as urls.png.full, regular or thumb. DEFAULT_VECTOR_INFO fills only a few fields, and
 * every other field keeps an empty string.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding JSON that lacks any key still succeeds. A missing rank
 * becomes 9999, and sizes, EXIF data, coordinates and stats are stored as strings rather than
 * numbers.
 */
@Serializable
data class VectorInfo(
    val vectorId: String = "",
    val author: String = "",
    val hashtag: String = "",
    val pageURL: String = "",
    val urls: VectorUrls = VectorUrls(),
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
 * Arguments are positional, so they follow constructor order, with rank = 1 sixth and description
 * ninth. Adding or reordering a String property in VectorInfo would shift these values into other
 * fields without a compile error.
 */
val DEFAULT_VECTOR_INFO = VectorInfo(
    "1859884d-d8ee-4565-ba3d-5f2ac04b8c4d",
    "",
    "",
    "",
    VectorUrls(
        png = VectorPngUrls(
            full = "https://assets.example/development/vectors/0a2588c56113638331fbf0224",
            regular = "https://assets.example/development/vectors/0a2588c56113638331fbf0225",
            thumb = "https://assets.example/development/vectors/0a2588c56113638331fbf0227"
        )
    ),
    1,
    "",
    "",
    "A 3D icon of dog face emoji, looking straight ahead, with realistic details and textures",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
)
