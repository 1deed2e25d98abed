/*
 * Coins list entry showing a section header with its title.
 */
package app.coins

internal class HeaderItem(val title: String) : CoinsItem
