package auth.deathstate;

import android.content.SharedPreferences;

/**
 * Removes the status that ProcessDeathHelper.saveStatus wrote.
 */
public final class ProcessDeathStore {

    public static final ProcessDeathStore instance = new ProcessDeathStore();

    public static void clearStatus(SharedPreferences preferences) {
        preferences.edit().remove("statusCode").remove("statusMessage").remove("timestamp").commit();
    }
}
