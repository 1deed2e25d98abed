/*
 * Holds an integer texture together with float tx and ty values as immutable data.
 */
package graphics.element

data class TextureElement(val texture: Int, val tx: Float, val ty: Float)
