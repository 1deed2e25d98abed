/*
 * Bundles several unrelated callbacks in one class. The constructor stores two operands and an
 * integer kind, and each interface method switches on that kind, casts the operands and runs one
 * branch. execute serves TaskRunner jobs that save a fetch request or record payload events.
 * invoke forwards to a SessionHandler, and then acts as a Task continuation for intent resolution,
 * pending-task cleanup and recording remote config fetch status. A kind with no case goes to that
 * method's default branch, and operands of the wrong type fail only when that branch casts them.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import deferred.IntentExecutors;
import deferred.IntentTasks;
import deferred.PendingTaskRegistry;

import errors.ErrorHandlers;

import events.EventReason;

import transport.FetchRequest;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import session.SessionHandler;

import remoteconfig.ThrottledException;

import sync.TaskRunner;
import player.PlayerHolder;

/** @noinspection ALL*/
public final class DelegatingTask implements TaskRunner.Executable, PlayerHolder.Callback, Continuation {
    /**
     * Picks the branch in whichever interface method is called. For example, kind 7 in invoke has
     * no case, so it calls handleFailure.
     */
    public final int kind;
    /**
     * Operands have no fixed type. Each branch casts them, for example to TaskCoordinator in
     * execute or to Context and Intent for kind 8.
     */
    public final Object first;
    public final Object second;

    /**
     * Arguments come in the order first, second, kind, and none is checked here.
     */
    public DelegatingTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object execute() {
        // Kind 0 saves a request. Every other kind treats second as a map from string keys to
        // integer values.
        switch (kind) {
            case 0:
                TaskCoordinator submitJob2 = (TaskCoordinator) first;
                FetchRequest request2 = (FetchRequest) second;
                // Returns whatever the store's save returns, so the runner gets that value back.
                return submitJob2.store.save(request2);
            default:
                TaskCoordinator transportHolder2 = (TaskCoordinator) first;
                Map map2 = (Map) second;
                Objects.requireNonNull(transportHolder2);
                // Makes one record call per entry, with the unboxed value and the key. An empty
                // map records nothing, and a null value throws when unboxed.
                Iterator it = map2.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    transportHolder2.dispatcher.record(((Integer) entry.getValue()).intValue(), EventReason.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Kinds 2 to 6 go to their own handler methods. Any other kind, including 0, 1 and 8,
        // calls handleFailure.
        switch (kind) {
            case 2:
                ((SessionHandler)obj).handleError();
                return;
            case 3:
                SessionHandler contextProvider = (SessionHandler)obj;
                // For kind 3, pause runs before retry.
                contextProvider.handlePause();
                contextProvider.handleRetry();
                return;
            case 4:
                ((SessionHandler)obj).handleSuccess();
                return;
            case 5:
                ((SessionHandler)obj).handleNext();
                return;
            case 6:
                ((SessionHandler)obj).handleLast();
                return;
            default:
                ((SessionHandler)obj).handleFailure();
        }
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 8:
                Context context = (Context) first;
                Intent intent = (Intent) second;
                Object obj2 = IntentTasks.placeholder;
                // The 402 check applies only on Android O or later. On a match the intent is
                // resolved again and failures go through the shared error handler; otherwise the
                // original task passes through unchanged.
                return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402 ? IntentTasks.resolveIntent(context, intent).continueWith(IntentExecutors.executor, ErrorHandlers.errorHandler) : task;
            case 9:
                PendingTaskRegistry pendingTaskRegistry = (PendingTaskRegistry) first;
                String str = (String) second;
                // Removing the key under the registry's own lock keeps this change in step with
                // other synchronized access to the same map. Returning the task unchanged gives
                // later continuations the original result.
                synchronized (pendingTaskRegistry) {
                    pendingTaskRegistry.pending.remove(str);
                }
                return task;
            default:
                com.google.firebase.remoteconfig.internal.a_2 configFetchHandler = (com.google.firebase.remoteconfig.internal.a_2) first;
                Date date = (Date) second;
                int[] iArr = com.google.firebase.remoteconfig.internal.a_2.k;
                Objects.requireNonNull(configFetchHandler);
                // Success writes status -1 together with the given date as the last fetch time. A
                // failure writes only a status: 2 for ThrottledException and 1 for any other
                // exception.
                if (task.isSuccessful()) {
                    com.google.firebase.remoteconfig.internal.b_2 configMetadataClient = configFetchHandler.h;
                    // The edit is made while holding the metadata client's lock object b, and
                    // apply() writes it to preferences asynchronously.
                    synchronized (configMetadataClient.b) {
                        configMetadataClient.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
                    }
                } else {
                    Exception exception = task.getException();
                    // A failed task with no exception writes nothing, so the stored status stays
                    // as it was.
                    if (exception != null) {
                        if (exception instanceof ThrottledException) {
                            com.google.firebase.remoteconfig.internal.b_2 configMetadataClient2 = configFetchHandler.h;
                            synchronized (configMetadataClient2.b) {
                                configMetadataClient2.a.edit().putInt("last_fetch_status", 2).apply();
                            }
                        } else {
                            com.google.firebase.remoteconfig.internal.b_2 configMetadataClient3 = configFetchHandler.h;
                            synchronized (configMetadataClient3.b) {
                                configMetadataClient3.a.edit().putInt("last_fetch_status", 1).apply();
                            }
                        }
                    }
                }
                return task;
        }
    }

}
