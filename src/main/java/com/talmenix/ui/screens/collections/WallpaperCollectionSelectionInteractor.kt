/*
 * Exposes one category's wallpaper list and its details as observable state. It also offers a
 * suspending call that fetches a further page on request.
 */
package com.talmenix.ui.screens.collections

import com.talmenix.models.HeroWallpaperCategoryInfo
import com.talmenix.models.WallpapersApiResultData
import kotlinx.coroutines.flow.StateFlow

interface WallpaperCollectionSelectionInteractor {
    val wallpapers: StateFlow<WallpapersApiResultData>
    val category: StateFlow<HeroWallpaperCategoryInfo>

    suspend fun loadMore(page: Int): WallpapersApiResultData
}
