package floatwindow

import com.lzf.easyfloat.core.FloatWindow
import java.util.concurrent.ConcurrentHashMap

object FloatRegistry {
  val managers = ConcurrentHashMap<String, FloatWindow>()

  /**
   * Removes the window registered under the tag at once (no exit animation) and unregisters it,
   * so the tag can show again; returns null and does nothing when no window is registered.
   */
  fun dismiss(tag: String?): Unit? = managers.remove(tag ?: "default")?.dismiss(true)

  /**
   * A null tag looks up the "default" key.
   */
  fun findManager(tag: String?): FloatWindow? = managers[tag ?: "default"]
}
