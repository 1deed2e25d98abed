/*
 * Looks up Throwable's addSuppressed and getSuppressed by reflection once, when the holder object
 * is first used, and attaches a suppressed exception only if the lookup succeeded.
 */
package util.throwable

import java.lang.reflect.Method
import util.random.RandomBase
import util.random.ThreadLocalRandomImpl

@Suppress("unused")
open class ThrowableHelper {
    open fun createStrategy(): RandomBase {
        return ThreadLocalRandomImpl()
    }

    private object SuppressedMethodHolder {
        private val methods: Array<Method> = Throwable::class.java.methods

        val addSuppressedMethod: Method? = methods.firstOrNull {
            it.name == "addSuppressed" &&
                    it.parameterTypes.size == 1 &&
                    it.parameterTypes[0] == Throwable::class.java
        }

        val getSuppressedMethod: Method? = methods.firstOrNull { it.name == "getSuppressed" }
    }

    /**
     * Calls `Throwable.addSuppressed` through reflection when that method is available.
     */
    open fun addSuppressedSafe(cause: Throwable, exception: Throwable) {
        // If no method was found the call is skipped; exceptions thrown by invoke still propagate.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }
}
