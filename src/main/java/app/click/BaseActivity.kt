/*
 * Base screen that builds its content view from createContentView, stays in ActivityStack from
 * onCreate to onDestroy, and runs initViews and then initData once the view is set. On destroy it
 * also passes disposables to ViewUtils.clear.
 */
package app.click

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.dispatch.ViewUtils

abstract class BaseActivity: AppCompatActivity() {
    val tag: String = this::class.java.simpleName
    val TAG: String get() = tag
    lateinit var appContext: Context
        private set

    protected val disposables = arrayListOf<Any>()
    protected abstract fun initViews()
    protected abstract fun initData()
    protected abstract fun createContentView(): View

    val isAtLeastResumed: Boolean
        get() = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /**
     * Because the function is inline, a return inside block returns from the enclosing function.
     */
    inline fun runIfNotFinishing(block: () -> Unit) {
        if (isFinishing) return
        block()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // createContentView runs before appContext is assigned, so reading appContext there throws
        // the lateinit error.
        setContentView(createContentView())
        ActivityStack.activities.add(this)
        appContext = applicationContext
        initViews()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.activities.remove(this)
        ViewUtils.clear(disposables)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Final, so subclasses cannot override onRestart.
     */
    final override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }
}
