/*
 * Builds a loading dialog body from LoadingScreen with an empty inner slot.
 */
package com.talmenix.ui.components

import androidx.compose.runtime.Composable

internal val loadingDialogEmpty: @Composable () -> Unit = { }

internal val loadingDialogContent: @Composable () -> Unit = {
  LoadingScreen(true, loadingDialogEmpty)
}
