/*
 * Wraps a value with a mutable flag so the value is handled only once.
 */
package ui.viewmodel

class SingleEvent<T>(val content: T) {

    var hasBeenHandled = false
}
