/*
 * Builds the shared layout of a settings row, setting text styles and colours here so callers can
 * pass plain Text for title and description.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One settings row: an optional leading symbol, the title above its description, and an optional
 * widget at the end. extraVerticalPadding is added to the row's 8dp above and below.
 */
@Composable
fun PreferenceTemplate(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    description: @Composable () -> Unit = preferenceTemplateContent,
    symbol: (@Composable () -> Unit)? = null,
    endWidget: (@Composable () -> Unit)? = null,
    extraVerticalPadding: Dp = 0.dp
) {
    // Example: extraVerticalPadding 4dp gives 12dp above and below, while horizontal padding stays
    // 16dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp + extraVerticalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 16dp spacer appears only with a symbol, so rows without one start right at the
        // padding.
        symbol?.let {
            it()
            Spacer(modifier = Modifier.width(16.dp))
        }
        // weight(1f) gives the text all width left over by the symbol and end widget, which keeps
        // the widget at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            ProvideTextStyle(MaterialTheme.typography.bodyLarge, title)
            // The description is drawn in onSurfaceVariant, while the title keeps the surrounding
            // content colour.
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurfaceVariant) {
                ProvideTextStyle(MaterialTheme.typography.bodyMedium, description)
            }
        }
        // The spacer precedes the widget, so it separates widget and text only when a widget is
        // given.
        endWidget?.let {
            Spacer(modifier = Modifier.width(16.dp))
            it()
        }
    }
}
