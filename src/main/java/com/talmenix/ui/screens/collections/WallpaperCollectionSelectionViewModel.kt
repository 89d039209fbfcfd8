/*
 * Lists one category's wallpapers through the anonymous wallpaper API and exposes them, with the
 * category itself, as lazily started state flows. init supplies the category and must run before
 * either flow is collected or loadMore is called. Extra pages go back to the caller and are not
 * merged into the state.
 */
package com.talmenix.ui.screens.collections

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.talmenix.api.anonymous.apps.AnonymousAppWallpaperApi
import com.talmenix.models.HeroWallpaperCategoryInfo
import com.talmenix.models.WallpapersApiResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class WallpaperCollectionSelectionViewModel(
    private val app: Application,
    @Suppress("UNUSED_PARAMETER", "UNUSED") private val savedStateHandle: SavedStateHandle
) : AndroidViewModel(app), WallpaperCollectionSelectionInteractor {

    private lateinit var heroWallpaperInfo: HeroWallpaperCategoryInfo

    private var initialized: Boolean = false

    /**
     * Must run before either flow is first collected: heroWallpaperInfo is lateinit, so reading it
     * earlier throws.
     */
    fun init(heroWallpaperInfo: HeroWallpaperCategoryInfo) {
        this.initialized = true

        this.heroWallpaperInfo = heroWallpaperInfo
    }

    /**
     * With SharingStarted.Lazily, this block runs once, when the first subscriber arrives, and
     * fetches the list without a page argument. Until it emits, collectors see an empty
     * WallpapersApiResultData.
     */
    override val wallpapers = flow {
        Log.d("WallpaperSelectionViewModel", heroWallpaperInfo.categoryId)

        val wallpapers = AnonymousAppWallpaperApi.list(
            app.applicationContext,
            heroWallpaperInfo.categoryId
        )

        emit(wallpapers)
    }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Lazily, WallpapersApiResultData())

    /**
     * Re-emits the category given to init. Until then, collectors see a default
     * HeroWallpaperCategoryInfo.
     */
    override val category = flow {
        emit(heroWallpaperInfo)
    }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Lazily, HeroWallpaperCategoryInfo())

    /**
     * Each call queries the API for the given page and only returns the result, so wallpapers
     * keeps its first list.
     */
    override suspend fun loadMore(page: Int): WallpapersApiResultData {
        Log.d("WallpaperSelectionViewModel", heroWallpaperInfo.categoryId)

        return AnonymousAppWallpaperApi.list(
            app.applicationContext,
            heroWallpaperInfo.categoryId,
            page
        )
    }
}
