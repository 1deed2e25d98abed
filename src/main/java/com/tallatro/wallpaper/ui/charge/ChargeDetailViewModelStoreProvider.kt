/*
 * Supplies the activity's own ViewModelStore as a lambda, so ViewModelLazy scopes
 * ChargeDetailViewModel to that activity.
 */
package com.tallatro.wallpaper.ui.charge

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ChargeDetailViewModelStoreProvider(
    private val componentActivity: ComponentActivity,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return componentActivity.viewModelStore
    }
}
