/*
 * Registers the wallpaper collection navigation destinations and hosts the dashboard screen,
 * supplying the dashboard interactor to everything composed below it through a composition local.
 * WallpapersDashboard builds the four bottom tabs and the selected-tab state, then wraps its
 * content in lifecycle state and the interactor provider. screenHeightDp gives the configured
 * screen height as a Dp value.
 */
package com.talmenix.ui.screens.wallpapers_dashboard

import android.util.Log
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.PhotoAlbum
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.Category
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.PhotoAlbum
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.android.gms.ads.MobileAds
import com.talmenix.utils.ProvideLifecycleState

/**
 * Adds two destinations under one base route: the base route itself and a sub-route that carries a
 * category argument.
 */
fun NavGraphBuilder.wallpaperCollectionSelectionGraph(route: String) {
        composable(route = route,) {
            CompositionLocalProvider(LocalRoute provides route) {
                // The call returns a composable function, which the second pair of parentheses
                // invokes inside the LocalRoute scope.
                WallpaperCollectionSelectionGraphContent()()
            }

        }
        composable(
            route = route.wallpaperCollectionSubRoute(suffix = "{category}"),
            arguments = listOf(
                navArgument("category") {
                    // The argument's type comes from wallpaperCollectionCategoryArgument, so the
                    // category segment is parsed with that type.
                    type = wallpaperCollectionCategoryArgument
                }
            )
        ) {
                // Passes the destination's animated content scope and the back stack entry holding
                // the parsed category.
                wallpaperCollectionCategoryContent(this, it)

        }
}
/**
 * Reading this without a provider throws, so readers must sit inside WallpapersDashboard or
 * another provider.
 */
val LocalWallpapersDashboardInteractor = staticCompositionLocalOf<WallpapersDashboardInteractor> {
    throw IllegalStateException("CompositionLocal LocalWallpapersDashboardInteractor not present")
}

@Composable
private fun Providers(
    content: @Composable () -> Unit,
) {
    ProvideLifecycleState {
        content()
    }
}

@Composable
fun WallpapersDashboard(
    interactor: WallpapersDashboardInteractor = viewModel<WallpapersDashboardViewModel>(),
) {
    val context = LocalContext.current
    // Index of the selected bottom tab; it starts at 0, the Trends tab.
    val selectedItem = remember { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()

    // Each entry holds a label, an outlined icon and a filled icon.
    val bottomTabIcons = listOf(
        IconDetail(
            "Trends",
            Icons.Outlined.PhotoAlbum,
            Icons.Filled.PhotoAlbum
        ),
        IconDetail(
            "Collections",
            Icons.Outlined.Category,
            Icons.Filled.Category
        ),
        IconDetail(
            "Favorites",
            Icons.Outlined.FavoriteBorder,
            Icons.Filled.Favorite
        ),
        IconDetail(
            "Settings",
            Icons.Outlined.Settings,
            Icons.Filled.Settings
        ),
    )

    // This runs again on every recomposition of this function.
    Log.d("ThemeAppPreferencesDashboard", "Google Mobile Ads SDK Version: ${MobileAds.getVersion()}")

    Providers {
        CompositionLocalProvider(
            LocalWallpapersDashboardInteractor provides interactor
        ) {
            // Invoked inside both providers, so the content can read lifecycle state and the
            // interactor.
            WallpapersDashboardContent(context, coroutineScope, selectedItem, bottomTabIcons)()
        }
    }
}

@Preview
@Composable
fun WallpapersDashboardPreview() {
    WallpapersDashboard()
}

val screenHeightDp: Dp
    @Composable get() {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current

    // Multiplying by density and converting back cancels out: 800 * 2.75 gives 2200 px, and toDp
    // gives 800.dp.
    return with(density) {
        (configuration.screenHeightDp * density.density).toDp()
    }
}
