/*
 * Serializable response wrapper pairing a success flag and message with the hero vector payload.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

@Serializable
data class HeroVectorsApiResult(
    val success: Boolean,
    val data: HeroVectorsApiResultData,
    val message: String
)
