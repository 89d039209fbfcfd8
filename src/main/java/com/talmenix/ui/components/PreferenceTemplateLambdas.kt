/*
 * A single empty content slot that draws nothing when used as a default.
 */
package com.talmenix.ui.components

import androidx.compose.runtime.Composable

internal val preferenceTemplateContent: @Composable () -> Unit = { }
