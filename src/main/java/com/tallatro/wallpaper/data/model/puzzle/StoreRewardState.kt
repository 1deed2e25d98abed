/*
 * Immutable record pairing a store type and position with a reward flag and an amount.
 */
package com.tallatro.wallpaper.data.model.puzzle

data class StoreRewardState(val storeType: Int, val position: Int, val reward: Boolean, val amount: Int) {
}
