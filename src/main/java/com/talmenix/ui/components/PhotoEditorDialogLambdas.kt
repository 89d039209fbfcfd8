/*
 * Provides button contents: undo and redo icons at 24dp and a 16dp close icon, all tinted white,
 * plus a black Done label for a row-scoped slot.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Redo
import androidx.compose.material.icons.rounded.Undo
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Tint is fixed to white, so this icon ignores the surrounding content color.
 */
internal val undoIcon: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Rounded.Undo,
    contentDescription = "Undo",
    modifier = Modifier.size(24.dp),
    tint = Color.White
  )
}

internal val redoIcon: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Rounded.Redo,
    contentDescription = "Redo",
    modifier = Modifier.size(24.dp),
    tint = Color.White
  )
}

/**
 * Same close glyph as the others but at 16dp, two thirds of the 24dp icons here.
 */
internal val smallCloseIcon: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Rounded.Close,
    contentDescription = "Close",
    modifier = Modifier.size(16.dp),
    tint = Color.White
  )
}

/**
 * The RowScope receiver matches the type of a Material3 Button content slot, so this can be passed
 * in directly.
 */
internal val doneText: @Composable RowScope.() -> Unit = {
  Text(text = "Done", color = Color.Black)
}
