/*
 * An icon button that calls onClick when tapped.
 */
package com.talmenix.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun ClickableIcon(
    imageVector: ImageVector,
    onClick: () -> Unit
) {
    IconButton(onClick = onClick) {
        // A null content description leaves the button unlabelled for screen readers.
        Icon(imageVector = imageVector, contentDescription = null)
    }
}
