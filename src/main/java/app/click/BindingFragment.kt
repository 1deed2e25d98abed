package app.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<Bind: ViewBinding> : BaseFragment() {
    private var currentBinding: Bind? = null
    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Bind

    /**
     * Set only between createView and onDestroyView; reading it outside them throws.
     */
    val binding: Bind get() = currentBinding!!

    /** The same binding, under the other name screens read it by. */
    val viewBinding: Bind get() = binding

    final override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        currentBinding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropped so a fragment kept on the back stack does not hold its old views.
        currentBinding = null
        super.onDestroyView()
    }
}
