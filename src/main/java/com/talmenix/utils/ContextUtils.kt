package com.talmenix.utils

import android.content.Context
import android.content.SharedPreferences
import com.talmenix.constants.AppPrefs

object ContextUtils {

    /**
     * The app's one preference store: settings, favorites and the API cache live side by side.
     */
    fun getPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(AppPrefs.SETTINGS_PREF, Context.MODE_PRIVATE)
}
