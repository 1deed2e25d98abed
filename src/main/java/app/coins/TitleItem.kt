/*
 * Coins list title row pairing a text with a coin amount.
 */
package app.coins

internal class TitleItem(val title: String, val coins: Int) : CoinsItem
