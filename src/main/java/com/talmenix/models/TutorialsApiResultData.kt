/*
 * Serializable result of a tutorials listing: a total count plus the tutorial entries, both empty
 * when missing.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

@Serializable
data class TutorialsApiResultData(
    val total: Int = 0,
    val list: List<TutorialInfo> = emptyList(),
)
