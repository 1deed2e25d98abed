/*
 * Declares a generic one-method callback that receives a result which may be null.
 */
package app.callback

interface ResultCallback<T> {
    fun onResult(result: T?)
}
