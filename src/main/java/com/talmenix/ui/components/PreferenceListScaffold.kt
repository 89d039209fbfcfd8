/*
 * Builds a screen with a top bar holding a back button and a title, and places the caller's
 * content below it. The back button forwards to the nearest back-press dispatcher when one is
 * provided. The content is pushed down by an offset derived from the status bar inset and also
 * receives the Scaffold's inner padding.
 */
package com.talmenix.ui.components

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
fun PreferenceListScaffold(
    label: String,
    content: @Composable (PaddingValues) -> Unit,
) {
    val contentPadding = remember { MutablePaddingValues() }
    // Null when no dispatcher owner is in the composition; the back button then does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val gap = 8.dp
    val searchBarHeight = 56.dp
    val density = LocalDensity.current
    // The inset is read in pixels for the current density; with a 24 dp status bar, the offset
    // below becomes 24 + 8 + 28 = 60 dp.
    val statusBarTopPaddingPx = WindowInsets.statusBars.getTop(density)
    // Shift the content below the status bar, the gap and half of the search bar
    val paddingDp = with(density) { statusBarTopPaddingPx.toDp() } + gap + searchBarHeight / 2

    Scaffold(
        topBar = {
            Surface(
                modifier = Modifier
                    .statusBarsPadding()
                    .height(searchBarHeight),
                content = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        IconButton(onClick = { dispatcher?.onBackPressed() }) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = null)
                        }
                        Text(label)
                    }
                },
            )
        },
        bottomBar = {},
        content = { innerPadding ->
            Box(modifier = Modifier.padding(top = paddingDp), contentAlignment = Alignment.TopStart) {
                // The Scaffold's inner padding is passed through unchanged, so it stacks with the
                // Box's own top offset.
                content(innerPadding)
            }
        },
    )
}
