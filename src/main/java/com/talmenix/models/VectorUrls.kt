package com.talmenix.models

import kotlinx.serialization.Serializable

/**
 * Defaults to all-empty PNG URLs, so a response without png still decodes.
 */
@Serializable
data class VectorUrls(
    val png: VectorPngUrls = VectorPngUrls(),
)
