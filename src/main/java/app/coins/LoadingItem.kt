/*
 * Singleton coins list entry marking a loading row; holds no data.
 */
package app.coins

internal object LoadingItem : CoinsItem
