package handlers

/**
 * Thrown when the handler of an element that was never delivered fails; the handler's own
 * failure is the cause.
 */
class ElementHandlerException(message: String, cause: Throwable) : RuntimeException(message, cause)
