package dispatch

object DispatchState {
    /**
     * Set once the main thread Handler's callback hook has been tried, whatever the outcome.
     */
    @JvmStatic
    var handlerHooked = false
}
