package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which SDK 35 lacks; this empty
 * class lets that shadow load, so WallpaperManager works in the tests.
 */
public final class WallpaperDescription {
}
