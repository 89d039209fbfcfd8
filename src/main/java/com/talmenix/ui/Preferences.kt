/*
 * Builds the root preferences screen as a NavHost that starts at "/". The wallpaper collection
 * selection and acknowledgements graphs are nested under routes that preferenceGraph's route
 * function builds from the given names. The nav controller and the interactor are handed to every
 * destination through static composition locals, so screens read them without parameters.
 * ProvideLifecycleState wraps the whole tree.
 */
package com.talmenix.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.talmenix.ui.screens.acknowledgements.acknowledgmentsGraph
import com.talmenix.ui.screens.wallpapers_dashboard.WallpapersDashboardInteractor
import com.talmenix.ui.screens.wallpapers_dashboard.WallpapersDashboardViewModel
import com.talmenix.ui.screens.wallpapers_dashboard.preferenceGraph
import com.talmenix.ui.screens.wallpapers_dashboard.wallpaperCollectionSelectionGraph
import com.talmenix.utils.ProvideLifecycleState

/**
 * This local has no default value, so reading it outside the provider below throws with this
 * message.
 */
val LocalNavController = staticCompositionLocalOf<NavController> {
    error("CompositionLocal LocalNavController not present")
}

val LocalPreferenceInteractor =
    staticCompositionLocalOf<WallpapersDashboardInteractor> {
        error("CompositionLocal LocalPreferenceInteractor not present")
    }

/**
 * The interactor defaults to the ViewModel scoped to the nearest ViewModelStoreOwner, and callers
 * can pass any other implementation.
 */
@Composable
fun Preferences(
    interactor: WallpapersDashboardInteractor = viewModel<WallpapersDashboardViewModel>(),
) {
    // The same controller is kept across recompositions.
    val navController = rememberNavController()

    Providers {
        Surface {
            // The locals are provided above NavHost, so every destination composed inside it can
            // read them.
            CompositionLocalProvider(
                LocalNavController provides navController,
                LocalPreferenceInteractor provides interactor,
            ) {
                NavHost(navController = navController, startDestination = "/") {
                    preferenceGraph(route = "/") { route ->
                        wallpaperCollectionSelectionGraph(route("wallpaperCollectionSelection"))
                        acknowledgmentsGraph(route("acknowledgements"))
                    }
                }
            }
        }
    }
}

@Composable
private fun Providers(content: @Composable () -> Unit) {
    ProvideLifecycleState {
        content()
    }
}
