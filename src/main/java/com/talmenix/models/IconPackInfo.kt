/*
 * Holds icon pack metadata that can be serialized, including a list of wallpapers.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when input omits a field.
 */
@Serializable data class IconPackInfo(
    val iconPackId: String = "",
    val name: String = "",
    val packageName: String = "",
    val isThemedIcons: Boolean = false,
    val iconUrl: String = "",
    val url: String = "",
    val wallpapers: List<String> = emptyList()
)
