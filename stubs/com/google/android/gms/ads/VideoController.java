// Stand-in for the AdMob SDK (not served): the player state of an ad's video.
package com.google.android.gms.ads;

public final class VideoController {
    private final boolean muted;

    public VideoController(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }
}
