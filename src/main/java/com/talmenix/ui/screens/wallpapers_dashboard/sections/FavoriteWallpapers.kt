/*
 * Shows the user's saved favorite wallpapers in a staggered grid and lets them open, favorite or
 * apply each one. The list is read from AppUtils when the composable is first composed and read
 * again after launch. A tap may show an interstitial ad first, then opens a detail dialog for the
 * tapped wallpaper. From that dialog, favoriting rewrites the stored list and reloads it, while
 * submitting opens a type dialog whose choice sets the device wallpaper on a worker thread. A page
 * of trending stickers is also loaded into local state when the composable launches.
 */
package com.talmenix.ui.screens.wallpapers_dashboard.sections

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.talmenix.api.anonymous.apps.AnonymousAppVectorApi
import com.talmenix.models.VectorInfo
import com.talmenix.models.WallpaperInfo
import com.talmenix.ui.components.AssetDetailDialog
import com.talmenix.ui.components.WallpaperTypeDialog
import com.talmenix.ui.screens.wallpapers_dashboard.screenHeightDp
import com.talmenix.ui.sections.loadInterstitial
import com.talmenix.ui.sections.showInterstitial
import com.talmenix.utils.AdsUtils
import com.talmenix.utils.AppUtils
import com.talmenix.utils.NetworkUtils
import com.talmenix.utils.PhotoUtils
import java.net.URL
import kotlin.concurrent.thread
import kotlinx.coroutines.launch

/**
 * Replaces the whole list held in the state with a fresh read, so anything reading
 * favoriteWallpapers.value recomposes.
 */
private fun fetchFavoriteWallpapers(
    favoriteWallpapers: MutableState<List<WallpaperInfo>>,
    context: Context
) {
    favoriteWallpapers.value = AppUtils.getFavoriteWallpapers(context)
}

