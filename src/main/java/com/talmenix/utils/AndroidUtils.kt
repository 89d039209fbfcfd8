package com.talmenix.utils

import android.content.Context
import android.content.Intent

object AndroidUtils {

    /**
     * Starts the activity as the root of a new task, closing the screens that were open.
     */
    fun restartActivity(context: Context, activityClass: Class<*>) {
        context.startActivity(
            Intent(context, activityClass)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
