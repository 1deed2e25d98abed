/*
 * A process-wide key/value store used to hand values between screens. Reads remove the entry by
 * default, so each value is consumed once. For example, after put("source", "x"), getSource()
 * returns "x" and a second call returns "".
 */
package app.memory

import java.util.concurrent.ConcurrentHashMap

object MemoryCache {

    val cache = ConcurrentHashMap<String, Any>()

    fun put(key: String, value: Any): MemoryCache {
        cache[key] = value
        return this
    }

    fun getInt(key: String, defVal: Int = 0, remove: Boolean = true) = getAny<Int>(key, remove) ?: defVal

    fun getString(key: String, defValue: String = "", remove: Boolean = true) = getAny<String>(key, remove) ?: defValue

    fun <T> get(key: String, defVal: T? = null, remove: Boolean = true): T? = getAny(key, remove) ?: defVal

    @Suppress("UNCHECKED_CAST")
    fun <T> getAny(key: String, remove: Boolean): T? {
        // The value is fetched and then removed as two separate map operations, not as one atomic
        // step.
        return cache[key].also { if (remove) cache.remove(key) } as T?
    }

    fun getSource() = getString("source", "")
}
