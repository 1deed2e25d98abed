package com.tallatro.wallpaper.data.model.puzzle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The puzzle props store: store type 1 sells hints, store type 2 lives.
 */
@Keep
@Parcelize
data class JalviFen(
    val hint: List<StoreItem>? = null,
    val life: List<StoreItem>? = null
) : Parcelable {

    /** The first item of the given type in the store type's list. */
    fun findStoreTypeItem(storeType: Int, itemType: Int): StoreItem? {
        val items = if (storeType == 2) life else hint
        return items?.firstOrNull { it.type == itemType }
    }

    fun clearAllLoading() {
        hint?.forEach { it.loading = false }
        life?.forEach { it.loading = false }
    }
}
