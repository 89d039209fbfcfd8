/*
 * Empty defaults for a layout's row start, body and row end slots; each renders nothing.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val preferenceLayoutRowStart: @Composable RowScope.() -> Unit = { }

internal val preferenceLayoutContent: @Composable () -> Unit = { }

internal val preferenceLayoutRowEnd: @Composable RowScope.() -> Unit = { }
