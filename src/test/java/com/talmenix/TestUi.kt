package com.talmenix

import android.content.Intent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import org.robolectric.Shadows.shadowOf

const val WAIT = 20_000L

val app: Application get() = ApplicationProvider.getApplicationContext()

/** True when the lazy grid or list on screen holds an item at index (scrolling to it). */
fun SemanticsNodeInteractionsProvider.hasItem(index: Int) =
    runCatching { onNode(hasScrollToIndexAction()).performScrollToIndex(index) }.isSuccess

fun ComposeTestRule.waitForItem(index: Int) = waitUntil(WAIT) { hasItem(index) }

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) = waitUntil(WAIT) {
    onAllNodes(androidx.compose.ui.test.hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
}

/** The activities the app started since the last call. */
fun startedIntents(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

fun findView(view: android.view.View, test: (android.view.View) -> Boolean): android.view.View? = when {
    test(view) -> view
    view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findView(view.getChildAt(it), test) }
    else -> null
}

/** Runs the main looper until condition holds. */
fun awaitMain(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + WAIT
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition still not met after $WAIT ms" }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The semantics nodes in the activity's window and its dialogs'. */
fun semanticsNodes(activity: android.app.Activity): List<SemanticsNode> =
    (listOf(activity.window.decorView) + org.robolectric.shadows.ShadowDialog.getShownDialogs().map { it.window!!.decorView })
        .mapNotNull { findView(it) { view -> view is RootForTest } as RootForTest? }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

/** The first semantics node that matches, once there is one. */
fun awaitNode(activity: android.app.Activity, test: (SemanticsNode) -> Boolean): SemanticsNode {
    awaitMain { semanticsNodes(activity).any(test) }
    return semanticsNodes(activity).first(test)
}

fun SemanticsNode.click() {
    config[SemanticsActions.OnClick].action!!.invoke()
}
