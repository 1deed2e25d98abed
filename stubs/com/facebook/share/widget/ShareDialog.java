// Stand-in for the Facebook SDK's share dialog (not served): showing it completes the share with success, on the
// main thread.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

public final class ShareDialog {
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    /** content: the share content (a link, photos or a video). */
    public void show(Object content) {
        Log.d("ShareDialog", "share (stand-in) " + content);
        new Handler(Looper.getMainLooper()).post(() -> {
            FacebookCallback<Sharer.Result> c = callback;
            if (c != null) {
                c.onSuccess(new Sharer.Result(null));
            }
        });
    }
}
