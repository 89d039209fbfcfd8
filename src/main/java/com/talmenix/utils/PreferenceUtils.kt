package com.talmenix.utils

import android.content.Context

/**
 * [PreferenceUtils] stores objects as strings, such as JSON, in the app's preference store
 */
object PreferenceUtils {

    fun saveObjectPref(context: Context, key: String, value: String) {
        ContextUtils.getPrefs(context).edit().putString(key, value).apply()
    }

    /**
     * Returns "" when nothing is stored under the key.
     */
    fun getObjectPref(context: Context, key: String): String =
        ContextUtils.getPrefs(context).getString(key, "") ?: ""
}
