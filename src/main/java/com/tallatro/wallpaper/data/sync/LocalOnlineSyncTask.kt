/*
 * Two-way sync for lists: reads local data and then online data, and splits them into what each
 * side lacks using the subclass's has check. Each part is pushed only when it is not empty.
 */
package com.tallatro.wallpaper.data.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class LocalOnlineSyncTask<T> : SyncTask {

    companion object {
        private const val TAG = "Sync/LocalOnlineTask"
    }

    // Returns items only in right (to sync locally) and items only in left (to sync online).
    private suspend fun diff(left: List<T>, right: List<T>): Pair<List<T>, List<T>> {
        // Runs off the calling thread. For example, left [A, B] and right [B, C] give [C] for
        // local and [A] for online, and a missing item listed twice is added twice.
        return withContext(Dispatchers.Default) {
            val diffLocal: MutableList<T> = mutableListOf()
            val diffOnline: MutableList<T> = mutableListOf()

            right.forEach {
                if (!left.has(it)) {
                    diffLocal.add(it)
                }
            }

            left.forEach {
                if (!right.has(it)) {
                    diffOnline.add(it)
                }
            }

            diffLocal to diffOnline
        }
    }

    final override suspend fun sync() {
        // The two reads run one after the other, and if either throws, nothing is written to
        // either side.
        val localData = getLocalData()
        val onlineData = getOnlineData()
        val (diffLocal, diffOnline) = diff(localData, onlineData)
        if (diffLocal.isNotEmpty()) {
            syncToLocal(diffLocal)
        }
        if (diffOnline.isNotEmpty()) {
            syncToOnline(diffOnline)
        }
    }

    abstract suspend fun getLocalData(): List<T>

    abstract suspend fun getOnlineData(): List<T>

    abstract fun List<T>.has(t: T): Boolean

    abstract suspend fun syncToLocal(list: List<T>)

    abstract suspend fun syncToOnline(list: List<T>)
}
