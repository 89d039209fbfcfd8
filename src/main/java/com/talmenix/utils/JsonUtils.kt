package com.talmenix.utils

import kotlinx.serialization.json.Json

object JsonUtils {

    /**
     * Shared by the API services, the response cache and the dashboard; keys the models do not
     * know are skipped.
     */
    val kotlinxJson = Json { ignoreUnknownKeys = true }
}
