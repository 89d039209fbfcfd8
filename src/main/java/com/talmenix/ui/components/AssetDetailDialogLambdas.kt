/*
 * Holds two ready-made 24dp rounded icon slots, close and edit, each with a spoken label, as
 * top-level values so every use shares one lambda object.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * No tint is given, so the icon takes the content color of its surroundings.
 */
internal val closeIcon: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Rounded.Close,
    contentDescription = "Close",
    modifier = Modifier.size(24.dp)
  )
}

internal val editIcon: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Rounded.Edit,
    contentDescription = "Edit",
    modifier = Modifier.size(24.dp)
  )
}
