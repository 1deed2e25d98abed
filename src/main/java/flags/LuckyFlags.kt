package flags

/** Whether a lucky spin was started since the lucky screen last opened. */
object LuckyFlags {
    var spinStarted = false
}
