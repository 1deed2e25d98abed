package app.click

import android.view.View
import androidx.viewbinding.ViewBinding

abstract class BindingActivity<Bind: ViewBinding> : BaseActivity() {

    private var binding: Bind? = null
    protected abstract fun inflateBinding(): Bind

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    /**
     * Runs once from BaseActivity.onCreate; viewBinding is usable from initViews on and throws if
     * read earlier.
     */
    final override fun createContentView(): View {
        binding = inflateBinding()
        viewBinding = binding!!
        return viewBinding.root
    }

    protected lateinit var viewBinding: Bind
        private set
}
