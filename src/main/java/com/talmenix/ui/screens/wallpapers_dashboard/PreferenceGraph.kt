package com.talmenix.ui.screens.wallpapers_dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable

/**
 * The route of the graph a screen belongs to; sub-routes are made from it.
 */
val LocalRoute = staticCompositionLocalOf<String> {
    error("CompositionLocal LocalRoute not present")
}

/**
 * Registers route as the dashboard's destination, then hands block a function that makes a
 * sub-route from a name: route "/" and "acknowledgements" give "/acknowledgements".
 */
fun NavGraphBuilder.preferenceGraph(route: String, block: NavGraphBuilder.(subRoute: (String) -> String) -> Unit) {
    composable(route = route) {
        CompositionLocalProvider(LocalRoute provides route) {
            WallpapersDashboard()
        }
    }
    block { name -> "$route$name" }
}

/**
 * The sub-route of LocalRoute with this name, as preferenceGraph makes it.
 */
@Composable
fun subRoute(name: String) = "${LocalRoute.current}$name"

/**
 * "<route>/<suffix>/", the pattern WallpaperCollections navigates to.
 */
fun String.wallpaperCollectionSubRoute(suffix: String) = "$this/$suffix/"

/**
 * The category travels as URL-safe Base64 of its JSON.
 */
val wallpaperCollectionCategoryArgument = NavType.StringType
