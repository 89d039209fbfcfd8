/*
 * Draws a large collapsing top app bar inside a Surface, and that Surface supplies the bar's
 * background color. The color blends from the caller's container color toward the theme surface at
 * 3dp elevation as scrolled content overlaps the bar. The bar itself paints transparent, so only
 * the Surface color shows. An optional back arrow sends taps to the activity's back dispatcher and
 * mirrors for right-to-left layouts.
 */
package com.talmenix.ui.components

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.ArrowForward
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

val topBarSize = 64.dp

/**
 * Without a scrollBehavior the overlap fraction is 0, so the background equals containerColor
 * exactly.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    backArrowVisible: Boolean,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    label: String,
    actions: @Composable (RowScope.() -> Unit) = {},
    containerColor: Color,

) {

    // This is null when no dispatcher owner is provided, and then the back arrow click does
    // nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val elevatedSurfaceColor = MaterialTheme.colorScheme.surfaceColorAtElevation(3.dp)
    // The provider is called right away, so the color reflects the overlap fraction read during
    // this composition.
    val topBarColor = topBarContainerColor(containerColor, surfaceBehindAtElevation = elevatedSurfaceColor, overlappedFractionProvider = { scrollBehavior?.state?.overlappedFraction ?: 0f })
    // Both container colors are transparent so the bar never covers the Surface's blended color.
    val foregroundColors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = Color.Transparent,
        scrolledContainerColor = Color.Transparent
    )

    // statusBarsPadding sits on the inner bar, so this Surface's color also fills the area behind
    // the status bar.
    Surface (
        color = topBarColor
    ){
        LargeTopAppBar(
            title = {
                Text(
                    text = label,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            modifier = Modifier.statusBarsPadding().fillMaxWidth().padding(horizontal = 4.dp),
            navigationIcon = {
                if (backArrowVisible) {
                    ClickableIcon(
                        imageVector = backIcon(),
                        onClick = { backDispatcher?.onBackPressed() }
                    )
                }
            },
            actions = actions,
            colors = foregroundColors,
            scrollBehavior = scrollBehavior,
        )
    }
}

// Blends the given container color towards the elevated surface color as content scrolls under the bar.
private fun topBarContainerColor(
    containerColor: Color,
    surfaceBehindAtElevation: Color,
    overlappedFractionProvider: () -> Float
): Color {
    // The easing starts slowly, so at small overlap fractions the color stays close to
    // containerColor; fraction 0 gives containerColor and 1 gives the elevated surface.
    return lerp(
        start = containerColor,
        stop = surfaceBehindAtElevation,
        fraction = FastOutLinearInEasing.transform(overlappedFractionProvider())
    )
}

/**
 * In right-to-left layouts the forward arrow is used, so the icon still points toward the start
 * edge.
 */
@Composable
fun backIcon(): ImageVector
    = if (LocalLayoutDirection.current == LayoutDirection.Ltr) Icons.Rounded.ArrowBack else Icons.Rounded.ArrowForward
