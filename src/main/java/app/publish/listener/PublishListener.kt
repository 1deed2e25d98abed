package app.publish.listener

import app.diy.layer.DiyLayer

/**
 * A single-method callback that receives a DiyLayer or null, so a lambda can stand in for it.
 */
fun interface PublishListener {
    fun accept(diyLayer: DiyLayer?)
}
