/*
 * Fragment base that builds its view through createView and then, on each view creation, runs
 * initData with the saved state, initViews and onShown in that order. onShown runs again whenever
 * the fragment is unhidden, so it covers both the first display and later show toggles.
 * disposables go to ViewUtils.clear in onDestroyView.
 */
package app.click

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.dispatch.ViewUtils

abstract class BaseFragment : Fragment() {
    val TAG: String = this::class.java.simpleName
    protected val disposables = arrayListOf<Any>()

    fun runIfDestroyed(block: () -> Unit) {
        if (!isAdded) {
            return
        }
        // DESTROYED is the lowest lifecycle state, so this check passes in every state and block
        // runs whenever the fragment is added.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.DESTROYED)) {
            return
        }
        block()
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createView(inflater, container)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs before initViews, so views can be set up from the data loaded here.
        initData(savedInstanceState)
        initViews()
        onShown()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    final override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    final override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ViewUtils.clear(disposables)
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) { onShown() }
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View
    abstract fun initData(savedInstanceState: Bundle?)
    abstract fun initViews()
    protected open fun onShown() {}
}
