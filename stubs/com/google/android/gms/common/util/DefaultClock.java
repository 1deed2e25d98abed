// Stand-in for Google Play services' DefaultClock (com.google.android.gms.common.util): the system clock.
package com.google.android.gms.common.util;

import androidx.annotation.NonNull;

public final class DefaultClock {

    private static final DefaultClock INSTANCE = new DefaultClock();

    private DefaultClock() {
    }

    @NonNull
    public static DefaultClock getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
