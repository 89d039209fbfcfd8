/*
 * An empty row-scoped actions slot that adds nothing to a bar.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val topBarActions: @Composable RowScope.() -> Unit = { }
