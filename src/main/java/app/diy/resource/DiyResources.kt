/*
 * Wraps a DiyResourceImpl that is created on first use, so that no exception reaches the caller.
 * The Int-returning calls fall back to -1, and the query falls back to an empty list.
 */
package app.diy.resource

import com.tallatro.wallpaper.data.model.diy.DiyWallpaper

object DiyResources {

  private val dao by lazy { DiyResourceImpl() }

  suspend fun delete(resource: DiyWallpaper): Int {
    return runCatching {
      dao.delete(resource)
    }.getOrDefault(-1)
  }


  suspend fun insert(place: Int, resource: DiyWallpaper): Int {
    return runCatching {
      dao.insert(place, resource)
    }.getOrDefault(-1)
  }

  /**
   * An empty result may mean either that nothing matched or that the query threw, so callers
   * cannot tell the two apart.
   */
  suspend fun queryAll(filter: (DiyWallpaper) -> Boolean): List<DiyWallpaper> {
    return runCatching {
      dao.queryAllFiltered(filter)
    }.getOrDefault(emptyList())
  }

  /**
   * 更新本地壁纸数据
   * @param predicate 筛选
   * @param update 更新操作
   */
  suspend fun update(
    predicate: (DiyWallpaper) -> Boolean,
    update: (DiyWallpaper) -> Unit
  ): Int {
    return runCatching {
      dao.update(predicate, update)
    }.getOrDefault(-1)
  }
}
