/*
 * Shows a charge pack animation by passing the item to an asynchronous loader and applying the
 * loaded result only while the view is attached. Callers set onLoaded and onError before setData;
 * releaseAnimations clears these and the loader's callbacks so that late results are dropped.
 */
package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.widget.ChargeAnimLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.setas.ChargePackItemLoader
import app.setas.loadChargePack

/**
 * Description: charge pack effect layout
 */

class ChargePackLayout(context: Context, attrs: AttributeSet?) :
    ChargeAnimLayout(context, attrs, 0) {

    private var data: ChargePackItem? = null
    var onLoaded: (() -> Unit)? = null
    var onError: (() -> Unit)? = null
    private val loadTask = ChargePackItemLoader()

    override fun releaseAnimations() {
        onLoaded = null
        onError = null
        loadTask.onLoaded = null
        loadTask.onFailure = null
        super.releaseAnimations()
    }

    fun setData(data: ChargePackItem) {
        // The same item is already applied, so success is reported again without reloading.
        if (this.data == data) {
            onLoaded?.invoke()
            return
        }
        loadTask.apply {
            onLoaded = {
                if (isAttachedToWindow) {
                    this@ChargePackLayout.setData(it)
                    // The item is recorded only after success, so a failed or detached load makes
                    // the next call with it load again.
                    this@ChargePackLayout.data = data
                    this@ChargePackLayout.onLoaded?.invoke()
                }
            }
            // onError is captured at call time, so assigning it later does not reach a load
            // already started.
            onFailure = onError
        }
        CoroutineScope(Dispatchers.Main + loadTask.job + loadTask.exceptionHandler)
            .launch(block = loadChargePack(data, context, loadTask))
    }
}
