package com.talmenix.ui.components

import android.content.Context
import androidx.compose.runtime.Composable
import com.talmenix.models.OptionItem
import com.talmenix.models.WallpaperType

/**
 * Lets the user pick where the wallpaper goes: home screen, lock screen or both.
 */
@Composable
fun WallpaperTypeDialog(
    context: Context,
    shouldShowWallpaperTypeDialog: Boolean,
    applyWallpaper: (WallpaperType) -> Unit,
    onDismissWallpaperTypeDialog: () -> Unit
) {
    val options = arrayOf(
        OptionItem("Home screen", "Home screen", WallpaperType.HOME_SCREEN.name, null),
        OptionItem("Lock screen", "Lock screen", WallpaperType.LOCK_SCREEN.name, null),
        OptionItem("Home and lock screens", "Home and lock screens", WallpaperType.BOTH.name, null)
    )
    // Matched by key, and no key is "", so every option shows and none is highlighted.
    ChooseOptionDialog(
        context = context,
        value = null,
        valueString = "",
        options = options,
        showDialog = shouldShowWallpaperTypeDialog,
        onSubmit = { applyWallpaper(WallpaperType.valueOf(it.valueString!!)) },
        onDismiss = onDismissWallpaperTypeDialog
    )
}
