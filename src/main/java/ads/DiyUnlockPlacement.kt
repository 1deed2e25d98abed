/*
 * Full-screen placement keyed "diy_unlock" whose isEnabled override always returns false.
 */
package ads

object DiyUnlockPlacement : FullScreenPlacement("diy_unlock") {
  override fun isEnabled(): Boolean {
    return false
  }
}
