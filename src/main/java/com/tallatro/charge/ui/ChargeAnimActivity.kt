/*
 * Runs the charging animation full screen from o_2.chargeShow and closes itself on tap or through
 * the layout's end action. It also closes immediately when no data is available.
 */
package com.tallatro.charge.ui

import android.os.Bundle
import app.charge.widget.BaseWallpaperActivity
import app.ui.motion.ActionClickListener
import com.facebook.appevents.o_2
import com.tallatro.widget.ChargeAnimLayout

/**
 * An activity that displays charging wallpapers during power connection.
 */
class ChargeAnimActivity : BaseWallpaperActivity() {

    companion object {}

    lateinit var root: ChargeAnimLayout

    /**
     * root is assigned before the data check so onDestroy can release it even when the activity
     * finishes immediately, since reading an unset lateinit property would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        root = ChargeAnimLayout(this)
        setContentView(root)
        val data = o_2.chargeShow ?: finish().let { return }
        root.setOnClickListener(ActionClickListener { finish() })
        root.endAction = { finish() }
        root.setData(data)
        root.resumeAnimations()
    }

    override fun onDestroy() {
        root.releaseAnimations()
        super.onDestroy()
    }
}
