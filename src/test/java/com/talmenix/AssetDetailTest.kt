/*
 * Tests the wallpaper detail dialog against the local API server: opening a grid item, hearting
 * it, applying it to one screen, and a round trip through the photo editor from the trends grid,
 * the collections cards and a category screen. applyTo compares the shadow WallpaperManager's
 * bitmap by identity before and after the click, so applying to a target that already has a
 * wallpaper is still noticed. Three more classes run without a compose test rule and drive
 * MainActivity themselves, covering an edit while offline, interstitial counting on Favorites, and
 * what an empty trends list shows with and without a network.
 */
package com.talmenix

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Environment
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.burhanrashid52.photoediting.EditImageActivity
import com.talmenix.utils.AppUtils
import com.talmenix.api.anonymous.apps.AnonymousAppWallpaperApi
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLog
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AssetDetailTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = ApiStub.start()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Apply only exists inside the open dialog, so finding it proves the click opened the first
     * item.
     */
    private fun openFirstWallpaper() {
        rule.waitForItem(0)
        rule.onNode(hasScrollToIndexAction()).onChildren()[0].performClick()
        rule.onNodeWithText("Apply").assertExists()
    }

    /**
     * Returns the bitmap now set on which. Because before is captured first, the wait ends only on
     * a new object, not on a wallpaper left over from an earlier apply in the same test.
     */
    private fun applyTo(target: String, which: Int): Bitmap {
        val shadow = shadowOf(WallpaperManager.getInstance(app))
        val before = shadow.getBitmap(which)
        rule.onNodeWithText("Apply").performClick()
        // target is the label of a screen choice offered after Apply is clicked.
        rule.onNodeWithText(target).performClick()
        rule.waitUntil(WAIT) { shadow.getBitmap(which).let { it != null && it !== before } }
        return shadow.getBitmap(which)!!
    }

    /**
     * Clicks the grid child at index through its OnClick semantics action rather than a touch
     * gesture.
     */
    private fun gridItem(index: Int) =
        rule.onNode(hasScrollToIndexAction()).onChildren()[index].performSemanticsAction(SemanticsActions.OnClick)

    /** Edits the wallpaper that open(0) shows and applies the editor's result, then applies the one open(1) shows. */
    private fun applyEditedThenUnedited(open: (Int) -> Unit) {
        open(0)
        rule.onNodeWithContentDescription("Edit").performClick()
        val activity = shadowOf(rule.activity)
        // The editor is started for a result, and only after some asynchronous work, so the test
        // polls until the shadow records it.
        rule.waitUntil(WAIT) { activity.peekNextStartedActivityForResult() != null }
        val editor = activity.getNextStartedActivityForResult().intent
        assertEquals(EditImageActivity::class.java.name, editor.component!!.className)
        // The editor's input path must already exist on disk and be named after the item's id,
        // nature-01.
        assertEquals("nature-01.jpg", File(editor.getStringExtra("input_image_uri")!!).also { assertTrue(it.exists()) }.name)
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        val host = System.getProperty("inspire.api.host")
        // Writes the server's small city-01 image under public Pictures as edited.png, the name
        // the editor's result returns on the next line.
        File(pictures, "edited.png").writeBytes(URL("$host/images/city-01/small.png").readBytes())
        activity.receiveResult(editor, Activity.RESULT_OK, Intent().putExtra("output_image_uri", "edited.png"))
        val home = applyTo("Home screen", WallpaperManager.FLAG_SYSTEM)
        // 90x160 is the small image, not the 360x640 full one, which proves that Apply used the
        // edited file.
        assertEquals(90 to 160, home.width to home.height)
        rule.onNodeWithContentDescription("Close").performClick()
        open(1)
        val lock = applyTo("Lock screen", WallpaperManager.FLAG_LOCK)
        // The second item comes back at the full 360x640 size, so the edit stayed attached to the
        // first wallpaper only.
        assertEquals(360 to 640, lock.width to lock.height)
        rule.onNodeWithContentDescription("Close").performClick()
    }

    @Test
    fun detailDialogShowsTheWallpaperAndStoresTheHeartAtOnce() {
        openFirstWallpaper()
        rule.onNodeWithContentDescription("Edit").assertExists()
        rule.onNodeWithContentDescription("Love").performClick()
        // The favorite is stored when the heart is tapped, before the dialog closes, and is keyed
        // by the item id nature-01.
        assertEquals(listOf("nature-01"), AppUtils.getFavoriteWallpapers(app).map { it.wallpaperId })
        rule.onNodeWithContentDescription("Close").performClick()
        rule.onNodeWithText("Apply").assertDoesNotExist()
    }

    @Test
    fun applyDownloadsTheWallpaperForTheChosenScreen() {
        openFirstWallpaper()
        val lock = applyTo("Lock screen", WallpaperManager.FLAG_LOCK)
        assertEquals(360 to 640, lock.width to lock.height)
        // Choosing the lock screen leaves the FLAG_SYSTEM target untouched.
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun editOpensTheEditorOnTheSavedWallpaperAndApplyUsesItsResult() {
        rule.waitForItem(0)
        applyEditedThenUnedited(::gridItem)
    }

    @Test
    fun collectionsAndTheCategoryScreenApplyAnEditOnlyToItsOwnWallpaper() {
        rule.onNodeWithText("Collections").performClick()
        // The content descriptions are numbered from 1, so index 0 matches "Nature wallpaper 1".
        val card = { index: Int -> rule.onNodeWithContentDescription("Nature wallpaper ${index + 1}") }
        // assertExists throws until the card is composed, so runCatching turns it into a condition
        // that can be polled.
        rule.waitUntil(WAIT) { runCatching { card(1).assertExists() }.isSuccess }
        applyEditedThenUnedited { card(it).performSemanticsAction(SemanticsActions.OnClick) }
        // The first "See all" opens that category's screen, where the same edit and apply flow is
        // repeated on its grid.
        rule.onAllNodesWithText("See all")[0].performClick()
        rule.waitForItem(1)
        applyEditedThenUnedited(::gridItem)
    }
}

