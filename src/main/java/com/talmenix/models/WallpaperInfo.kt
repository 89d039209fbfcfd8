package com.talmenix.models

/**
 * Fallback wallpaper whose first two fields repeat the same identifier; the remaining positional
 * arguments are empty strings, and WallpaperUrls takes four links in order, so reordering
 * constructor parameters silently misassigns these values.
 */
val DEFAULT_WALLPAPER_INFO = WallpaperInfo(
    "fd24cac8-d70f-4a2a-9550-54e321277842",
    "fd24cac8-d70f-4a2a-9550-54e321277842",
    "",
    "",
    "",
    WallpaperUrls(
        "https://cdn.wallpapers.example/development/photos/c9dc0dc4395a9937aca8ac533",
        "https://cdn.wallpapers.example/development/photos/c9dc0dc4395a9937aca8ac534",
        "https://cdn.wallpapers.example/development/photos/c9dc0dc4395a9937aca8ac535",
        "https://cdn.wallpapers.example/development/photos/c9dc0dc4395a9937aca8ac537"
    ),
    1,
    "",
    "",
    "hangzhou, water, blue, sky, reflection, rock, tide pool, sea, organism, geology, photography, lake, coast, coral reef, bay, ocean, underwater",
    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
)
