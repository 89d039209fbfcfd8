package com.talmenix.ui.screens.wallpapers_dashboard

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.talmenix.models.HeroWallpaperCategoryInfo
import com.talmenix.ui.screens.collections.WallpaperCollectionSelection
import com.talmenix.ui.screens.collections.WallpaperCollectionSelectionViewModel
import java.util.Base64
import kotlinx.serialization.json.Json

// The "category" argument carries a URL-safe Base64-encoded JSON HeroWallpaperCategoryInfo
internal val lambda1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { it ->
    val string = it.arguments!!.getString("category")!!
    val decoder = Base64.getUrlDecoder()
    val bytes = decoder.decode(string)

    val payload = String(bytes, Charsets.UTF_8)
    val json = Json

    val heroWallpaperCategoryInfo =
        json.decodeFromString<HeroWallpaperCategoryInfo>(HeroWallpaperCategoryInfo.serializer(), payload)

    val wallpaperCollectionSelectionViewModel: WallpaperCollectionSelectionViewModel = viewModel()
    wallpaperCollectionSelectionViewModel.init(heroWallpaperCategoryInfo)

    WallpaperCollectionSelection(
        category = heroWallpaperCategoryInfo
    )
}
