/*
 * Stateless singleton function that always returns true when invoked.
 */
package ui.userprofile

object TrueProvider : () -> Boolean{
    override fun invoke(): Boolean {
        return true
    }
}
