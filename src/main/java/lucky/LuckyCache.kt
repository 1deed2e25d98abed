package lucky

/**
 * JvmField exposes this list to Java as a plain static field. Its entries may be null.
 */
internal object LuckyCache {
    @JvmField
    val cache: ArrayList<Any?> = ArrayList<Any?>()
}
