// Stand-in for the Unity Ads SDK's R class (not served): its ids are the app's ids of the same names.
package com.unity3d.ads;

public final class R {
    public static final class id {
        public static final int blocking = cool.wallpapers.themes.widget.icon.background.pack.R.id.blocking;
    }
}
