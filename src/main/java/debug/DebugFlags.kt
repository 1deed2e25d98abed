package debug

/**
 * The debug switch, off unless the app turns it on. Callers read it under several names.
 */
object DebugFlags {
    @JvmStatic
    var enabled = false
    val DEBUG get() = enabled
    val debug get() = enabled
    val isDebug get() = enabled
    val loggingEnabled get() = enabled
}
