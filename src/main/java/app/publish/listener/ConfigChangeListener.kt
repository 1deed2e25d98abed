package app.publish.listener

/**
 * Told by a MakeConfig when a layer asks to be removed.
 */
fun interface ConfigChangeListener {
    fun onConfigChanged()
}
