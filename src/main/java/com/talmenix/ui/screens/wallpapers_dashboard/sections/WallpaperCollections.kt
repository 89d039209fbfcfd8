/*
 * Renders a vertical list of wallpaper categories, each with a title row and a horizontal carousel
 * of thumbnails, and drives the dialogs for viewing, favoriting and applying one wallpaper.
 * Tapping a thumbnail stores it in selectedWallpaper and opens the detail dialog. Submitting that
 * dialog stores an optional bitmap and opens the type dialog, whose choice sets the device
 * wallpaper on a new thread. Both kinds of tap share one view counter, which AdsUtils checks to
 * decide on an interstitial before the view is counted. The preview fills a state list from the
 * anonymous hero API and passes it in as the collections.
 */
package com.talmenix.ui.screens.wallpapers_dashboard.sections

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.talmenix.R
import com.talmenix.api.anonymous.apps.AnonymousAppWallpaperApi
import com.talmenix.models.HeroWallpaperCategoryInfo
import com.talmenix.models.HeroWallpaperInfo
import com.talmenix.models.WallpaperInfo
import com.talmenix.models.WallpaperType
import com.talmenix.ui.components.AssetDetailDialog
import com.talmenix.ui.components.Carousel
import com.talmenix.ui.components.WallpaperTypeDialog
import com.talmenix.ui.LocalNavController
import com.talmenix.ui.screens.wallpapers_dashboard.LocalRoute
import com.talmenix.ui.sections.loadInterstitial
import com.talmenix.ui.sections.showInterstitial
import com.talmenix.utils.AdsUtils
import com.talmenix.utils.AppUtils
import com.talmenix.utils.PhotoUtils
import java.net.URL
import java.util.Base64
import kotlin.concurrent.thread
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Takes the categories to show; all dialog and selection state lives in remembered holders here,
 * so it survives recomposition but not leaving the composition.
 */
