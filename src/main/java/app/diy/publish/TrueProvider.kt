/*
 * A function object that always returns true, typed as Any.
 */
package app.diy.publish

object TrueProvider : () -> Any {
  override operator fun invoke(): Any = true
}
