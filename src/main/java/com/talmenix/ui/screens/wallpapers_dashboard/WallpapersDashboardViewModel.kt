/*
 * Exposes three read-only lists to the dashboard, each built by a one-shot flow that emits once
 * and is shared as a StateFlow in viewModelScope. With SharingStarted.Lazily, each source loads
 * only on its first collection and is then kept for the ViewModel's lifetime; until then
 * collectors see an empty list. Library decoding runs on Dispatchers.IO, while both API calls run
 * on Dispatchers.Default.
 */
package com.talmenix.ui.screens.wallpapers_dashboard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.talmenix.api.anonymous.apps.AnonymousAppWallpaperApi
import com.talmenix.constants.OSS_LIBRARIES
import com.talmenix.models.HeroWallpaperCategoryInfo
import com.talmenix.models.OssLibrary
import com.talmenix.models.WallpaperInfo
import com.talmenix.utils.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.builtins.ListSerializer

/**
 * A ViewModel that provides the OSS libraries, the wallpaper collections and the wallpaper trends
 * for the Dashboard screen content.
 */
class WallpapersDashboardViewModel(
    private val app: Application,
) : AndroidViewModel(app), WallpapersDashboardInteractor {

    /**
     * Decodes the bundled JSON and drops entries named UNKNOWN_NAME. It then keeps only the first
     * entry for each groupId:artifactId pair, so two "x:y" entries leave the earlier one, and
     * sorts the result by name.
     */
    override val ossLibraries: StateFlow<List<OssLibrary>> = flow {
        emit(
            JsonUtils.kotlinxJson
                .decodeFromString(ListSerializer(OssLibrary.serializer()), OSS_LIBRARIES)
                .asSequence()
                .filter { library -> library.name != OssLibrary.UNKNOWN_NAME } // To avoid unknown library.
                .distinctBy { library -> "${library.groupId}:${library.artifactId}" }
                .sortedBy { library -> library.name }
                .toList()
        )
    }.flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    override val wallpaperCollections: StateFlow<List<HeroWallpaperCategoryInfo>> = flow {
        emit(AnonymousAppWallpaperApi.hero(app.applicationContext))
    }.flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    override val wallpaperTrends: StateFlow<List<WallpaperInfo>> = flow {
        // Only the list field of the trend response is exposed.
        emit(AnonymousAppWallpaperApi.trend(app.applicationContext).list)
    }.flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
}
