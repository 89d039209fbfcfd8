/*
 * Shows one wallpaper in a full-screen dialog where the user can toggle a favourite flag, apply
 * the image, or open it in an external photo-editor activity and see the edited result in place of
 * the remote image. The first edit downloads the wallpaper to a local file and sends its path to
 * the editor. The editor's result names a file under the public Pictures directory, which is
 * decoded into bitmap state. Later edits reuse that file, and Apply hands the current bitmap, or
 * null if nothing was edited, to the caller. A private helper pages through trending vector
 * stickers, and a preview renders the dialog with sample values.
 */
package com.talmenix.ui.components

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.burhanrashid52.photoediting.EditImageActivity
import com.talmenix.api.anonymous.apps.AnonymousAppVectorApi
import com.talmenix.models.VectorInfo
import com.talmenix.ui.sections.hasPurchased
import com.talmenix.utils.AppUtils
import java.io.File
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * Nothing is drawn while showDialog is false. isFavorite only seeds a local toggle. onSubmit
 * receives the edited bitmap, or null when the wallpaper was never edited.
 */
@Composable
fun AssetDetailDialog(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight(),
    wallpaperUrl: String,
    id: String,
    isFavorite: Boolean = false,
    name: String = "",
    description: String = "",
    showDialog: Boolean,
    onSubmit: (Bitmap?) -> Unit,
    onFavorite: () -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // A non-null value switches the dialog from the remote URL image to this locally decoded edit.
    val bitmap = remember {
        mutableStateOf<Bitmap?>(null)
    }
    // Holds the absolute path of the last edited output. An empty string means no edit yet, which
    // makes the edit button download the original first.
    val bitmapPath = remember {
        mutableStateOf("")
    }
    // The result extra is treated as a name relative to the public Pictures directory. A missing
    // or empty extra, as when the editor returns without output, leaves the current image and path
    // unchanged.
    val editImageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        val bitmapResult = result.data?.getStringExtra("output_image_uri")
        if (bitmapResult != null && bitmapResult != "") {
            // A result of "a.jpg" becomes "<Pictures dir>/a.jpg". Storing this path lets the next
            // edit start from the edited file instead of the original.
            bitmapPath.value = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath}/$bitmapResult"
            // decodeFile returns null for a file it cannot decode. The dialog then falls back to
            // the URL image while bitmapPath stays set.
            bitmap.value = BitmapFactory.decodeFile(bitmapPath.value)
        }
    }

    // Local copy of the favourite flag, so the heart icon flips immediately without waiting for
    // the caller to recompose with a new isFavorite.
    val isFavoriteAsset = remember { mutableStateOf(false) }
    // Page numbering starts at 1, and a total of 0 is the state fetchStickers reads as "count not
    // known yet".
    val page = remember { mutableIntStateOf(1) }
    val total = remember { mutableIntStateOf(0) }
    val stickers = remember { mutableStateListOf<VectorInfo>() }

    // Keyed on id, so the flag is reseeded only when a different asset is shown. A new isFavorite
    // for the same id does not override the user's toggle.
    LaunchedEffect(id) {
        isFavoriteAsset.value = isFavorite
    }

    // Clearing the edit means reopening the dialog shows the remote wallpaper again. The
    // remembered state would otherwise survive showDialog turning false. The back press, an
    // outside tap and the close button all route here.
    fun dismiss() {
        bitmap.value = null
        bitmapPath.value = ""
        onDismiss()
    }

    if (showDialog) {
        // usePlatformDefaultWidth is off so the default fillMaxWidth and fillMaxHeight modifier
        // can fill the window, not the platform's narrower dialog width.
        Dialog(
            onDismissRequest = { dismiss() },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            Surface(
                modifier = modifier,
                shape = RoundedCornerShape(8.dp),
                color = Color.Transparent
            ) {
                Box(
                    Modifier
                        .background(MaterialTheme.colorScheme.background),
                    contentAlignment = Alignment.Center,
                ) {
                    // An edited bitmap always takes priority over the remote URL.
                    if (bitmap.value != null) {
                        Image(
                            bitmap = bitmap.value!!.asImageBitmap(),
                            contentDescription = description,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        AsyncImage(
                            model = wallpaperUrl,
                            contentDescription = description,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop
                        )
                    }
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(16.dp, 16.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        IconButton(
                            onClick = { dismiss() },
                            modifier = Modifier
                                .size(32.dp)
                                .background(
                                    MaterialTheme.colorScheme.secondaryContainer,
                                    CircleShape
                                )
                        ) {
                            Icon(Icons.Filled.Close, contentDescription = "Close")
                        }
                    }
                    Row(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 72.dp)
                            .padding(horizontal = 24.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The local flag flips first and then onFavorite is called. The caller is
                        // not asked for the resulting state.
                        IconButton(
                            onClick = {
                                isFavoriteAsset.value = !isFavoriteAsset.value
                                onFavorite()
                            },
                            modifier = Modifier
                                .size(24.dp)
                                .background(
                                    MaterialTheme.colorScheme.secondaryContainer,
                                    CircleShape
                                )
                        ) {
                            if (isFavoriteAsset.value) {
                                Icon(
                                    modifier = Modifier.size(24.dp), imageVector = Icons.Filled.Favorite,
                                    tint = Color.Red, contentDescription = "Love"
                                )
                            } else {
                                Icon(
                                    modifier = Modifier.size(24.dp), imageVector = Icons.Rounded.FavoriteBorder,
                                    contentDescription = "Love"
                                )
                            }
                        }
                        // Runs onSubmit in the composition's coroutine scope, so it is cancelled
                        // if the dialog leaves composition.
                        Button(
                            onClick = { scope.launch { onSubmit(bitmap.value) } },
                            modifier = Modifier
                                .height(48.dp)
                                .width(200.dp)
                        ) {
                            hasPurchased(context)
                            Text("Apply")
                        }
                        IconButton(
                            onClick = {
                                scope.launch {
                                    // Re-edits the previous output when one exists, so edits build
                                    // on each other.
                                    if (bitmapPath.value != "") {
                                        val intent = Intent(context, EditImageActivity::class.java)
                                        intent.putExtra("input_image_uri", bitmapPath.value)
                                        editImageLauncher.launch(intent)
                                    } else {
                                        // Download the wallpaper first, trying up to five times
                                        var file: File? = null
                                        // Stops at the first non-null file, with no delay between
                                        // attempts, so at most five downloads are made. The file
                                        // is named after the asset id.
                                        for (i in 1..5) {
                                            file = AppUtils.saveWallpaper(context, wallpaperUrl, "${id}.jpg")
                                            if (file != null) break
                                        }
                                        // A null file here means all five attempts failed.
                                        if (file == null) {
                                            Toast.makeText(
                                                context,
                                                "Error internet connection. Please try again",
                                                Toast.LENGTH_LONG
                                            ).show()
                                        } else {
                                            // After this first edit returns, the launcher callback
                                            // sets bitmapPath, so the next tap takes the re-edit
                                            // branch and skips the download.
                                            val intent = Intent(context, EditImageActivity::class.java)
                                            intent.putExtra("input_image_uri", file.absolutePath)
                                            editImageLauncher.launch(intent)
                                        }
                                    }
                                }
                            },
                            modifier = Modifier
                                .size(24.dp)
                                .background(
                                    MaterialTheme.colorScheme.secondaryContainer,
                                    CircleShape
                                )
                        ) {
                            Icon(Icons.Filled.Edit, contentDescription = "Edit")
                        }
                    }
                }
            }
        }
    }
}

