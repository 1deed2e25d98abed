package app.publish.listener

/**
 * Told when the selected layer of a make view changes.
 */
fun interface ActiveLayerChangedListener {
    fun onActiveLayerChanged()
}
