/*
 * Maps each PhotoEditorTool value to a rounded Material icon and draws it at 24 dp. The when has
 * no else branch, so adding a tool value fails compilation until it gets an icon here.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CleaningServices
import androidx.compose.material.icons.rounded.EmojiEmotions
import androidx.compose.material.icons.rounded.PhotoFilter
import androidx.compose.material.icons.rounded.ShapeLine
import androidx.compose.material.icons.rounded.TextFields
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun PhotoEditorToolIcon(tool: PhotoEditorTool) {
    val icon = when (tool) {
        PhotoEditorTool.SHAPE -> Icons.Rounded.ShapeLine
        PhotoEditorTool.ERASER -> Icons.Rounded.CleaningServices
        PhotoEditorTool.FILTER -> Icons.Rounded.PhotoFilter
        PhotoEditorTool.STICKER -> Icons.Rounded.EmojiEmotions
        PhotoEditorTool.TEXT -> Icons.Rounded.TextFields
    }
    // The tool's toString() doubles as the content description, the same string SelectToolAction
    // stores as the selection.
    Icon(icon, tool.toString(), Modifier.size(24.dp))
}
