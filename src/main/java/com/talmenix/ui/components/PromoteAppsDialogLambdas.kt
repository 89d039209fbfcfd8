/*
 * Holds a 24dp close icon in the filled style, unlike the rounded close icons beside it, with no
 * tint, so it follows the content color.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val promoteCloseIcon: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Filled.Close,
    contentDescription = "Close",
    modifier = Modifier.size(24.dp)
  )
}
