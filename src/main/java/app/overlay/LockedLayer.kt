/*
 * Wraps a layer so that it always reports itself as not visible.
 */
package app.overlay

import sticker.Sticker

class LockedLayer(layer: Sticker) : LayerWrapper(layer) {
    override val isVisible: Boolean get() = false
}