// Loads the next page of trending stickers until the total is reached
private suspend fun fetchStickers(
    total: MutableIntState,
    stickers: SnapshotStateList<VectorInfo>,
    context: Context,
    page: MutableIntState,
    perPage: Int
) {
    // A total of 0 means the count is unknown, so the first call always fetches. With total 40 and
    // 40 stickers already loaded, it returns without a request.
    if (total.intValue != 0 && stickers.size >= total.intValue) {
        return
    }
    // Requests the current page. For example, page 1 with perPage 20 asks for the first 20 items.
    val value = AnonymousAppVectorApi.trend(context, page.intValue, perPage)
    // Appends rather than replaces, so the list grows across calls. The server's total then
    // overwrites the stored count, which is what the guard above compares against.
    stickers.addAll(value.list)
    total.intValue = value.total
    // Advances the page so the next call requests the following batch, for example page 1 becomes
    // 2.
    page.intValue++
}

@Composable
@Preview
fun AssetDetailDialogPreview() {
    // Passes only the required arguments, so the favourite flag, name and description keep their
    // defaults. A fresh random id is generated each time the preview composes.
    AssetDetailDialog(
        wallpaperUrl = "https://assets.example/development/photos/01d41038d6e96d69dedc27ed4",
        id = UUID.randomUUID().toString(),
        showDialog = true,
        onSubmit = {},
        onFavorite = {},
        onDismiss = {}
    )
}
