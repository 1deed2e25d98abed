/*
 * Coroutine exception handler that forwards uncaught exceptions to AppSetupHelper.reportException;
 * one shared instance can be added to any coroutine context.
 */
package app.wallpaper.util

import app.core.AppSetupHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Using CoroutineExceptionHandler as the key lets the coroutine machinery find this element in a
 * context.
 */
class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppSetupHelper.reportException(exception)
    }

    companion object {
        val instance = LoggingExceptionHandler()
    }
}
