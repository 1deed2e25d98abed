/*
 * Holds named marker symbols used as fixed state values; each field is one object created once, so
 * every reader sees the same symbol.
 */
package app.core

import markers.MarkerInterface
import symbols.NamedSymbol

object ChannelSignals : MarkerInterface {
    @JvmField val emptyState = NamedSymbol("EMPTY")
    @JvmField val offerSuccessState = NamedSymbol("OFFER_SUCCESS")
    @JvmField val offerFailedState = NamedSymbol("OFFER_FAILED")
    @JvmField val pollFailedState = NamedSymbol("POLL_FAILED")
    @JvmField val enqueueFailedState = NamedSymbol("ENQUEUE_FAILED")
    @JvmField val onCloseHandlerInvokedState = NamedSymbol("ON_CLOSE_HANDLER_INVOKED")
}
