/*
 * Serializable result pairing a count, defaulting to 0, with a category list that has no default
 * and so must be present when decoded.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

@Serializable
data class HeroTutorialsApiResultData(
    val total: Int = 0,
    val list: List<HeroTutorialCategoryInfo>
)
