/*
 * An instance fits any @Composable () -> Unit slot, since the class implements that function type.
 */
package com.talmenix.ui.screens.wallpapers_dashboard

import androidx.compose.runtime.Composable

class WallpaperCollectionSelectionGraphContent : @Composable () -> Unit {
    // Renders nothing.
    @Composable
    override fun invoke() {

    }
}
