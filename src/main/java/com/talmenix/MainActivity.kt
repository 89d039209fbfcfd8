/*
 * Sets up the activity: edge-to-edge drawing, the Compose App as content, both ad loaders with
 * this activity as context, and a low-importance notification channel.
 */
package com.talmenix

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.talmenix.constants.AppPrefs
import com.talmenix.ui.sections.loadInterstitial
import com.talmenix.ui.sections.loadRewardedAd

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent { App() }
        loadInterstitial(this)
        loadRewardedAd(this)

        val notificationChannel =
            NotificationChannel(
                AppPrefs.DEFAULT_NOTIFICATION_CHANNEL_ID,
                AppPrefs.DEFAULT_NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW
            )

        // The safe call skips this when no NotificationManager is returned; registering a channel
        // ID that already exists creates no duplicate, so each onCreate may repeat it.
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            notificationChannel
        )
    }
}
