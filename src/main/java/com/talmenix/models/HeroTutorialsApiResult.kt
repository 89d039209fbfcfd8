/*
 * Serializable response wrapper holding a success flag, payload and message; none has a default,
 * so each is required.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

@Serializable
data class HeroTutorialsApiResult(
    val success: Boolean,
    val data: HeroTutorialsApiResultData,
    val message: String
)
