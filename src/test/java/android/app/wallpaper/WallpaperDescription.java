package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its method signatures, and
 * android-all 35 lacks it, so the shadow can't load and WallpaperManager can't be used in tests. With
 * this empty class on the test class path the shadow loads; nothing here creates one.
 */
public final class WallpaperDescription {
}
