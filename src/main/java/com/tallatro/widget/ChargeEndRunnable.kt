package com.tallatro.widget

/**
 * Runs after the charge layout has faded out: tells its owner the show has ended.
 */
class ChargeEndRunnable(private val view: ChargeAnimLayout, private val kind: Int) : Runnable {
    override fun run() {
        view.endAction?.invoke()
    }
}
