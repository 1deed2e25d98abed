// Stand-in for the AppLovin SDK's R class (not served): its ids are the app's ids of the same names.
package com.applovin.sdk;

public final class R {
    public static final class id {
        public static final int scrollView = cool.wallpapers.themes.widget.icon.background.pack.R.id.scrollView;
        public static final int spacer = cool.wallpapers.themes.widget.icon.background.pack.R.id.spacer;
    }
}
