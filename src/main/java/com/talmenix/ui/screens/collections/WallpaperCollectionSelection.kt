/*
 * Shows one wallpaper category as a paged, staggered grid of thumbnails, with a detail dialog, a
 * favorites toggle, interstitial ads and a way to set the device wallpaper. Pages come from
 * fetchWallpapers, which appends to a shared state list, records the server total and advances the
 * page counter; a Mutex lets only one page request run at a time. Tapping a card selects it and
 * opens AssetDetailDialog, whose submit opens WallpaperTypeDialog. WallpaperTypeDialog then
 * applies either the bitmap handed over by the detail dialog or the full-size URL. While the list
 * is empty, an overlay shows a spinner or a no-network message.
 */
package com.talmenix.ui.screens.collections

import android.content.Context
import android.graphics.Bitmap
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
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.talmenix.api.anonymous.apps.AnonymousAppWallpaperApi
import com.talmenix.models.HeroWallpaperCategoryInfo
import com.talmenix.models.WallpaperInfo
import com.talmenix.ui.components.AssetDetailDialog
import com.talmenix.ui.components.PreferenceListScaffold
import com.talmenix.ui.components.WallpaperTypeDialog
import com.talmenix.ui.sections.loadInterstitial
import com.talmenix.ui.sections.showInterstitial
import com.talmenix.utils.AdsUtils
import com.talmenix.utils.AppUtils
import com.talmenix.utils.NetworkUtils
import com.talmenix.utils.PhotoUtils
import java.net.URL
import kotlin.concurrent.thread
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

