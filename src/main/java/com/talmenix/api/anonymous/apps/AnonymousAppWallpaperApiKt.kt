@file:JvmName("AnonymousAppWallpaperApiKt")

package com.talmenix.api.anonymous.apps

/**
 * File-private log tag, separate from the vector file's tag of the same name.
 */
private const val tag = "Anonymous.Apps.AnonymousAppWallpaperApiService"
