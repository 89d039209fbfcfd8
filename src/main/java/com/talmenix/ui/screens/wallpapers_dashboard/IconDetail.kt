/*
 * Groups a text label with two vector icons, one for the selected state.
 */
package com.talmenix.ui.screens.wallpapers_dashboard

import androidx.compose.ui.graphics.vector.ImageVector

data class IconDetail(
    val label: String,
    val icon: ImageVector,
    val selectedIcon: ImageVector
)
