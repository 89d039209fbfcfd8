/*
 * Supplies the placeholder shown while an async image is loading: an empty box that fills the
 * image bounds, so nothing is drawn yet.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal val loadingContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
  Box(Modifier.fillMaxSize())
}
