/*
 * Records and clears a Status in a private SharedPreferences file: saveStatus writes the status
 * code, message and a wall-clock timestamp, and clearStatus passes the same file to
 * ProcessDeathStore.clearStatus. Both use one file name, so changing it in one place would leave
 * saved entries unreachable by the other.
 */
package auth.deathstate;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;

public final class ProcessDeathHelper {

    public static final ProcessDeathHelper instance = new ProcessDeathHelper();

    public final ProcessDeathStore store;

    public ProcessDeathHelper() {
        ProcessDeathStore store = ProcessDeathStore.instance;
        // Creates the shared holder only if none exists yet; an existing holder is kept.
        if (SharedStateHolder.instance == null) {
            SharedStateHolder.instance = new SharedStateHolder();
        }
        this.store = store;
    }

    public final void clearStatus(Context context) {
        Preconditions.checkNotNull(context);
        ProcessDeathStore.clearStatus(context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0));
    }

    public final void saveStatus(Context context, Status status) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper",
                0).edit();
        editor.putInt("statusCode", status.getStatusCode());
        editor.putString("statusMessage", status.getStatusMessage());
        editor.putLong("timestamp", DefaultClock.getInstance().currentTimeMillis());
        // commit writes synchronously, so the entries are stored before saveStatus returns.
        editor.commit();
    }

}
