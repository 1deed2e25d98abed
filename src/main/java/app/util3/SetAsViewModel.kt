package app.util3

import android.os.Bundle

/**
 * Where a module writes its own events; AppUtils logs them under the "ad" category.
 */
interface SetAsViewModel {
    fun logEvent(event: String, params: Bundle?)
}
