/*
 * Exposes trending wallpapers, wallpaper categories and open-source library entries as read-only
 * StateFlows, so each collector sees the current list and later updates.
 */
package com.talmenix.ui.screens.wallpapers_dashboard

import com.talmenix.models.HeroWallpaperCategoryInfo
import com.talmenix.models.OssLibrary
import com.talmenix.models.WallpaperInfo
import kotlinx.coroutines.flow.StateFlow

interface WallpapersDashboardInteractor {
    val wallpaperTrends: StateFlow<List<WallpaperInfo>>
    val wallpaperCollections: StateFlow<List<HeroWallpaperCategoryInfo>>
    val ossLibraries: StateFlow<List<OssLibrary>>
}
