package app.base

/** The state of a request; Success carries its result. */
sealed class LoadingState<out T> {
    class Success<out T>(val result: T) : LoadingState<T>()
}