/**
 * Without a compose test rule, whose dispatcher resumes the dialog's coroutine off the main thread,
 * where no toast can be made; the app itself resumes it on the main thread.
 */
@RunWith(RobolectricTestRunner::class)
class EditOfflineTest {
    @Test
    fun editWithoutConnectionShowsAToastAndOpensNothing() {
        ApiStub.start()
        // setup() drives the activity through create, start and resume on the main looper, with no
        // compose rule involved.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first item is opened while the server is up; the server is stopped only afterwards,
        // so that only the Edit click runs without it.
        awaitNode(activity) { it.config.contains(SemanticsActions.ScrollToIndex) }.children.first().click()
        ApiStub.stop()
        try {
            awaitNode(activity) { "Edit" in it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }.click()
            awaitMain { ShadowToast.getTextOfLatestToast() == "Error internet connection. Please try again" }
            // No editor activity may have been started after the failure.
            assertNull(shadowOf(activity).peekNextStartedActivityForResult())
        } finally {
            // The finally block restarts the server even when an assertion fails, so later tests
            // in the run find it again.
            ApiStub.start()
        }
    }
}

/**
 * Favorites counts its views like the other screens: an interstitial on every third one. Run with the
 * app's own dispatcher (no compose test rule), which runs the click's coroutine after the click.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesInterstitialTest {
    @Test
    fun everyThirdFavoriteViewShowsAnInterstitial() {
        ApiStub.start()
        // Hearts the first three trend wallpapers through the API and AppUtils, so Favorites has
        // content without any UI steps.
        runBlocking { AnonymousAppWallpaperApi.trend(app).list.take(3) }.forEach { AppUtils.toggleFavoriteWallpapers(app, it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val favorites = { node: SemanticsNode -> node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Favorites" }
        awaitNode(activity, favorites).click()
        // The test waits until the Favorites tab reports Selected, so the clicks below land on its
        // grid and not on Trends.
        awaitNode(activity) { favorites(it) && it.config.getOrNull(SemanticsProperties.Selected) == true }
        // Each interstitial that is shown logs one MobileAds line ending in "shown on
        // MainActivity", so the count equals the number shown.
        val shown = { ShadowLog.getLogsForTag("MobileAds").count { it.msg.endsWith("shown on MainActivity") } }
        val views = (1..3).map {
            awaitNode(activity) { it.config.contains(SemanticsActions.ScrollToIndex) }.children.first().click()
            val close = { node: SemanticsNode -> "Close" in (node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) }
            awaitNode(activity, close).click()
            // Each view only counts once its dialog has fully closed, which is why the test waits
            // for every Close node to disappear before reading the log.
            awaitMain { semanticsNodes(activity).none(close) }
            shown()
        }
        // [0, 0, 1] means the first two views show nothing and the third shows exactly one
        // interstitial.
        assertEquals(listOf(0, 0, 1), views)
    }
}

@RunWith(RobolectricTestRunner::class)
class EmptyTrendsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun emptyTrendsShowNoConnectionOfflineElseASpinner() {
        // With the server stopped the trends stay empty, but the network still reports as
        // connected, so the screen shows a spinner.
        ApiStub.stop()
        // use closes the scenario, so the second launch starts a fresh activity under the new
        // network state.
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitUntil(WAIT) { rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isNotEmpty() }
        }
        // A null active network makes NetworkUtils.isNetworkAvailable false, because
        // null?.isConnected == true is false; the screen then shows the no-connection text
        // instead.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText("No network connection")
        }
    }
}
