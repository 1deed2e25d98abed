/*
 * Reads the cached DIY wallpaper list from diy_resources.json in the "diy" files subdirectory. It
 * parses the text with the source's Gson into a DiyConfig and returns that config's resources.
 */
package app.diy.resource

import app.util.AppUtils
import com.tallatro.wallpaper.data.model.diy.DiyConfig
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import java.io.File

class CacheDiyListLoader(private val source: DiyResourceImpl) {

  fun load(): List<DiyWallpaper> {
    try {
      val fileName = "diy_resources.json"
      val file = File(app.util3.AppUtils.getFilesSubdir("diy"), fileName)
      if (!file.exists()) {
        return emptyList()
      }

      val text = AppUtils.readFileText(file)
      if (text.isEmpty()) {
        return emptyList()
      }
      val config = source.gson.fromJson(text, DiyConfig::class.java)
      val resources = config?.resources
      return if (resources.isNullOrEmpty()) {
        emptyList()
      } else resources
    } catch (e: Exception) {
      // A missing or empty file, a null config, null or empty resources, and any read or parse
      // exception all end in an empty list.
      e.printStackTrace()
      return emptyList()
    }
  }
}
