package app.click

import android.view.View
import androidx.viewbinding.ViewBinding

abstract class BindingActivity<Bind: ViewBinding> : BaseActivity() {

    protected abstract fun inflateBinding(): Bind

    /**
     * Runs once from BaseActivity.onCreate; viewBinding is usable from initViews on and throws if
     * read earlier.
     */
    final override fun createContentView(): View {
        viewBinding = inflateBinding()
        return viewBinding.root
    }

    lateinit var viewBinding: Bind
        private set

    /** The same binding, under the name screens and hubs read it by. */
    val binding: Bind get() = viewBinding

    /** viewBinding for Kotlin callers (Java reads it through viewBinding's getter). */
    @JvmName("requireViewBinding")
    fun getViewBinding(): Bind = viewBinding

    /** viewBinding as the binding type the caller names. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("requireViewBindingAs")
    fun <T : ViewBinding> getViewBinding(): T = viewBinding as T
}
