package com.talmenix.constants

object AppConfig {

    const val APP_ID = "YOUR_APP_ID"

    const val INSPIRE_API_HOST = "https://api.example/api/v2"

    const val APP_NAME = "Pixa Wallpapers"

    const val SUPPORT_EMAIL = "support@mail.example"

    /**
     * Picks the ad-unit set. ADMOB_PRO is internal so this object can reach it from another file.
     */
    val ADMOB_KEYS = ADMOB_PRO

    const val YOUTUBE_CHANNEL = "https://www.youtube.com/@examplechannel"
}
