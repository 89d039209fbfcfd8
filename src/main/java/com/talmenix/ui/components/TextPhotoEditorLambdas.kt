/*
 * A black Done label for a row-scoped slot, identical to doneText but kept as its own value.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val textPhotoEditorDoneText: @Composable RowScope.() -> Unit = {
  Text(text = "Done", color = Color.Black)
}
