package android.app.wallpaper;

/**
 * Fills a class that the host lacks: Robolectric 4.18.1's WallpaperManager shadow names this
 * API 36 class, which android-all 15 does not hold, so WallpaperManager.getInstance throws
 * NoClassDefFoundError without it. Empty: nothing here calls it.
 */
public class WallpaperDescription {
}
