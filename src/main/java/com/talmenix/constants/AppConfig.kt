package com.talmenix.constants

object AppConfig {

    const val APP_ID = "YOUR_APP_ID"

    /**
     * The system property inspire.api.host, when set, points the app at another server.
     */
    val INSPIRE_API_HOST: String
        get() = System.getProperty("inspire.api.host")?.takeIf { it.isNotEmpty() } ?: "https://api.example/api/v2"

    const val APP_NAME = "Pixa Wallpapers"

    const val SUPPORT_EMAIL = "support@mail.example"

    /**
     * Picks the ad-unit set. ADMOB_PRO is internal so this object can reach it from another file.
     */
    val ADMOB_KEYS = ADMOB_PRO

    const val YOUTUBE_CHANNEL = "https://www.youtube.com/@examplechannel"
}
