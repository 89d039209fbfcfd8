package com.talmenix.models

import kotlinx.serialization.Serializable

// API result

@Serializable
data class TutorialsApiResult(
    val success: Boolean,
    val data: TutorialsApiResultData,
    val message: String
)
