package com.talmenix.models

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from the input; the license lists stay null rather than empty
 * when missing, so callers must handle null separately.
 */
@Serializable
data class OssLibrary(
    val groupId: String,
    val artifactId: String,
    val name: String = "",
    val spdxLicenses: List<License>? = null,
    val unknownLicenses: List<License>? = null
) {
    @Serializable
    data class License(val url: String)

    companion object {
        const val UNKNOWN_NAME = "Unknown"
    }
}
