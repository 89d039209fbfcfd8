package com.talmenix.models

import kotlinx.serialization.Serializable

/**
 * Each size defaults to an empty string, so missing keys decode without error.
 */
@Serializable
data class VectorPngUrls(
    val full: String = "",
    val regular: String = "",
    val thumb: String = "",
)
