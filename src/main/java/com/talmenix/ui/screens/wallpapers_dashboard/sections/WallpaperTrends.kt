/*
 * Shows trending wallpapers in a staggered grid that loads more pages as its last cell is
 * composed, and lets the user open one, mark it as a favourite and set it as the device wallpaper.
 * Remembered state holds the loaded lists, page counters and totals, the selected wallpaper and
 * which dialog is open. A launched effect loads the first pages. fetchWallpapers and fetchStickers
 * request a page only while the list is shorter than the reported total, then append it and
 * advance the page. Tapping a card may show an interstitial ad and then opens AssetDetailDialog.
 * Its submit opens WallpaperTypeDialog, which sets the wallpaper on a background thread from the
 * submitted bitmap or the full URL.
 */
package com.talmenix.ui.screens.wallpapers_dashboard.sections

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
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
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
import com.talmenix.api.anonymous.apps.AnonymousAppVectorApi
import com.talmenix.api.anonymous.apps.AnonymousAppWallpaperApi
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
import kotlinx.coroutines.sync.Mutex

@Composable
fun WallpaperTrends() {

    // Get Context
    val context = LocalContext.current
    // Holds an empty WallpaperInfo until a card is tapped; both dialogs below read their fields
    // from it.
    val selectedWallpaper = remember { mutableStateOf(WallpaperInfo()) }
    val showWallpaperDialog = remember { mutableStateOf(false) }
    val showWallpaperTypeDialog = remember { mutableStateOf(false) }
    // Counts asset views starting at 1. Each card tap passes the current count to AdsUtils before
    // incrementing it.
    val numberOfViewAssets = remember { mutableIntStateOf(1) }

    // Coroutine scope for launching tasks
    val coroutineScope = rememberCoroutineScope()
    // Zero here, so the grid takes the whole screenHeightDp.
    val statusBarHeight = 0.dp
    // Read from AppUtils once at first composition and read again only after onFavorite toggles
    // the selected wallpaper.
    val favoriteWallpapers: MutableState<List<WallpaperInfo>> = remember { mutableStateOf(AppUtils.getFavoriteWallpapers(context)) }
    // Pages start at 1, and a total of 0 means no response yet, which fetchWallpapers treats as a
    // reason to fetch.
    val wallpapersPage = remember { mutableIntStateOf(1) }
    val wallpapersTotal = remember { mutableIntStateOf(0) }
    val wallpapers = remember { mutableStateListOf<WallpaperInfo>() }
    val stickersPage = remember { mutableIntStateOf(1) }
    val stickersTotal = remember { mutableIntStateOf(0) }
    val stickers = remember { mutableStateListOf<VectorInfo>() }
    // Bitmap submitted by the detail dialog; when it is non-null it is applied instead of the
    // full-size URL.
    val previewBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val wallpapersRowsPerPage = 20
    // Held while a page loads, so the last item composed again meanwhile asks for no page twice.
    val wallpapersLoading = remember { Mutex() }
    val stickersRowsPerPage = 20

    // Perform Launched Effects
    LaunchedEffect(coroutineScope) {
        // The remembered scope does not change, so this runs once while the composable stays in
        // composition; wallpapers load first, then stickers, one after the other in the same
        // coroutine.
        fetchWallpapers(wallpapersTotal, wallpapers, context, wallpapersPage, wallpapersRowsPerPage)
        fetchStickers(stickersTotal, stickers, context, stickersPage, stickersRowsPerPage)
    }

    // Wallpaper Grid
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Adaptive(166.dp),
        modifier = Modifier
            .height(screenHeightDp - statusBarHeight),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
        verticalItemSpacing = 16.dp,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The index supplied here is compared with the list's last position to trigger paging.
        itemsIndexed(wallpapers) { index, wallpaper ->

            // Load the next page when the last item is shown, unless a page is still loading
            if (index == wallpapers.size - 1 && wallpapersLoading.tryLock()) {
                // tryLock does not suspend and returns false while a load holds the mutex. The
                // unlock in finally runs even if the fetch throws, so a failed request does not
                // block later pages. Example: with 20 items, composing index 19 requests page 2.
                coroutineScope.launch {
                    try {
                        fetchWallpapers(wallpapersTotal, wallpapers, context, wallpapersPage, wallpapersRowsPerPage)
                    } finally {
                        wallpapersLoading.unlock()
                    }
                }
            }

            // Box Container
            Box(
                modifier = Modifier
                    .width(166.dp)
                    .height(240.dp),
                contentAlignment = Alignment.TopStart
            ) {

                // Picture Card
                Card(
                    modifier = Modifier
                        .background(Color.Transparent)
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .clickable {
                            // The ad check sees the count from before this tap, and the count is
                            // raised only after the dialog is requested.
                            coroutineScope.launch {
                                // Show Interstitial if Necessary
                                if (AdsUtils.shouldShowAdByNumberViewAssets(numberOfViewAssets.intValue)) {
                                    // Shows the interstitial and then starts loading another one
                                    // for a later view.
                                    showInterstitial(context)
                                    loadInterstitial(context)
                                }
                                // Show Image Detail Dialog
                                selectedWallpaper.value = wallpaper
                                showWallpaperDialog.value = true
                                numberOfViewAssets.intValue++
                            }
                        }
                ) {

                    // Wallpaper Image
                    AsyncImage(
                        model = wallpaper.urls.thumb,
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

    // If Image List is Empty, Display Progress Indicator
    if (wallpapers.isEmpty()) {

        // If No Network, Notify User
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // The list is empty and there is no network, so a message is shown; the grid above is
            // still composed but has no items.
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
        }
        // If Network Exists, Display Progress Indicator
        else {
            // The list is empty while online, so a spinner shows until items arrive; if the first
            // page comes back empty, the spinner stays.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(64.dp)
                )
            }
        }
    }


    // Composed every time but shown only while showWallpaperDialog is true. isFavorite compares
    // wallpaperId values against the current favourites list.
    AssetDetailDialog(
        showDialog = showWallpaperDialog.value,
        onDismiss = { showWallpaperDialog.value = false },
        onSubmit = { bitmap -> try {
            // A null bitmap clears previewBitmap, so apply loads the selected wallpaper's URL.
            previewBitmap.value = bitmap
            showWallpaperTypeDialog.value = true

        } catch (e: Exception) {
            Log.i("WallpaperTrends", "Apply Image", e)
        } },
        isFavorite = favoriteWallpapers.value.map { favoriteWallpaper -> favoriteWallpaper.wallpaperId }.contains(selectedWallpaper.value.wallpaperId),
        onFavorite = {
            AppUtils.toggleFavoriteWallpapers(context, selectedWallpaper.value)
            favoriteWallpapers.value = AppUtils.getFavoriteWallpapers(context)
        },
        id = selectedWallpaper.value.wallpaperId,
        wallpaperUrl = selectedWallpaper.value.urls.full,
        description = selectedWallpaper.value.description
    )

    WallpaperTypeDialog(
        context = context,
        shouldShowWallpaperTypeDialog = showWallpaperTypeDialog.value,
        onDismissWallpaperTypeDialog = { showWallpaperTypeDialog.value = false },
        applyWallpaper = {
            wallpaperType -> try {
                // The work runs on a new thread, so this catch covers only starting the thread,
                // not errors thrown by setDeviceWallpaper inside it.
                thread(start = true) {
                    // previewBitmap is read when the thread runs, so it holds whatever the detail
                    // dialog last submitted.
                    if(previewBitmap.value != null) {
                        PhotoUtils.setDeviceWallpaper(
                            context = context,
                            bitmap = previewBitmap.value!!,
                            wallpaperType = wallpaperType
                        )
                    } else {
                        // With no bitmap, the selected wallpaper's full-size URL string is parsed
                        // here, on the background thread.
                        PhotoUtils.setDeviceWallpaper(
                            context = context,
                            url = URL(selectedWallpaper.value.urls.full),
                            wallpaperType = wallpaperType
                        )
                    }
                }
            } catch (e: Exception) {
                Log.i("WallpaperTrends", "Apply Image", e)
            }
        }
    )
}

// Fetch Wallpaper Trends
private suspend fun fetchWallpapers(
    wallpapersTotal: MutableIntState,
    wallpapers: SnapshotStateList<WallpaperInfo>,
    context: Context,
    wallpapersPage: MutableIntState,
    maxNumberPerPage: Int
) {
    // Fetches only when no total is known yet or fewer items are held than the total. Example:
    // with 20 per page and a total of 45, pages 1, 2 and 3 bring the list to 20, 40 and 45 items,
    // and after that the condition is false. A reported total of 0 keeps every call fetching.
    if (wallpapersTotal.intValue == 0 || wallpapers.size < wallpapersTotal.intValue) {
        val result = AnonymousAppWallpaperApi.trend(context, wallpapersPage.intValue, maxNumberPerPage)
        wallpapers.addAll(result.list)
        // Overwritten from each response, so the latest total reported by the server decides
        // whether later calls fetch.
        wallpapersTotal.intValue = result.total
        // Advanced only after the append; if trend throws, the page stays the same and the next
        // call requests it again.
        wallpapersPage.intValue++
    }
}

// Fetch Vector Trends
private suspend fun fetchStickers(
    stickersTotal: MutableIntState,
    stickers: SnapshotStateList<VectorInfo>,
    context: Context,
    stickersPage: MutableIntState,
    maxNumberPerPage: Int
) {
    // Follows the same paging rule as fetchWallpapers, with its own counter and total for vectors.
    if (stickersTotal.intValue == 0 || stickers.size < stickersTotal.intValue) {
        val result = AnonymousAppVectorApi.trend(context, stickersPage.intValue, maxNumberPerPage)
        stickers.addAll(result.list)
        stickersTotal.intValue = result.total
        stickersPage.intValue++
    }
}

/**
 * Renders WallpaperTrends unchanged, with the system UI shown around it.
 */
@Composable
@Preview(showSystemUi = true)
fun WallpaperTrendsPreview() {
    WallpaperTrends()
}