@Composable
fun WallpaperCollections(collections: List<HeroWallpaperCategoryInfo>) {
    val navController = LocalNavController.current
    val route = LocalRoute.current
    val context = LocalContext.current
    // Starts as an empty default WallpaperInfo so the dialog parameters below can always be read,
    // even before any thumbnail is tapped.
    val selectedWallpaper = remember { mutableStateOf(WallpaperInfo()) }
    val shouldShowWallpaperDialog = remember { mutableStateOf(false) }
    val shouldShowWallpaperTypeDialog = remember { mutableStateOf(false) }
    // Holds the count of views so far, starting at 1; each tap checks the current value, then
    // increments it.
    val numberOfViewAssets = remember { mutableIntStateOf(1) }
    val coroutineScope = rememberCoroutineScope()
    // remember reads the stored favorites only on the first composition; later changes reach this
    // list through the reload in onFavoriteWallpaper.
    val wallpapers = remember { mutableStateOf(AppUtils.getFavoriteWallpapers(context)) }
    val wallpaperBitmap = remember { mutableStateOf<Bitmap?>(null) }

    // The key is the remembered scope, which stays the same, so this effect runs once when the
    // screen enters composition and re-reads the favorites.
    LaunchedEffect(coroutineScope) {
        wallpapers.value = AppUtils.getFavoriteWallpapers(context)
    }

    LazyColumn(
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        // Emits one list entry per category: a title row followed by its carousel.
        items(collections) { item ->
            Row(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(item.name, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Text(
                    stringResource(R.string.see_all),
                    modifier = Modifier
                        .clickable {
                            coroutineScope.launch {
                                // The check uses the count before it is raised; on the first tap
                                // it sees 1 and the counter then becomes 2.
                                if (AdsUtils.shouldShowAdByNumberViewAssets(numberOfViewAssets.intValue)) {
                                    showInterstitial(context)
                                    loadInterstitial(context)
                                }

                                numberOfViewAssets.intValue++

                                val categoryCollection = HeroWallpaperInfo(item.categoryId, item.name)
                                // The category is reduced to its id and name, serialized as JSON,
                                // then base64-encoded below so it can travel inside the route.
                                val jsonString = Json.encodeToString(categoryCollection)
                                // The URL-safe alphabet has no '/' or '+', so the encoded category
                                // stays one path segment.
                                val base64Collections = Base64
                                    .getUrlEncoder()
                                    .encodeToString(jsonString.toByteArray())
                                // The current route is used as a prefix, so the selection screen
                                // opens under the same path; the encoded category sits between two
                                // slashes.
                                navController.navigate(
                                    "${route}wallpaperCollectionSelection/${base64Collections}/",
                                )
                            }
                        },
                    fontSize = 12.sp
                )
            }

            Carousel(
                paddingStart = 0.dp,
                height = 240.dp
            ) {
                // One card is emitted per wallpaper, in the order of the category's list.
                for (wallpaper in item.wallpapers) {
                    Box(
                        modifier = Modifier.width(186.dp).height(240.dp).padding(horizontal = 8.dp)
                    ) {
                        Card(modifier = Modifier
                            .background(Color.Transparent)
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .clickable(onClick = {
                                coroutineScope.launch {
                                    // The selection is set before the dialog flag, so the dialog
                                    // reads the tapped wallpaper's fields when it opens.
                                    selectedWallpaper.value = wallpaper
                                    shouldShowWallpaperDialog.value = true
                                    if (AdsUtils.shouldShowAdByNumberViewAssets(numberOfViewAssets.intValue)) {
                                        showInterstitial(context)
                                        loadInterstitial(context)
                                    }
                                    numberOfViewAssets.intValue++
                                }
                            }),
                        ) {
                            // Cards load the thumb URL, while the detail dialog and the apply
                            // fallback use urls.full.
                            AsyncImage(
                                model = wallpaper.urls.thumb,
                                contentScale = ContentScale.Crop,
                                contentDescription = wallpaper.description,
                                modifier = Modifier.fillMaxSize(),
                            )
                        }
                    }
                }
            }
        }
    }

    // These values are read again on every recomposition, so they always follow the current
    // selection.
    val wallpaperUrl = selectedWallpaper.value.urls.full
    val wallpaperIdentification = selectedWallpaper.value.wallpaperId
    // A wallpaper counts as a favorite when its id appears among the stored favorites' ids; the
    // match is by id only, not by the whole object.
    val shouldFavorite =
        wallpapers.value.map { it.wallpaperId }.contains(selectedWallpaper.value.wallpaperId)
    val wallpaperDescription = selectedWallpaper.value.description
    // A null bitmap clears any earlier one, so apply then loads the current wallpaper's URL.
    val onWallpaperBitmap = { bitmap: Bitmap? ->
        wallpaperBitmap.value = bitmap
        shouldShowWallpaperTypeDialog.value = true
    }
    // Toggles the stored favorite, then reloads the list so isFavorite above is recomputed from
    // what was stored.
    val onFavoriteWallpaper = {
        AppUtils.toggleFavoriteWallpapers(context, selectedWallpaper.value)
        wallpapers.value = AppUtils.getFavoriteWallpapers(context)
    }
    // Only hides the dialog; the selection stays, so reopening shows the same wallpaper until
    // another card is tapped.
    val onDismissWallpaperDialog = { shouldShowWallpaperDialog.value = false }
    AssetDetailDialog(
        wallpaperUrl = wallpaperUrl,
        id = wallpaperIdentification,
        isFavorite = shouldFavorite,
        description = wallpaperDescription,
        showDialog = shouldShowWallpaperDialog.value,
        onSubmit = onWallpaperBitmap,
        onFavorite = onFavoriteWallpaper,
        onDismiss = onDismissWallpaperDialog
    )

    // The chosen WallpaperType comes from WallpaperTypeDialog, and setDeviceWallpaper runs on a
    // new thread instead of the thread running this callback.
    val applyImage: (WallpaperType) -> Unit = { wallpaperType ->
        try {
            thread {
                // A bitmap handed over by the detail dialog takes priority; with none, the
                // wallpaper is loaded from its full URL.
                if (wallpaperBitmap.value != null) {
                    PhotoUtils.setDeviceWallpaper(context, wallpaperBitmap.value!!, wallpaperType)
                } else {
                    PhotoUtils.setDeviceWallpaper(context, URL(selectedWallpaper.value.urls.full), wallpaperType)
                }
            }
        } catch (exception: Exception) {
            Log.i("WallpaperCollections", "Apply Image", exception)
        }
    }
    // Shown whenever its flag is true; dismissing only clears the flag and leaves the stored
    // bitmap in place until the next submit.
    WallpaperTypeDialog(
        context = context,
        shouldShowWallpaperTypeDialog = shouldShowWallpaperTypeDialog.value,
        applyWallpaper = applyImage,
        onDismissWallpaperTypeDialog = { shouldShowWallpaperTypeDialog.value = false })
}

/**
 * Preview entry point that feeds the real section with live hero data rather than fixed sample
 * data.
 */
@Composable
@Preview
fun WallpaperCollectionsPreview() {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // A snapshot state list, so adding the loaded categories recomposes the section without
    // reassigning the holder.
    val heroWallpapers = remember { mutableStateListOf<HeroWallpaperCategoryInfo>() }

    // Keyed on the remembered scope, so the load runs once per entry into composition.
    LaunchedEffect(coroutineScope) {
        initData(context, heroWallpapers)
    }

    // The preview shows the hero data once it is loaded.
    WallpaperCollections(heroWallpapers)
}

/**
 * Appends every category returned by defaultHero in one addAll call; nothing is cleared first, so
 * running it again would add the same categories a second time.
 */
private suspend fun initData(context: Context, heroWallpapers: SnapshotStateList<HeroWallpaperCategoryInfo>) {
    heroWallpapers.addAll(AnonymousAppWallpaperApi.defaultHero(context))
}
