/*
 * Shows the editor panel for whichever tool name the shared mutable state holds, and passes the
 * sticker list and its suspend fetch callback through to the sticker panel only.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.talmenix.models.VectorInfo

class PhotoEditorToolContent(
  private val selectedTool: MutableState<String>,
  private val stickers: List<VectorInfo>,
  private val onFetchStickers: suspend () -> Unit,
) {
  @Composable
  fun ColumnScope.Content() {
    // Matches against each PhotoEditorTool's toString(), so any other string shows no panel.
    when (selectedTool.value) {
      PhotoEditorTool.TEXT.toString() -> {
        TextPhotoEditor()
      }

      PhotoEditorTool.STICKER.toString() -> {
        StickerPhotoEditor(stickers, onFetchStickers)
      }

      PhotoEditorTool.SHAPE.toString() -> {
        ShapePhotoEditor()
      }

      PhotoEditorTool.FILTER.toString() -> {
        FilterPhotoEditor()
      }
    }
  }
}
