/*
 * AbstractRandom whose generator is fetched from a per-instance ImplStorage on every call.
 */
package util.random

class ThreadLocalRandomImpl() : AbstractRandom() {
    private val implStorage: ImplStorage = ImplStorage()

    override fun getRandom(): java.util.Random {
        return implStorage.get()
    }
}
