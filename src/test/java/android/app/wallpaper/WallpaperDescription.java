// Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in its method
// signatures, and the SDK 35 android-all jar lacks it, so any WallpaperManager call failed with
// NoClassDefFoundError. The shadow only uses it on API 36, so an empty class is enough here.
package android.app.wallpaper;

/**
 * Has no members, so tests must not rely on it for anything beyond the class resolving.
 */
public final class WallpaperDescription {
}
