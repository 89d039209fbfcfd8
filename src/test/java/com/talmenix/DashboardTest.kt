/*
 * Exercises MainActivity's dashboard against the local API server: startup side effects, trends
 * and category paging, collections, favorites, interstitial pacing, the settings and
 * acknowledgement rows, and the header icons. Clicks that leave the app are checked through
 * startedIntents, and ads through MobileAds log lines. ApiStub.requests grows with every request,
 * so tests take its size at the start and count only the requests made after it.
 */
package com.talmenix

import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import com.google.android.material.card.MaterialCardView
import com.talmenix.api.anonymous.apps.AnonymousAppWallpaperApi
import com.talmenix.constants.AppPrefs
import com.talmenix.utils.AppUtils
import com.talmenix.utils.ContextUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    companion object {
        /**
         * Starts the server before the rule launches MainActivity for each test.
         */
        @BeforeClass
        @JvmStatic
        fun server() = ApiStub.start()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val tab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)

    /**
     * Each interstitial shown adds one log line ending in "shown on MainActivity".
     */
    private fun shownInterstitials() = ShadowLog.getLogsForTag("MobileAds").count { it.msg.endsWith("shown on MainActivity") }

    private fun viewWallpapers(times: Int) = repeat(times) {
        rule.onNode(hasScrollToIndexAction()).onChildren()[0].performClick()
        rule.onNodeWithContentDescription("Close").performClick()
        // waitForIdle lets the close and the view count settle before the next open.
        rule.waitForIdle()
    }

    @Test
    fun launchCreatesTheChannelLoadsAdsAndShowsTheDashboard() {
        // The notification channel must already exist right after launch, with no user action.
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("fcm_default_channel")
        assertEquals("wallpapers", channel.name)
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.importance)
        val adLogs = ShadowLog.getLogsForTag("MobileAds").map { it.msg }
        assertTrue(adLogs.any { it.startsWith("interstitial") && it.endsWith("loaded") })
        assertTrue(adLogs.any { it.startsWith("rewarded") && it.endsWith("loaded") })
        rule.onNodeWithContentDescription("View promote apps").assertExists()
        rule.onNodeWithContentDescription("Go to our channel").assertExists()
        // Two header icons share the Refresh description. The last test shows that the first opens
        // notification settings and the second sends the refresh broadcast.
        assertEquals(2, rule.onAllNodesWithContentDescription("Refresh").fetchSemanticsNodes().size)
        // The tabs are read from the nodes with Role.Tab, so their order on screen is checked as
        // well as their names.
        val tabs = rule.onAllNodes(tab).fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].single().text }
        assertEquals(listOf("Trends", "Collections", "Favorites", "Settings"), tabs)
        rule.onNodeWithText("Trends").assertIsSelected()
        rule.waitForItem(0)
    }

    @Test
    fun trendsLoadPageByPageUntilTheTotal() {
        val seen = ApiStub.requests.size
        rule.waitForItem(0)
        // No item 20 at first means the first page holds 20 items, matching rowsPerPage=20 in the
        // requests.
        assertFalse(rule.hasItem(20))
        lastItemComesBackWhileItsNextPageLoads()
        rule.waitForItem(39)
        rule.waitForItem(55)
        rule.waitForIdle()
        // Items 0 to 55 exist and item 56 never does: 56 items come in pages of 20, 20 and 16, so
        // no fourth page is requested.
        assertFalse(rule.hasItem(56))
        val asked = ApiStub.requests.drop(seen)
        // Page 2 is requested exactly once, even though item 19 was reached twice while that
        // request was held.
        assertEquals(1, asked.count { it.endsWith("/wallpapers/trend?page=2&rowsPerPage=20") })
        assertTrue(asked.any { it.endsWith("/wallpapers/trend?page=3&rowsPerPage=20") })
        assertFalse(asked.any { "/wallpapers/trend?page=4" in it })
    }

    /** Shows the 20th item, scrolls away and back while the server holds the next page's answer. */
    private fun lastItemComesBackWhileItsNextPageLoads() = ApiStub.paused {
        // The server is stopped for this whole loop, so the page-2 request started by the first
        // visit to item 19 is still pending when item 19 is shown again.
        for (index in listOf(19, 0, 19)) assertTrue(rule.hasItem(index))
    }

    @Test
    fun collectionsShowFilledCategoriesAndSeeAllOpensTheCategory() {
        rule.onNodeWithText("Collections").performClick()
        rule.waitForText("Space?")
        // Only categories that hold wallpapers are listed, so Minimal must not appear.
        rule.onNodeWithText("Minimal").assertDoesNotExist()
        // The second "See all" opens Space, whose title must show on the category screen.
        rule.onAllNodesWithText("See all")[1].performClick()
        rule.waitForItem(11)
        rule.onNodeWithText("Space?").assertExists()
        // Items 0 to 11 and no item 12: Space holds 12 wallpapers, all on page 1.
        assertFalse(rule.hasItem(12))
        assertTrue(ApiStub.requests.any { it.endsWith("/wallpapers/list?categoryId=space&page=1&rowsPerPage=20") })
        // The only node with Role.Button is the category screen's way back, which returns to
        // Trends.
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        rule.waitForText("Trends")
        rule.onNodeWithText("Space?").assertDoesNotExist()
    }

    @Test
    fun aCategoryLoadsEachPageOnce() {
        val seen = ApiStub.requests.size
        rule.onNodeWithText("Collections").performClick()
        rule.waitForText("Nature")
        rule.onAllNodesWithText("See all")[0].performClick()
        rule.waitForItem(0)
        lastItemComesBackWhileItsNextPageLoads()
        rule.waitForItem(23)
        rule.waitForIdle()
        // 24 items, 20 on page 1 and 4 on page 2, while page 2 is requested only once.
        assertFalse(rule.hasItem(24))
        assertEquals(1, ApiStub.requests.drop(seen).count { it.endsWith("/wallpapers/list?categoryId=nature&page=2&rowsPerPage=20") })
    }

    @Test
    fun favoritesListTheStoredOnesAndUnfavoritingRemovesOne() {
        // Stores two favorites directly, so the Favorites grid must show exactly items 0 and 1.
        runBlocking { AnonymousAppWallpaperApi.trend(app).list.take(2) }.forEach { AppUtils.toggleFavoriteWallpapers(app, it) }
        rule.onNodeWithText("Favorites").performClick()
        rule.waitForItem(1)
        assertFalse(rule.hasItem(2))
        rule.onNode(hasScrollToIndexAction()).onChildren()[0].performClick()
        rule.onNodeWithContentDescription("Love").performClick()
        rule.onNodeWithContentDescription("Close").performClick()
        // Removing the heart and closing the dialog must shrink the grid to one item and the
        // stored list to one entry.
        rule.waitUntil(WAIT) { !rule.hasItem(1) }
        assertEquals(1, AppUtils.getFavoriteWallpapers(app).size)
    }

    @Test
    fun everyThirdViewShowsAnInterstitialUntilPurchased() {
        rule.waitForItem(0)
        viewWallpapers(6)
        // Six views give 2 interstitials, on the third and the sixth.
        assertEquals(2, shownInterstitials())
        // commit writes the purchase flag synchronously, so the next views already read it; three
        // more views then add no interstitial.
        ContextUtils.getPrefs(app).edit().putBoolean(AppPrefs.HAS_USER_PURCHASED_PREF, true).commit()
        viewWallpapers(3)
        assertEquals(2, shownInterstitials())
    }

    @Test
    fun settingsRowsStartTheirIntents() {
        rule.onNodeWithText("Settings").performClick()
        rule.onNodeWithText("Our Apps").assertExists()
        // The settings screen also contains a classic MaterialCardView, found by walking the view
        // tree from the window's decor view.
        assertNotNull(findView(rule.activity.window.decorView) { it is MaterialCardView })
        fun open(label: String): Intent {
            rule.onNode(hasText(label) and hasClickAction()).performScrollTo().performClick()
            // single() requires each row's click to start exactly one activity.
            return startedIntents().single()
        }
        // The Appearance row shows the current theme, Light, as part of its text.
        rule.onNode(hasText("Appearance") and hasClickAction()).assert(hasText("Light"))
        assertEquals(Settings.ACTION_SETTINGS, open("Appearance").action)
        assertEquals("https://play.google.com/store/apps/details?id=com.talmenix", open("Give us rating and suggestion").dataString)
        val contact = open("Contacts")
        assertEquals(Intent.ACTION_SENDTO, contact.action)
        assertEquals("Pixa Wallpapers Issue", contact.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(Settings.ACTION_SETTINGS, open("Open System Settings").action)
        rule.onNode(hasText("Version") and hasClickAction()).assert(hasText("Pixa Wallpapers 1.0.0"))
        val version = open("Version")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, version.action)
        assertEquals("package:com.talmenix", version.dataString)
    }

    @Test
    fun acknowledgementsListLibrariesByNameAndOpenTheirLicence() {
        rule.onNodeWithText("Settings").performClick()
        rule.onNode(hasText("Acknowledgements") and hasClickAction()).performScrollTo().performClick()
        rule.waitForText("Activity Compose")
        val names = rule.onAllNodes(hasClickAction() and hasText("androidx", substring = true)).fetchSemanticsNodes()
            .map { it.config[SemanticsProperties.Text].first().text }
        // The library names that contain androidx must already be in alphabetical order.
        assertEquals(names.sorted(), names)
        rule.onNodeWithText("Activity Compose").performClick()
        rule.waitForText("LICENSE-2.0", substring = true)
        // Taps the licence text 8 px from its left edge at mid height; the tap must start exactly
        // one intent, opening the licence's text.
        rule.onNodeWithText("LICENSE-2.0", substring = true).performTouchInput { click(Offset(8f, centerY)) }
        assertEquals("http://www.apache.org/licenses/LICENSE-2.0.txt", startedIntents().single().dataString)
    }

    @Test
    fun headerIconsOpenAppsChannelNotificationsAndRefresh() {
        rule.onNodeWithContentDescription("View promote apps").performClick()
        rule.onNodeWithText("Pixel Launcher").performClick()
        assertEquals("https://play.google.com/store/apps/details?id=app.pixel_launcher", startedIntents().single().dataString)
        rule.onNodeWithContentDescription("Close").performClick()
        rule.onNodeWithText("Pixel Launcher").assertDoesNotExist()
        rule.onNodeWithContentDescription("Go to our channel").performClick()
        rule.waitForIdle()
        assertEquals("https://www.youtube.com/@ExampleChannel", startedIntents().single().dataString)
        rule.onAllNodesWithContentDescription("Refresh")[0].performClick()
        val settings = startedIntents().single()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        // The notification settings intent names this app's package in EXTRA_APP_PACKAGE.
        assertEquals("com.talmenix", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        rule.onAllNodesWithContentDescription("Refresh")[1].performClick()
        rule.waitForIdle()
        val broadcast = shadowOf(app).broadcastIntents.last()
        // The second Refresh icon sends a broadcast with both update extras set to true.
        assertTrue(broadcast.getBooleanExtra("updateWallpaperProviderData", false))
        assertTrue(broadcast.getBooleanExtra("updateLiveWallpaperData", false))
    }
}
