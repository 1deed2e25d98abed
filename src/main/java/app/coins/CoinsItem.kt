package app.coins

/** A row of the coins center list. */
sealed interface CoinsItem
