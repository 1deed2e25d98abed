// Stand-in for the Singular analytics SDK (not served; the app names its package vc): start-up, events and the push token are written to the log.
package vc;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public final class Singular {
    private Singular() {
    }

    public static boolean init(Context context, SingularConfig config) {
        Log.d("Singular", "init " + config);
        return true;
    }

    /** A custom event with its attributes: written to the log. */
    public static boolean eventJSON(String name, JSONObject args) {
        Log.d("Singular", "event " + name + " " + args);
        return true;
    }

    /** The push token Singular would use for uninstall tracking: written to the log. */
    public static void setFCMDeviceToken(String fcmDeviceToken) {
        Log.d("Singular", "setFCMDeviceToken " + fcmDeviceToken);
    }
}
