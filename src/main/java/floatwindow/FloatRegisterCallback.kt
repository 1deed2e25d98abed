/*
 * On a successful result it registers the manager in FloatRegistry under floatTag, which must be
 * non-null here. A failed result registers nothing.
 */
package floatwindow

import com.lzf.easyfloat.core.FloatWindow
import com.lzf.easyfloat.data.FloatConfig

class FloatRegisterCallback(val config: FloatConfig, val manager: FloatWindow) : FloatWindow.FloatWindowListener {
  override fun onResult(success: Boolean) {
    if (success) {
      FloatRegistry.managers[config.floatTag!!] = manager
    }
  }
}
