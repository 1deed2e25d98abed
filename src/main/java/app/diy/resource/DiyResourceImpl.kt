/*
 * Keeps the DIY wallpaper list in memory, loaded from a JSON file on first query, and writes each
 * change to disk before swapping it into the cache. insert, delete and update share one Mutex. A
 * call that finds it locked returns -1 at once instead of waiting, and a successful write returns
 * 1. Each write rebuilds the full list from queryAll, saves it through saveListToCache, and calls
 * replaceCache only if that save succeeds.
 */
package app.diy.resource

import com.google.gson.GsonBuilder
import com.tallatro.wallpaper.data.model.DiyWallpaperJsonDeserializer
import com.tallatro.wallpaper.data.model.DiyWallpaperJsonSerializer
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.diy.appendDiyWallpaperData
import com.tallatro.wallpaper.data.model.diy.generateDiyConfig
import app.util3.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import java.io.File

class DiyResourceImpl {
    /**
     * Built on first use, with both a serializer and a deserializer registered for DiyWallpaper.
     */
    val gson by lazy {
        GsonBuilder().registerTypeAdapter(
            DiyWallpaper::class.java,
            DiyWallpaperJsonSerializer(),
        )
        .registerTypeAdapter(
            DiyWallpaper::class.java,
            DiyWallpaperJsonDeserializer(),
        ).create()
    }
    private val mutexOwner = Any()
    private val mutex = Mutex()
    private val cache = mutableListOf<DiyWallpaper>()
    suspend fun insert(
        indexOfTop: Int,
        data: DiyWallpaper
    ): Int {
        // Another write is in progress
        if(mutex.isLocked){
            return -1
        }
        mutex.lock(mutexOwner)
        return try {
            var result = false

            // Removing equal items first makes inserting an existing wallpaper a move rather than
            // a duplicate. For example, inserting B into [A,B,C] with -1 gives [A,C,B].
            val nLst = queryAll().toMutableList()
            nLst.removeAll {
                it == data
            }

            appendDiyWallpaperData(data)

            // -1 appends, 1 puts the item on top, any other valid index inserts there
            when{
                indexOfTop == -1 -> {
                    result = nLst.add(data)
                }
                indexOfTop == 1 -> {
                    nLst.add(0,data)
                    result = true
                }
                // Indices are checked after the removal. With three items left, 0 to 2 are
                // accepted, while 3 matches no case and leads to -1.
                indexOfTop in nLst.indices -> {
                    nLst.add(indexOfTop,data)
                    result = true
                }
            }

            if(!result){
                // Returning from inside try still runs finally, so the mutex is released.
                return -1
            }

            if(!saveListToCache(nLst)){
                return -1
            }
            replaceCache(nLst)

            1
        }finally {
            mutex.unlock(mutexOwner)
        }
    }

    suspend fun queryAllFiltered(
        predicate: (d: DiyWallpaper) -> Boolean
    ): List<DiyWallpaper> {
        return queryAll().filter(predicate)
    }

    suspend fun queryAll(): List<DiyWallpaper> {
        // An empty file leaves the cache empty, so every later query tries the load again.
        if(cache.isEmpty()){
            val nCache = withContext(Dispatchers.IO){
                CacheDiyListLoader(this@DiyResourceImpl).load()
            }
            if(nCache.isNotEmpty()){
                replaceCache(nCache)
            }
        }
        // Returns a copy, so callers cannot change the cache through the result.
        return cache.toList()
    }

    suspend fun delete(
        data: DiyWallpaper
    ): Int {
        if(mutex.isLocked){
            return -1
        }
        mutex.lock(mutexOwner)
        return try {

            // Removes every equal item. If none match, it still saves and returns 1.
            val nLst = queryAll().filter {
                it != data
            }

            if(!saveListToCache(nLst)){
                return -1
            }
            replaceCache(nLst)

            1
        }finally {
            mutex.unlock(mutexOwner)
        }
    }

    suspend fun saveListToCache(
        lst: List<DiyWallpaper>
    ): Boolean = withContext(Dispatchers.IO){
        // Write errors are printed and answered false; insert, delete and update then return -1.
        try {
            val fp = File(AppUtils.getFilesSubdir("diy"), "diy_resources.json")
            val genLst = gson.toJson(generateDiyConfig(lst))
            app.util.AppUtils.writeFileText(fp, genLst)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    suspend fun update(
        predicate: (d: DiyWallpaper) -> Boolean,
        action: (DiyWallpaper) -> Unit
    ): Int {
        if(mutex.isLocked){
            return -1
        }
        mutex.lock(mutexOwner)
        return try {

            val nLst = queryAll()
                .toMutableList()

            nLst.forEach {
                if (predicate(it)) {
                    // action changes the same objects that the cache holds, so the edits reach the
                    // cache even if the save then fails.
                    action(it)
                }
            }

            if(!saveListToCache(nLst)){
                return -1
            }
            replaceCache(nLst)

            1
        }finally {
            mutex.unlock(mutexOwner)
        }
    }

    fun replaceCache(lst: List<DiyWallpaper>) {
        cache.clear()
        cache.addAll(lst)
    }

}
