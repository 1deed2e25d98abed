// Stand-in for the R class of AppLovin's Google adapter (not served): its ids are the app's ids of the same names.
package com.applovin.mediation.adapters.google;

public final class R {
    public static final class id {
        public static final int imageView = cool.wallpapers.themes.widget.icon.background.pack.R.id.imageView;
    }
}
