package com.talmenix.models

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode a record that omits any field,
 * and VectorInfo() builds an empty instance. Missing text fields become empty strings. A missing
 * rank becomes 9999, which places an unranked item after any lower rank when sorting ascending.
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
