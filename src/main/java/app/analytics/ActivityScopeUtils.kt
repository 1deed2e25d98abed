package app.analytics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.util.showToast as toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import privacy.dialog.isEuRegion

/**
 * Scopes, deferred runs and the "source" (the screen or place a flow started from, sent with the
 * analytics events) that screens pass each other in extras and arguments.
 */
object ActivityScopeUtils {
    private const val KEY_SOURCE = "source"

    private val mainHandler = Handler(Looper.getMainLooper())

    // A view model's own scope, under the names callers use.
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun getScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun getViewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun getCoroutineScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun getLifecycleScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun showToast(context: Context, resId: Int) = toast(context, resId)

    @JvmStatic
    fun showToast(fragment: Fragment, resId: Int) = toast(fragment, resId)

    @JvmStatic
    fun putSource(intent: Intent, source: String?): Intent = intent.putExtra(KEY_SOURCE, source)

    @JvmStatic
    fun putSource(bundle: Bundle, source: String?) = bundle.putString(KEY_SOURCE, source)

    @JvmStatic
    fun putSourceExtra(intent: Intent, source: String?): Intent = putSource(intent, source)

    @JvmStatic
    fun putSourceArg(bundle: Bundle, source: String?) = putSource(bundle, source)

    /** The name and key of the place (a section, a banner) the flow started from, as the detail screens read them. */
    @JvmStatic
    fun putSourceExtras(intent: Intent, sourceName: String?, sourceKey: String?): Intent =
        intent.putExtra("source_name", sourceName).putExtra("source_key", sourceKey)

    /** The source in [bundle], "" when there is none. */
    @JvmStatic
    fun extractSource(bundle: Bundle?): String = bundle?.getString(KEY_SOURCE) ?: ""

    @JvmStatic
    fun extractSource(intent: Intent?): String = intent?.getStringExtra(KEY_SOURCE) ?: ""

    @JvmStatic
    fun getSource(intent: Intent?): String = extractSource(intent)

    @JvmStatic
    fun getSourceTag(bundle: Bundle?): String = extractSource(bundle)

    @JvmStatic
    fun getSourceTag(intent: Intent?): String = extractSource(intent)

    /** The source in [intent], else [default]. */
    @JvmStatic
    fun getStringExtra(intent: Intent, default: String): String = intent.getStringExtra(KEY_SOURCE) ?: default

    /** Runs [action] on the main thread's next pass, so it may find its screen gone. */
    @JvmStatic
    fun execute(action: () -> Unit) {
        mainHandler.post(action)
    }

    @JvmStatic
    fun runIfActive(action: () -> Unit) = execute(action)

    /** Runs [block] once the owner is resumed; it is dropped if the owner is destroyed first. */
    @JvmStatic
    fun runIfActive(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launchWhenResumed(block)

    @JvmStatic
    fun runWhenActive(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launchWhenResumed(block)

    /** Runs [block] once the owner is created; it is dropped if the owner is destroyed first. */
    @JvmStatic
    fun runIfAlive(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launchWhenCreated(block)

    @JvmStatic
    fun runWhenAttached(action: () -> Unit) = execute(action)

    @JvmStatic
    fun runWhenAttached(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launchWhenCreated(block)

    @JvmStatic
    fun runSafely(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launchWhenCreated(block)

    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Whether the privacy policy must be accepted before the splash tasks start (EU region). */
    @JvmStatic
    fun isConsentRequired(context: Context): Boolean = context.isEuRegion()
}
