/*
 * Shows a horizontal strip of filter previews: each entry of photoFilters gets a 72dp bitmap
 * decoded from the app's assets, with its name in white below.
 */
package com.talmenix.ui.components

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.talmenix.models.photoFilters

/**
 * Lists the photo filters in display order, each with its image from the assets and its name.
 */
@Composable
fun FilterPhotoEditor() {
    val context = LocalContext.current
    LazyRow(
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // LazyRow composes only the entries in view, so off-screen filters are decoded only when
        // they scroll in.
        items(photoFilters) { filter ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Keyed on the file path, the bitmap survives recomposition; it is decoded again
                // when the item leaves and re-enters the row, or when its file changes.
                val image = remember(filter.file) {
                    // use closes the asset stream even when decoding throws.
                    context.assets.open(filter.file).use { BitmapFactory.decodeStream(it) }.asImageBitmap()
                }
                Image(bitmap = image, contentDescription = filter.name, modifier = Modifier.size(72.dp))
                Text(text = filter.name, color = Color.White)
            }
        }
    }
}
