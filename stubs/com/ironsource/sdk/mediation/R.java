// Stand-in for the R class of ironSource's mediation SDK (not served): its resources are the app's resources of the same names.
package com.ironsource.sdk.mediation;

public final class R {
    public static final class string {
        public static final int app_name = cool.wallpapers.themes.widget.icon.background.pack.R.string.app_name;
    }
}
