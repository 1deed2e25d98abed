/*
 * Wraps a (String) -> Unit lambda as a Function1 that forwards each string unchanged.
 */
package ui.support

class StringCallback(private val function: (String) -> Unit) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        function(p1)
    }
}
