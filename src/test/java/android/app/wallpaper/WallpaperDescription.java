// Stand-in for Android 16's android.app.wallpaper.WallpaperDescription, which android-all 15 lacks:
// Robolectric 4.18.1's WallpaperManager shadow names it (a field type, and getCropHints() when a wallpaper is set
// with a description), so without it setting a wallpaper fails with NoClassDefFoundError. Test class path only.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public final class WallpaperDescription {

    private final SparseArray<Rect> cropHints = new SparseArray<>();

    public SparseArray<Rect> getCropHints() {
        return cropHints;
    }
}
