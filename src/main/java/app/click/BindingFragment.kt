package app.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<Bind: ViewBinding> : BaseFragment() {
    /**
     * Non-null only between createView and onDestroyView.
     */
    var binding: Bind? = null
        protected set
    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Bind

    /** binding, for reads between createView and onDestroyView; throws outside them. */
    val viewBinding: Bind get() = binding!!

    final override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropped so a fragment kept on the back stack does not hold its old views.
        binding = null
        super.onDestroyView()
    }
}
