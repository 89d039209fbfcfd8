/*
 * Draws one tappable link row: a rounded 48dp picture loaded from photoUrl, a 16dp gap, then the
 * name over the description, all centred vertically.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage

/**
 * An app's picture, name and description; a tap opens its url.
 */
@Composable
fun ContributorRow(
    name: String,
    description: String,
    photoUrl: String,
    url: String
) {
    // Read here during composition, since the click lambda cannot read a CompositionLocal itself.
    val uriHandler = LocalUriHandler.current
    // clickable comes before padding, so the padded area also opens url when tapped.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { uriHandler.openUri(url) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // While the picture loads, loadingContent fills its place; the name doubles as its content
        // description.
        SubcomposeAsyncImage(
            model = photoUrl,
            contentDescription = name,
            loading = loadingContent,
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(12.dp))
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            // Both texts take their styles from MaterialTheme, so they follow the app's
            // typography.
            Text(text = name, style = MaterialTheme.typography.titleMedium)
            Text(text = description, style = MaterialTheme.typography.bodySmall)
        }
    }
}
