// Stand-in for the Facebook SDK (not served): the callback manager; the stand-in login and share finish without
// an activity result, so none is pending here.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

public final class CallbackManagerImpl implements CallbackManager {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
