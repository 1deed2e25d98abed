/*
 * A no-argument Boolean callback that always returns true.
 */
package app.diy.choose

internal object TrueProvider : () -> Boolean {

  override fun invoke(): Boolean {
    return true
  }

}
