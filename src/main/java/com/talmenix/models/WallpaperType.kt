/*
 * Lists which screen a wallpaper targets: home, lock, or both.
 */
package com.talmenix.models

enum class WallpaperType {
    BOTH,
    HOME_SCREEN,
    LOCK_SCREEN,
}
