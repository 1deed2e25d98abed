/*
 * Starts a sync each time the observed login value is true.
 */
package com.tallatro.wallpaper.data.sync

import androidx.lifecycle.Observer

class LoginSyncObserver : Observer<Boolean> {
    override fun onChanged(isLogin: Boolean) {
        if (isLogin) SyncManager.sync()
    }
}
