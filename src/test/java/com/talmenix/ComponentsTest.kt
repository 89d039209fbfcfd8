/*
 * Compose tests for the shared UI components, each set as content of a bare ComponentActivity: the
 * confirm and choose-option dialogs, the back arrows of the top bar and the list scaffold, the
 * loading, divider and expand pieces, and a preference that navigates. Inputs are mutableStateOf
 * values changed between assertions, and the rule recomposes before the next lookup. textColor
 * reads the colour a text was laid out with, which lets the tests check highlighting without
 * comparing pixels.
 */
package com.talmenix

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.talmenix.models.OptionItem
import com.talmenix.ui.LocalNavController
import com.talmenix.ui.components.ChooseOptionDialog
import com.talmenix.ui.components.ConfirmDialog
import com.talmenix.ui.components.DividerColumn
import com.talmenix.ui.components.ExpandAndShrink
import com.talmenix.ui.components.LoadingScreen
import com.talmenix.ui.components.NavigationActionPreference
import com.talmenix.ui.components.PreferenceDivider
import com.talmenix.ui.components.PreferenceListScaffold
import com.talmenix.ui.components.TopBar
import androidx.compose.runtime.CompositionLocalProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * The dialog test finds these two options by the texts a and b and expects the keys a and b in
     * its submit call.
     */
    private val options = arrayOf(OptionItem("a", "A", "a", 0), OptionItem("b", "B", "b", 1))

    private fun textColor(text: String): Color {
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult adds the node's layout to the list. useUnmergedTree reaches the Text
        // itself inside a clickable row, and single() fails if the text was laid out more than
        // once.
        rule.onNodeWithText(text, useUnmergedTree = true).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        return layouts.single().layoutInput.style.color
    }

    @Test
    fun confirmDialogShowsItsLabelsAndCallsBack() {
        val calls = mutableListOf<String>()
        rule.setContent { ConfirmDialog(rule.activity, "Delete?", true, { calls += "submit" }, { calls += "dismiss" }) }
        rule.onNodeWithText("Delete?").assertExists()
        // Confirm reports submit and Cancel reports dismiss, recorded in click order.
        rule.onNodeWithText("Confirm").performClick()
        rule.onNodeWithText("Cancel").performClick()
        assertEquals(listOf("submit", "dismiss"), calls)
    }

    @Test
    fun chooseOptionDialogListsByIndexOrKeyAndAChoiceSubmitsThenDismisses() {
        val calls = mutableListOf<String>()
        // The first value selects an option by index and the second by key; (1, null) picks the
        // second option, b.
        val by = mutableStateOf<Pair<Int?, String?>>(1 to null)
        var onHighlight = Color.Unspecified
        rule.setContent {
            onHighlight = MaterialTheme.colorScheme.onPrimaryContainer
            ChooseOptionDialog(rule.activity, by.value.first, by.value.second, options, true, { calls += "submit ${it.key}" }, { calls += "dismiss" })
        }
        rule.onNodeWithText("a").assertExists()
        // Selecting b by index gives b the onPrimaryContainer colour; the next check shows that
        // selecting it by key gives the same colour.
        assertEquals(onHighlight, textColor("b"))
        by.value = null to "b"
        assertEquals(onHighlight, textColor("b"))
        rule.onNodeWithText("b").performClick()
        // Picking an option calls submit with it first and dismiss second.
        assertEquals(listOf("submit b", "dismiss"), calls)
        by.value = null to null
        // With neither an index nor a key given, option a is no longer shown.
        rule.onNodeWithText("a").assertDoesNotExist()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun topBarAndListScaffoldBackArrowsGoBack() {
        var backs = 0
        // The callback is registered on the UI thread and created enabled, so every back press the
        // arrows send is counted.
        rule.runOnUiThread {
            rule.activity.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() { backs++ }
            })
        }
        val scaffold = mutableStateOf(false)
        rule.setContent {
            if (scaffold.value) PreferenceListScaffold(label = "Category") { Text("Listed") }
            else TopBar(backArrowVisible = true, label = "Title", containerColor = Color.White)
        }
        rule.onNodeWithText("Title").assertExists()
        // onNode fails unless exactly one node matches, so the back arrow must be the only
        // clickable node in the top bar.
        rule.onNode(hasClickAction()).performClick()
        scaffold.value = true
        rule.onNodeWithText("Listed").assertExists()
        rule.onNode(hasClickAction()).performClick()
        // Two presses, one from the TopBar arrow and one from the scaffold's arrow.
        assertEquals(2, backs)
    }

    @Test
    fun layoutPiecesShowTheirContent() {
        val loading = mutableStateOf(true)
        val visible = mutableStateOf(true)
        rule.setContent {
            Column {
                LoadingScreen(loading.value) { Text("Loaded") }
                DividerColumn { Text("First"); Text("Second") }
                PreferenceDivider()
                ExpandAndShrink(visible.value) { Text("Expanded") }
                Greeting("Android")
            }
        }
        // While loading is true a spinner shows in place of the content; setting it false below
        // must reveal Loaded.
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        loading.value = false
        visible.value = false
        for (text in listOf("Loaded", "First", "Second", "Hello Android!")) rule.onNodeWithText(text).assertExists()
        // Setting visible to false must remove the expandable content, while the other pieces
        // stay.
        rule.onNodeWithText("Expanded").assertDoesNotExist()
    }

    @Test
    fun navigationActionPreferenceNavigatesToItsDestination() {
        rule.setContent {
            val navController = rememberNavController()
            // NavigationActionPreference navigates through LocalNavController, so the same
            // controller that drives the NavHost is provided around it.
            CompositionLocalProvider(LocalNavController provides navController) {
                NavHost(navController, startDestination = "list") {
                    composable("list") { NavigationActionPreference(label = "Licence", subtitle = "MIT", destination = "notice") }
                    composable("notice") { Text("Notice page") }
                }
            }
        }
        rule.onNodeWithText("MIT").assertExists()
        rule.onNodeWithText("Licence").performClick()
        // Clicking the label moves from the list route to notice.
        rule.onNodeWithText("Notice page").assertExists()
    }
}
