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
internal val wallpaperCollectionCategoryContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val string = it.arguments!!.getString("category")!!
    val payload = String(Base64.getUrlDecoder().decode(string), Charsets.UTF_8)

    val heroWallpaperCategoryInfo = Json.decodeFromString(HeroWallpaperCategoryInfo.serializer(), payload)

    val wallpaperCollectionSelectionViewModel: WallpaperCollectionSelectionViewModel = viewModel()
    wallpaperCollectionSelectionViewModel.init(heroWallpaperCategoryInfo)

    WallpaperCollectionSelection(
        category = heroWallpaperCategoryInfo
    )
}
