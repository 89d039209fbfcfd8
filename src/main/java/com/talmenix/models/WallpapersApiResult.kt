/*
 * Wraps a response's success flag, payload and message; decoding fails if any is missing.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

@Serializable
data class WallpapersApiResult(
    val success: Boolean,
    val data: WallpapersApiResultData,
    val message: String
)
