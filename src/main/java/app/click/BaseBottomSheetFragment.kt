/*
 * Bottom sheet base whose view comes from createView, with onViewReady as the hook that runs once
 * the view exists. Most lifecycle callbacks are final and only call super, which leaves createView
 * and onViewReady as the main extension points. Objects in disposables go to ViewUtils.clear when
 * the view is destroyed, not when the fragment is.
 */
package app.click

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.dispatch.ViewUtils

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    protected val disposables = arrayListOf<Any>()
    protected abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View
    protected open fun onViewReady() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * savedInstanceState is not passed on, so createView cannot restore state from it.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewReady runs after super.onViewCreated, so the view is already attached to the
        // fragment.
        onViewReady()
    }

    final override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    final override fun onPause() {
        super.onPause()
    }

    final override fun onStop() {
        super.onStop()
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        ViewUtils.clear(disposables)
    }

    final override fun onDetach() {
        super.onDetach()
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }
}
