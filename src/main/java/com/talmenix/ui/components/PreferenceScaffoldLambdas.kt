/*
 * An empty row-scoped actions slot and an empty content slot; both render nothing.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val preferenceScaffoldActions: @Composable RowScope.() -> Unit = { }

internal val preferenceScaffoldContent: @Composable () -> Unit = { }
