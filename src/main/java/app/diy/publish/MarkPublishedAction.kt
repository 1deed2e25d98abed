/*
 * A callback that sets a DiyWallpaper's publishState to 2 and stores the given key on it.
 */
package app.diy.publish

import com.tallatro.wallpaper.data.model.diy.DiyWallpaper

class MarkPublishedAction(private val key: String) : (DiyWallpaper) -> Unit {
  override operator fun invoke(it: DiyWallpaper) {
    it.publishState = 2
    it.key = key
  }
}
