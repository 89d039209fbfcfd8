/*
 * Adds two destinations to a navigation graph: a list of the open-source libraries from the
 * preference interactor's ossLibraries flow, and a notice page chosen by a library's list index.
 * Both screens collect the same flow, and the notice page looks the index up again, so the list
 * must keep the same order between the two screens.
 */
package com.talmenix.ui.screens.acknowledgements

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.talmenix.ui.LocalPreferenceInteractor
import com.talmenix.ui.components.NavigationActionPreference
import com.talmenix.ui.components.TopBar

/**
 * At route, the libraries the app ships; each opens its notice page at "<route>/<index>".
 */
@OptIn(ExperimentalMaterial3Api::class)
fun NavGraphBuilder.acknowledgmentsGraph(route: String) {
    composable(route = route) {
        val libraries by LocalPreferenceInteractor.current.ossLibraries.collectAsState()
        Column {
            TopBar(backArrowVisible = true, label = "Acknowledgements", containerColor = MaterialTheme.colorScheme.surface)
            LazyColumn {
                // The route carries the index, not the name: tapping the fourth library navigates
                // to "<route>/3".
                itemsIndexed(libraries) { index, library ->
                    NavigationActionPreference(
                        label = library.name,
                        subtitle = "${library.groupId}:${library.artifactId}",
                        destination = "$route/$index"
                    )
                }
            }
        }
    }
    // licenseIndex is declared IntType, so noticePage can read it with getInt.
    composable(
        route = "$route/{licenseIndex}",
        arguments = listOf(navArgument("licenseIndex") { type = NavType.IntType }),
        content = NoticeContent.noticePage
    )
}

/**
 * The library at index in the list, with its licence link.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoticePage(index: Int) {
    val libraries by LocalPreferenceInteractor.current.ossLibraries.collectAsState()
    // An index past the list's end, for instance while the list is still empty, shows nothing, as
    // composition returns early.
    val library = libraries.getOrNull(index) ?: return
    val notice by loadNotice(library)
    // TopBar is composed after the notice in the Box, so it draws on top; its transparent colour
    // lets the text show beneath it.
    Box {
        NoticeContent.noticeText(notice)
        TopBar(backArrowVisible = true, label = library.name, containerColor = Color.Transparent)
    }
}
