package com.facebook.appevents

import android.content.Context
import charge.anim.ChargeAnimLauncher

/**
 * A task posted on the main handler; kind selects the case.
 */
class f_2(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Power connected on a locked, lit screen: the full-screen charging animation opens.
            11 -> ChargeAnimLauncher.launch(target as Context)
        }
    }
}
