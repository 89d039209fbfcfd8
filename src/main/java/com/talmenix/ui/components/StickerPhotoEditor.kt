/*
 * Shows stickers as a scrolling staggered grid of cropped thumbnails and calls onFetchStickers
 * whenever the last item is composed, so scrolling drives paging while the caller owns and grows
 * the list.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.talmenix.models.VectorInfo
import kotlinx.coroutines.launch

@Composable
fun StickerPhotoEditor(
    stickers: List<VectorInfo> = listOf(),
    onFetchStickers: suspend () -> Unit = {}
) {
    // Tied to this composition, so launched fetches are cancelled when the editor leaves the
    // screen.
    val coroutine = rememberCoroutineScope()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Columns are at least 72dp wide, e.g. a 312dp content width gives (312+16)/(72+16) = 3
        // columns.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Adaptive(72.dp),
            modifier = Modifier.fillMaxSize(),
            verticalItemSpacing = 16.dp,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            itemsIndexed(stickers) { index, item ->
                // Request more stickers when the last one is composed
                if (index == stickers.size - 1) {
                    coroutine.launch { onFetchStickers() }
                }
                AsyncImage(
                    model = item.urls.png.thumb,
                    contentDescription = item.description,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

@Preview
@Composable
fun StickerPhotoEditorPreview() {
    // Default arguments give an empty grid and never invoke the fetch.
    StickerPhotoEditor()
}
