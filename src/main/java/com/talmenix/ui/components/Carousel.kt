/*
 * Lays out caller content in a fixed-height row that scrolls sideways, with a start inset.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * A row of its content that scrolls horizontally.
 */
@Composable
fun Carousel(
    paddingStart: Dp,
    height: Dp,
    content: @Composable RowScope.() -> Unit
) {
    // Padding follows horizontalScroll, so the start inset lies inside the scrolled content and
    // scrolls away with the items; rememberScrollState keeps the position across recompositions.
    Row(
        modifier = Modifier
            .height(height)
            .horizontalScroll(rememberScrollState())
            .padding(start = paddingStart),
        content = content
    )
}
