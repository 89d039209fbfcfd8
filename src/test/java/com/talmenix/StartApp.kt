package com.talmenix

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command's runner (see README): launches MainActivity under Robolectric against the
 * server that inspire.api.host names, lets it load, and prints what the first screen shows. The
 * test suite leaves it out; start.sh runs it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.waitUntil(30_000) {
            rule.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().isNotEmpty() &&
                rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
        }
        rule.waitForIdle()
        println("==== first screen of ${rule.activity.title} (API: ${System.getProperty("inspire.api.host")}) ====")
        println(rule.onRoot().printToString(maxDepth = Int.MAX_VALUE))
    }
}
