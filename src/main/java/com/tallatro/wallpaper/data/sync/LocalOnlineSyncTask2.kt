/*
 * Two-way sync of single values: the subclass reads both sides and decides in diff what each side
 * should receive. Both sync calls always run, so a subclass must skip a no-op value itself, as the
 * coins task does with -1.
 */
package com.tallatro.wallpaper.data.sync

abstract class LocalOnlineSyncTask2<L, O> : SyncTask {

    companion object {
        private const val TAG = "Sync/LocalOnlineTask2"
    }

    final override suspend fun sync() {
        val local = getLocalData()
        val online = getOnlineData()
        val (diffLocal, diffOnline) = diff(local, online)
        syncToLocal(diffLocal)
        syncToOnline(diffOnline)
    }

    abstract suspend fun getLocalData(): L

    abstract suspend fun getOnlineData(): O

    abstract suspend fun diff(local: L, online: O): Pair<L, O>

    abstract suspend fun syncToLocal(local: L)

    abstract suspend fun syncToOnline(online: O)
}
