/*
 * Draws a horizontal divider in the theme's divider colour, inset from both edges.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talmenix.ui.theme.dividerColor

@Composable
fun PreferenceDivider(
    modifier: Modifier = Modifier,
    startIndent: Dp = 0.dp,
    endIndent: Dp = 0.dp,
) {
    // Each side gets a fixed 16.dp inset plus its own indent, so a startIndent of 8.dp gives 24.dp
    // on the start edge. The caller's modifier is applied before this padding.
    Divider(
        modifier = modifier.padding(
            start = 16.dp + startIndent,
            end = 16.dp + endIndent,
        ),
        color = dividerColor(),
    )
}