@Composable
fun FavoriteWallpapers(wallpapers: List<WallpaperInfo>) {
    val context = LocalContext.current
    // Starts as an empty WallpaperInfo so AssetDetailDialog always has urls, id and description to
    // read, even before any tap.
    var selectedImage by remember { mutableStateOf(WallpaperInfo()) }
    val openDialog = remember { mutableStateOf(false) }
    val showWallpaperTypeDialog = remember { mutableStateOf(false) }
    // Starts at 1, so the first tap passes 1 to the ad check.
    var numberOfViewAssets by remember { mutableIntStateOf(1) }
    val coroutineScope = rememberCoroutineScope()
    val heightOfGrid = screenHeightDp

    // Sticker
    val stickerPage = remember { mutableIntStateOf(1) }
    val stickerTotal = remember { mutableIntStateOf(0) }
    val stickerRecommendList = remember { mutableStateListOf<VectorInfo>() }
    // Read synchronously here so the grid has items on the first frame, before the LaunchedEffect
    // reads them again.
    val favoriteWallpapers = remember { mutableStateOf(AppUtils.getFavoriteWallpapers(context)) }

    // The key is the remembered scope, which stays the same across recompositions, so the block
    // runs once each time this composable enters composition. Stickers are fetched first, so an
    // exception from fetchStickers ends the block before favorites are reread.
    LaunchedEffect(coroutineScope, block = {
        fetchStickers(
            stickerTotal,
            stickerRecommendList,
            context,
            stickerPage,
            20
        )
        fetchFavoriteWallpapers(favoriteWallpapers, context)
    })

    // Adaptive fits as many columns of at least 166dp as the width allows: on a 411dp screen,
    // 379dp of content plus one 16dp gap gives 395 / 182, so two columns; on 360dp it gives one.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Adaptive(166.dp),
        modifier = Modifier.height(heightOfGrid),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
        verticalItemSpacing = 16.dp,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Iterates the remembered favorites state, not the wallpapers parameter, so toggling a
        // favorite in the dialog updates the grid.
        itemsIndexed(favoriteWallpapers.value) { index, it ->
            Box(
                modifier = Modifier
                    .width(166.dp)
                    .height(240.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Card(
                    modifier = Modifier
                        .background(Color.Transparent)
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .clickable {
                            // The ad calls and state writes run in the composition's scope, which
                            // is cancelled when this composable leaves composition.
                            coroutineScope.launch {
                                if (AdsUtils.shouldShowAdByNumberViewAssets(
                                        numberOfViewAssets
                                    )
                                ) {
                                    // Shows the current interstitial and then requests the next
                                    // one, so a later qualifying tap has one ready.
                                    showInterstitial(context)
                                    loadInterstitial(context)
                                }
                                // The dialog opens only after the ad branch has run, within the
                                // same coroutine.
                                selectedImage = it
                                openDialog.value = true
                                // Counts every tap, whether or not an ad is shown, after the ad
                                // check has read the count.
                                numberOfViewAssets++
                            }
                        },
                ) {
                    AsyncImage(
                        model = it.urls.thumb,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
    }

    // Checks the parameter rather than the stored favorites, and is drawn after the grid. With an
    // empty list, it shows a message when offline and a spinner otherwise.
    if (wallpapers.isEmpty()) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    "No network connection"
                )
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(64.dp),
                )
            }
        }
    }

    // isFavorite is recomputed on each recomposition by matching the selected id against the
    // stored list. After onFavorite reloads that list, the flag flips.
    AssetDetailDialog(
        wallpaperUrl = selectedImage.urls.full,
        id = selectedImage.wallpaperId,
        isFavorite = favoriteWallpapers.value.map { it.wallpaperId }
            .contains(selectedImage.wallpaperId),
        description = selectedImage.description,
        showDialog = openDialog.value,
        onSubmit = {
            try {
                // Only raises the flag. WallpaperTypeDialog reads it on the next recomposition.
                showWallpaperTypeDialog.value = true
            } catch (e: Exception) {
                Log.i("FavoriteWallpapers", "Apply Image", e)
            }
        },
        onFavorite = {
            AppUtils.toggleFavoriteWallpapers(context, selectedImage)
            favoriteWallpapers.value = AppUtils.getFavoriteWallpapers(context)
        },
        onDismiss = { openDialog.value = false },
    )

    // The value the type dialog passes to applyWallpaper is forwarded as the third argument of
    // setDeviceWallpaper.
    WallpaperTypeDialog(
        context = context,
        shouldShowWallpaperTypeDialog = showWallpaperTypeDialog.value,
        onDismissWallpaperTypeDialog = { showWallpaperTypeDialog.value = false },
        applyWallpaper = {
            try {
                // Runs the work off the main thread. The surrounding try only covers creating and
                // starting the thread, so an exception thrown inside the thread is not logged
                // here.
                thread {
                    PhotoUtils.setDeviceWallpaper(context, URL(selectedImage.urls.full), it)
                }
            } catch (e: Exception) {
                Log.i("FavoriteWallpapers", "Apply Image", e)
            }
        },
    )
}

/**
 * Appends the next page of trending stickers, `rows` at a time. A total of 0 is treated as not yet
 * known, so a fetch always happens. With a total of 45 and rows 20, pages 1, 2 and 3 add 20, 20
 * and 5, and the next call returns early at 45.
 */
private suspend fun fetchStickers(
    stickerTotal: MutableIntState,
    stickerRecommendList: SnapshotStateList<VectorInfo>,
    context: Context,
    stickerPage: MutableIntState,
    rows: Int
) {
    if (stickerTotal.intValue != 0 && stickerRecommendList.size >= stickerTotal.intValue) {
        return
    }
    val stickerRsp = AnonymousAppVectorApi.trend(context, stickerPage.intValue, rows)
    stickerRecommendList.addAll(stickerRsp.list)
    stickerTotal.intValue = stickerRsp.total
    // Advanced only after the response has been added, so a failed call retries the same page.
    stickerPage.intValue++
}

@Preview
@Composable
fun FavoriteWallpapersPreview() {
    val context = LocalContext.current
    // Reads whatever favorites are stored for the preview's context and passes them as the
    // parameter, which drives only the empty-state check.
    val favoriteWallpapers = AppUtils.getFavoriteWallpapers(context)
    FavoriteWallpapers(wallpapers = favoriteWallpapers)
}