@Composable
fun WallpaperCollectionSelection(category: HeroWallpaperCategoryInfo) {
    val context = LocalContext.current

    // Starts as an empty WallpaperInfo; the detail dialog stays hidden until a card click replaces
    // it and raises shouldShowDialog.
    val selectedWallpaper = remember { mutableStateOf(WallpaperInfo()) }
    val shouldShowDialog = remember { mutableStateOf(false) }
    val shouldShowWallpaperTypeDialog = remember { mutableStateOf(false) }
    // Next page to request, starting at 1 and advanced by fetchWallpapers only after a successful
    // response.
    val wallpapersPage = remember { mutableIntStateOf(1) }
    // Zero means no response has arrived yet, which fetchWallpapers reads as "keep loading".
    val wallpapersTotal = remember { mutableIntStateOf(0) }
    val wallpapers = remember { mutableStateListOf<WallpaperInfo>() }
    // Count of detail views so far, passed to the ad check before it is incremented, so the first
    // tap checks 1.
    val numberOfViewAssets = remember { mutableIntStateOf(1) }

    val scope = rememberCoroutineScope()
    // Held while a page loads, so the last item composed again meanwhile asks for no page twice.
    val wallpapersLoading = remember { Mutex() }

    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    // Read once at first composition so the heart state is right before the effect re-reads it.
    val favoriteWallpapers = remember { mutableStateOf(AppUtils.getFavoriteWallpapers(context)) }

    // The remembered scope never changes, so this runs once per entry into composition: the first
    // page, then a fresh favorites read.
    LaunchedEffect(scope) {
        fetchWallpapers(wallpapersTotal, wallpapers, context, category, wallpapersPage)
        fetchFavoriteWallpapers(favoriteWallpapers, context)
    }

    AssetDetailDialog(
        wallpaperUrl = selectedWallpaper.value.urls.full,
        id = selectedWallpaper.value.wallpaperId,
        isFavorite = favoriteWallpapers.value.map { it.wallpaperId }.contains(selectedWallpaper.value.wallpaperId),
        description = selectedWallpaper.value.description,
        showDialog = shouldShowDialog.value,
        onSubmit = remember(bitmap, shouldShowWallpaperTypeDialog, "WallpaperCollectionSelection") {
            { bitmapValue ->
                try {
                    // A null bitmap clears the previous value, so apply loads the selected URL.
                    bitmap.value = bitmapValue
                    shouldShowWallpaperTypeDialog.value = true
                } catch (e: Exception) {
                    Log.i("WallpaperCollectionSelection", "Apply Image", e)
                }
            }
        },
        onFavorite = {
            AppUtils.toggleFavoriteWallpapers(context, selectedWallpaper.value)
            favoriteWallpapers.value = AppUtils.getFavoriteWallpapers(context)
        },
        onDismiss = remember(shouldShowDialog) { {
            shouldShowDialog.value = false
        } }
    )

    WallpaperTypeDialog(
        context = context,
        shouldShowWallpaperTypeDialog = shouldShowWallpaperTypeDialog.value,
        applyWallpaper = { wallpaperType ->
            try {
                // Setting the wallpaper, which may download the full image, runs on a new thread
                // so the UI thread is not blocked.
                thread {
                    // A bitmap from the detail dialog takes precedence; otherwise the selected
                    // wallpaper's full URL is used.
                    if (bitmap.value != null) {
                        PhotoUtils.setDeviceWallpaper(context, bitmap.value!!, wallpaperType)
                    } else {
                        PhotoUtils.setDeviceWallpaper(context, URL(selectedWallpaper.value.urls.full), wallpaperType)
                    }
                }
            } catch (e: Exception) {
                Log.i("WallpaperCollectionSelection", "Apply Image", e)
            }
        },
        onDismissWallpaperTypeDialog = remember(shouldShowWallpaperTypeDialog) { {
            shouldShowWallpaperTypeDialog.value = false
        } }
    )

    PreferenceListScaffold(label = category.name) {
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Adaptive(166.dp),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 40.dp),
            verticalItemSpacing = 16.dp,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Items are addressed by index, so appends from fetchWallpapers extend the grid
            // without rebuilding earlier cells.
            items(wallpapers.size) {
                val wallpaper = wallpapers[it]
                // Load the next page once the last item is shown, unless a page is still loading
                if (it == wallpapers.size - 1 && wallpapersLoading.tryLock()) {
                    scope.launch {
                        try {
                            fetchWallpapers(wallpapersTotal, wallpapers, context, category, wallpapersPage)
                        } finally {
                            // Unlocking in finally means a failed or skipped fetch still frees the
                            // lock, so a later pass over the last item can retry.
                            wallpapersLoading.unlock()
                        }
                    }
                }
                // The fixed 166dp width matches the grid's adaptive minimum column width.
                Box(
                    modifier = Modifier
                        .width(166.dp)
                        .height(240.dp)
                ) {
                    Card(
                        modifier = Modifier
                            .background(Color.Transparent)
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .clickable {
                                selectedWallpaper.value = wallpaper
                                shouldShowDialog.value = true
                                // Counts each tap, not each distinct wallpaper, so reopening the
                                // same card still advances toward the next ad.
                                if (AdsUtils.shouldShowAdByNumberViewAssets(numberOfViewAssets.intValue)) {
                                    scope.launch {
                                        // Shows the loaded ad, then loads another so the next
                                        // qualifying tap has one ready.
                                        showInterstitial(context)
                                        loadInterstitial(context)
                                    }
                                }
                                numberOfViewAssets.intValue += 1
                            }
                    ) {
                        AsyncImage(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            contentScale = ContentScale.Crop,
                            model = wallpaper.urls.thumb,
                            contentDescription = null,
                        )
                    }
                }
            }
        }
    }

    // The overlay shows only before any wallpaper arrives; once the grid has items, it disappears.
    if (wallpapers.isEmpty()) {
        // Network state is checked on each recomposition, so the message appears only while the
        // list is still empty.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("No network connection")
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(modifier = Modifier.size(64.dp))
            }
        }
    }
}


@Preview
@Composable
fun WallpaperCollectionSelectionPreview() {
}

/**
 * Replaces the state value, so readers such as the isFavorite check recompose with the stored
 * list.
 */
private fun fetchFavoriteWallpapers(
    favoriteWallpapers: MutableState<List<WallpaperInfo>>,
    context: Context
) {
    favoriteWallpapers.value = AppUtils.getFavoriteWallpapers(context)
}

/**
 * Requests the next page of 20, appends it, stores the reported total and advances the page. With
 * a total of 45, pages 1 to 3 give sizes 20, 40 and 45; the next call sees 45 >= 45 and returns
 * without a request.
 */
private suspend fun fetchWallpapers(
    wallpapersTotal: MutableIntState,
    wallpapers: SnapshotStateList<WallpaperInfo>,
    context: Context,
    category: HeroWallpaperCategoryInfo,
    wallpapersPage: MutableIntState
) {
    // Stop once every wallpaper of the category has been loaded
    if (wallpapersTotal.intValue != 0 && wallpapers.size >= wallpapersTotal.intValue) {
        return
    }

    // If this throws, nothing below runs, so the page number stays and the same page is requested
    // again next time.
    val response = AnonymousAppWallpaperApi.list(
        context,
        category.categoryId,
        wallpapersPage.intValue,
        20
    )
    wallpapers.addAll(response.list)
    // Overwritten on each response, so the stop condition follows the latest total the server
    // reports.
    wallpapersTotal.intValue = response.total
    wallpapersPage.intValue += 1
}
