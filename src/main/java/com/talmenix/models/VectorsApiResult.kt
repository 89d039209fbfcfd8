/*
 * Serializable response envelope holding a success flag, a message and a VectorsApiResultData
 * payload.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

@Serializable
data class VectorsApiResult(
    val success: Boolean,
    val data: VectorsApiResultData,
    val message: String,
)
