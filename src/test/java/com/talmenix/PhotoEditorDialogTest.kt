/*
 * Compose test that the photo editor dialog opens the matching panel for each tool and passes its
 * close and submit buttons to their callbacks.
 */
package com.talmenix

import android.graphics.Bitmap
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.talmenix.models.VectorInfo
import com.talmenix.ui.components.PhotoEditorDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhotoEditorDialogTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun eachToolOpensItsPanelAndCloseAndSubmitCallBack() {
        var fetches = 0
        // Records callback order, so the last check shows that dismiss and submit each fired once,
        // in click order.
        val calls = mutableListOf<String>()
        rule.setContent {
            PhotoEditorDialog(
                id = "photo",
                bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888),
                stickers = (1..3).map { VectorInfo(vectorId = "$it", description = "sticker $it") },
                onFetchStickers = { fetches++ },
                showDialog = true,
                onSubmit = { calls += "submit" },
                onDismiss = { calls += "dismiss" }
            )
        }
        rule.onNodeWithContentDescription("TEXT").performClick()
        rule.onNodeWithText("Enter", substring = true).assertExists()
        // Choosing SHAPE shows its Opacity panel and removes the text tool's Enter prompt, so only
        // one tool panel shows at a time.
        rule.onNodeWithContentDescription("SHAPE").performClick()
        rule.onNodeWithText("Opacity").assertExists()
        rule.onNodeWithText("Enter", substring = true).assertDoesNotExist()
        rule.onNodeWithContentDescription("FILTER").performClick()
        rule.onNodeWithContentDescription("Original").assertExists()
        rule.onNodeWithContentDescription("STICKER").performClick()
        rule.onNodeWithContentDescription("sticker 3").assertExists()
        // onFetchStickers may run after the sticker panel opens; waitUntil keeps composition
        // running until it has been called at least once.
        rule.waitUntil { fetches > 0 }
        rule.onNodeWithContentDescription("Dismiss").performClick()
        rule.onNodeWithContentDescription("Submit").performClick()
        assertEquals(listOf("dismiss", "submit"), calls)
    }
}
