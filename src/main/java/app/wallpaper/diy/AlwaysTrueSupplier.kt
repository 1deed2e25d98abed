/*
 * Parameterless callback whose result is always true.
 */
package app.wallpaper.diy

object AlwaysTrueSupplier : () -> Boolean {

    override fun invoke(): Boolean {
        return true
    }
}
