package com.talmenix.models

import android.content.Context
import android.util.Log
import com.talmenix.utils.ContextUtils
import com.talmenix.utils.JsonUtils
import com.talmenix.utils.PreferenceUtils
import kotlinx.serialization.KSerializer

/**
 * File-private tag string, visible only within this file, for labelling its log output.
 */
private const val tag = "CacheApi"

/**
 * One cached API answer, kept as a [CacheApiInfo] under its key in the app's preference store.
 */
class CacheApi(private val context: Context, private val key: String) {

    /**
     * Answers from the cache while it is younger than its expiry, else from request, whose answer
     * is then cached for expiredSeconds. When request fails, the cache answers however old it is,
     * and null when there is none.
     */
    suspend fun <T> answer(serializer: KSerializer<T>, expiredSeconds: Long, request: suspend () -> T): T? {
        val cached = PreferenceUtils.getObjectPref(context, key).takeIf { it.isNotEmpty() }
            ?.let { JsonUtils.kotlinxJson.decodeFromString(CacheApiInfo.serializer(), it) }
        if (cached != null && System.currentTimeMillis() < cached.createdAt.toLong() + cached.expiredSeconds * 1000) {
            return JsonUtils.kotlinxJson.decodeFromString(serializer, cached.data)
        }
        return try {
            request().also {
                val data = JsonUtils.kotlinxJson.encodeToString(serializer, it)
                val info = CacheApiInfo(key, System.currentTimeMillis().toString(), expiredSeconds, data)
                PreferenceUtils.saveObjectPref(context, key, JsonUtils.kotlinxJson.encodeToString(CacheApiInfo.serializer(), info))
            }
        } catch (e: Exception) {
            Log.d(tag, "$key: ${e.message}")
            cached?.let { JsonUtils.kotlinxJson.decodeFromString(serializer, it.data) }
        }
    }

    fun remove() {
        ContextUtils.getPrefs(context).edit().remove(key).apply()
    }
}
