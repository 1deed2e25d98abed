// Stand-in for the R class of the Mintegral (MBridge) SDK (not served): its resources are the app's resources of the same names.
package com.mbridge.msdk;

public final class R {
    public static final class color {
        public static final int white = cool.wallpapers.themes.widget.icon.background.pack.R.color.white;
    }
}
