/*
 * Builds the wallpaper dashboard as a callable composable: a top row of action icons, a content
 * area chosen by the selected tab index, and a bottom navigation bar. The same MutableIntState is
 * read in invoke to pick the section and written by navigationBarItems when a tab is tapped, so
 * both must get the same instance. Collections and trends come from the interactor provided
 * through LocalWallpapersDashboardInteractor as StateFlows collected during composition. Whether
 * the promote dialog is open is held in local remembered state.
 */
package com.talmenix.ui.screens.wallpapers_dashboard

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import com.talmenix.ui.components.PromoteAppsDialog
import com.talmenix.ui.screens.wallpapers_dashboard.sections.AppSettings
import com.talmenix.ui.screens.wallpapers_dashboard.sections.FavoriteWallpapers
import com.talmenix.ui.screens.wallpapers_dashboard.sections.WallpaperCollections
import com.talmenix.ui.screens.wallpapers_dashboard.sections.WallpaperTrends
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The order of bottomTabIcons sets each tab's index, which selectedItem holds. The scope runs the
 * click actions that open the channel or send the refresh broadcast.
 */
internal class WallpapersDashboardContent(
    private val context: Context,
    private val scope: CoroutineScope,
    private val selectedItem: MutableIntState,
    private val bottomTabIcons: List<IconDetail>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Collections whose wallpapers list is empty are dropped, so a collection with zero
        // wallpapers never reaches WallpaperCollections. The filter runs again on every
        // recomposition.
        val wallpaperCollections =
            LocalWallpapersDashboardInteractor.current.wallpaperCollections.collectAsState().value.filter {
                it.wallpapers.isNotEmpty()
            }
        // Kept as a State object, and its value is read only inside the tab 2 branch below.
        val wallpaperTrends =
            LocalWallpapersDashboardInteractor.current.wallpaperTrends.collectAsState()
        // This is queried once per composition and not observed, so a change made in system
        // settings shows in the icon only after something else recomposes this screen.
        val isNotificationsEnable = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // remember keeps the flag across recompositions, and the dialog starts closed.
        val isPromoteDialogOpen = remember { mutableStateOf(false) }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(48.dp))
            Row(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    imageVector = Icons.Filled.Apps,
                    contentDescription = "View promote apps",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // Setting the flag makes the check after the Column show
                            // PromoteAppsDialog.
                            isPromoteDialogOpen.value = true
                        }
                )
                Spacer(modifier = Modifier.width(16.dp))
                Icon(
                    imageVector = Icons.Filled.VideoLibrary,
                    contentDescription = "Go to our channel",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // The channel is opened from a coroutine in the supplied scope, not
                            // directly in the click handler.
                            scope.launch {
                                context.openYouTubeChannel("@ExampleChannel")
                            }
                        }
                )
                Spacer(modifier = Modifier.width(16.dp))
                // The bell icon reflects the enabled state read above, and a tap opens the
                // notification settings.
                Icon(
                    imageVector = if (isNotificationsEnable) Icons.Filled.Notifications else Icons.Filled.NotificationsOff,
                    contentDescription = "Refresh",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable {
                            context.openNotificationSettings()
                        }
                )
                Spacer(modifier = Modifier.width(16.dp))
                Icon(
                    imageVector = Icons.Filled.Refresh,
                    contentDescription = "Refresh",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // The broadcast carries the intent from getWallpaperRequestIntent with
                            // both update flags set to true.
                            scope.launch {
                                context.sendBroadcast(
                                    context.getWallpaperRequestIntent(
                                        updateWallpaperProviderData = true,
                                        updateLiveWallpaperData = true
                                    )
                                )
                            }
                        }
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The content area is screenHeightDp less 128dp tall. For example, a screenHeightDp of
            // 800dp gives a 672dp box.
            Box(
                modifier = Modifier
                    .height(screenHeightDp - 128.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Indices 0, 1 and 2 map to their sections. Every other value, such as 3 or -1,
                // falls through to AppSettings.
                when (selectedItem.intValue) {
                    0 -> {
                        WallpaperTrends()
                    }

                    1 -> {
                        WallpaperCollections(wallpaperCollections)
                    }

                    2 -> {
                        FavoriteWallpapers(wallpaperTrends.value)
                    }

                    else -> AppSettings()
                }
            }
            // navigationBarItems builds a new item lambda on each recomposition from the current
            // icons and the shared index.
            NavigationBar(
                modifier = Modifier
                    .height(112.dp)
                    .fillMaxWidth(),
                content = navigationBarItems(bottomTabIcons, selectedItem)
            )
        }
        // The dialog is emitted after the Column, not inside it. Dismissal clears the flag, so the
        // next recomposition removes the dialog.
        if (isPromoteDialogOpen.value) {
            PromoteAppsDialog(
                onConfirmation = {},
                onDismissRequest = {
                    isPromoteDialogOpen.value = false
                }
            )
        }
    }
}

/**
 * One item per tab: the selected one shows its selectedIcon, and a tap selects the tab.
 */
internal fun navigationBarItems(
    bottomTabIcons: List<IconDetail>,
    selectedItem: MutableIntState
): @Composable RowScope.() -> Unit = {
    bottomTabIcons.forEachIndexed { index, iconDetail ->
        val selected = selectedItem.intValue == index
        // Each item compares its own index with intValue, so exactly one item is marked selected
        // when the index is in range. A tap writes that index, which the when in invoke then
        // reads. For example, tapping the third item sets 2 and shows FavoriteWallpapers.
        NavigationBarItem(
            selected = selected,
            onClick = { selectedItem.intValue = index },
            icon = { Icon(if (selected) iconDetail.selectedIcon else iconDetail.icon, contentDescription = null) },
            label = { Text(iconDetail.label) }
        )
    }
}
