// Stand-in for the Facebook SDK (not served): the bundle helpers the share parameters use.
package com.facebook.internal;

import android.net.Uri;
import android.os.Bundle;

public final class Utility {
    private Utility() {
    }

    public static void putUri(Bundle bundle, String key, Uri uri) {
        if (uri != null) {
            bundle.putString(key, uri.toString());
        }
    }

    public static void putNonEmptyString(Bundle bundle, String key, String value) {
        if (value != null && !value.isEmpty()) {
            bundle.putString(key, value);
        }
    }
}
