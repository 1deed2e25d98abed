/*
 * Singleton coins list entry for a divider row; holds no data.
 */
package app.coins

internal object DividerItem : CoinsItem
