/*
 * Shows a full-window dialog for editing a photo: the bitmap fills the upper area with the
 * selected tool's panel and undo and redo buttons over it, a row of tool buttons sits below, and a
 * bottom row closes or submits. PhotoEditorDialog owns the selected-tool state and hands it to
 * PhotoEditorDialogContent. There, each tool button writes that state through SelectToolAction,
 * and PhotoEditorToolContent is built from it. Close and submit only forward to the caller's
 * callbacks, so the caller decides when showDialog turns false.
 */
package com.talmenix.ui.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Redo
import androidx.compose.material.icons.rounded.Undo
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.talmenix.models.DEFAULT_WALLPAPER_INFO
import com.talmenix.models.VectorInfo
import com.talmenix.utils.ScreenUtils

/**
 * Callers toggle showDialog themselves; the dismiss request, back press, outside tap and close
 * button all just call onDismiss.
 */
@Composable
fun PhotoEditorDialog(
    modifier: Modifier = Modifier.fillMaxWidth().fillMaxHeight(),
    id: String,
    bitmap: Bitmap,
    stickers: List<VectorInfo> = emptyList(),
    onFetchStickers: suspend () -> Unit = {},
    showDialog: Boolean,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // Remembered outside the showDialog check, so hiding and reshowing the dialog keeps the last
    // chosen tool; it starts empty until a tool button is tapped.
    val selectedTool = remember { mutableStateOf<String>("") }
    val hasChanges = remember { mutableStateOf(false) }
    val currentBitmap = remember { mutableStateOf(bitmap) }

    if (showDialog) {
        // usePlatformDefaultWidth = false lets the modifier's full width and height apply instead
        // of the platform's narrower default dialog width.
        Dialog(
            onDismissRequest = { onDismiss() },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            // Transparent with no elevation, so only the image and controls are visible, clipped
            // to 8 dp rounded corners.
            Surface(
                modifier = modifier,
                shape = RoundedCornerShape(8.dp),
                color = Color.Transparent,
                tonalElevation = 0.dp,
                shadowElevation = 0.dp
            ) {
                PhotoEditorDialogContent(
                    selectedTool = selectedTool,
                    bitmap = bitmap,
                    onDismiss = onDismiss,
                    onSubmit = onSubmit,
                    stickers = stickers,
                    onFetchStickers = onFetchStickers,
                )
            }
        }
    }
}

/**
 * Stacks the image area above two fixed rows; the same selectedTool state is passed to the tool
 * panel and written by the tool buttons.
 */
@Composable
private fun PhotoEditorDialogContent(
    selectedTool: MutableState<String>,
    bitmap: Bitmap,
    onDismiss: () -> Unit,
    onSubmit: () -> Unit,
    stickers: List<VectorInfo>,
    onFetchStickers: suspend () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives this box all height left after the two button rows are measured; its
        // children draw in order, so the tool panel covers the image and the undo and redo row
        // sits on top of both.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .clickable(onClick = ImageTapAction)
        ) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
            // The panel of the selected tool, over the image
            Column(modifier = Modifier.fillMaxSize()) {
                // A new PhotoEditorToolContent is built on each recomposition of this scope, with
                // the stickers list and fetch callback passed through unchanged.
                with(PhotoEditorToolContent(selectedTool, stickers, onFetchStickers)) { Content() }
            }
            Row(modifier = Modifier.align(Alignment.TopEnd)) {
                IconButton(onClick = UndoAction) {
                    Icon(Icons.Rounded.Undo, contentDescription = null)
                }
                IconButton(onClick = RedoAction) {
                    Icon(Icons.Rounded.Redo, contentDescription = null)
                }
            }
        }

        // One button per editing tool; tapping stores the tool's name as the selection
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Buttons follow the declaration order of PhotoEditorTool; with the five tools handled
            // in PhotoEditorToolIcon, SpaceEvenly gives them equal gaps.
            PhotoEditorTool.values().forEach { tool ->
                IconButton(onClick = SelectToolAction(selectedTool, tool)) {
                    PhotoEditorToolIcon(tool)
                }
            }
        }

        // SpaceBetween pushes Close to the left edge and Check to the right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            IconButton(onClick = DismissAction(onDismiss)) {
                Icon(Icons.Rounded.Close, contentDescription = "Dismiss")
            }
            // onSubmit takes no arguments, so nothing from the editor is passed back through it.
            IconButton(onClick = SubmitAction(onSubmit)) {
                Icon(Icons.Rounded.Check, contentDescription = "Submit")
            }
        }
    }
}

/**
 * Preview with a screen-sized cyan bitmap, showDialog forced true and no-op callbacks, leaving
 * stickers and the fetch callback at their defaults.
 */
@Preview
@Composable
fun PhotoEditorDialogPreview() {
    val defaultWallpaperInfo = DEFAULT_WALLPAPER_INFO

    // Create a simple bitmap for preview
    val bitmap = Bitmap.createBitmap(
        ScreenUtils.screenWidth,
        ScreenUtils.screenHeight,
        Bitmap.Config.ARGB_8888
    ).apply {
        // Fill with cyan
        val canvas = Canvas(this)
        // toArgb converts the Compose color to the packed ARGB int that android.graphics.Paint
        // expects.
        val paint = Paint().apply { color = Color.Cyan.toArgb() }
        // Covers the whole bitmap, from (0, 0) to (width, height).
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    PhotoEditorDialog(
        id = defaultWallpaperInfo.wallpaperId,
        bitmap = bitmap,
        showDialog = true,
        onSubmit = {},
        onDismiss = {}
    )
}
