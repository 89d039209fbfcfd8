/*
 * Serializable vector category whose fields all have defaults, so missing keys decode as empty
 * strings, rank 1 and no vectors.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

@Serializable
data class HeroVectorCategoryInfo(
    val categoryId: String = "",
    val rank: Int = 1,
    val key: String = "",
    val name: String = "",
    val description: String = "",
    val vectors: List<VectorInfo> = emptyList()
)
