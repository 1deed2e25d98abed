package floatwindow

import java.util.concurrent.ConcurrentHashMap

object FloatRegistry {
  val managers = ConcurrentHashMap<String, FloatWindow>()

  /**
   * Returns null and shows nothing when no window is registered under the tag.
   */
  fun showFloat(tag: String?): Unit? = findManager(tag)?.show(true)

  /**
   * A null tag looks up the "default" key.
   */
  fun findManager(tag: String?): FloatWindow? = managers[tag ?: "default"]
}
