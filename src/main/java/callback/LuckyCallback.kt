package callback

/** Told the lucky screen's state after its ad (2: retry the spin). */
interface LuckyCallback {
    fun onLuckyCallback(state: Any?)
}
