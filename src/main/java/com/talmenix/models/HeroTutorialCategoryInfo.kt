/*
 * Serializable tutorial category with rank, texts and tutorials; every field has a default, so
 * absent keys still decode.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

@Serializable
data class HeroTutorialCategoryInfo(
    val categoryId: String = "",
    val rank: Int = 1,
    val key: String = "",
    val name: String = "",
    val description: String = "",
    val tutorials: List<TutorialInfo> = emptyList(),
)
