/*
 * Serializable hero vector category list; a missing total decodes as zero, while list is required.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

@Serializable
data class HeroVectorsApiResultData(
    val total: Int = 0,
    val list: List<HeroVectorCategoryInfo>
)
