/*
 * Switches between a centred, full-screen spinner and the caller's content according to one flag.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Shows a spinner while isLoading, and the content once loading is over.
 */
@Composable
fun LoadingScreen(
    isLoading: Boolean,
    content: @Composable () -> Unit
) {
    if (isLoading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    } else {
        // content leaves composition while isLoading is true, so any state it remembers is lost
        // and rebuilt once loading ends.
        content()
    }
}
