package com.talmenix.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Use this for divider color: the surface color at a high elevation, usable in both light and dark mode
 */
@Composable
fun dividerColor(): Color = MaterialTheme.colorScheme.surfaceColorAtElevation(32.dp)
