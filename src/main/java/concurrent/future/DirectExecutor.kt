/*
 * Executor that runs each command immediately on the calling thread, so any exception propagates
 * to the caller.
 */
package concurrent.future

import java.util.concurrent.Executor

internal enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        command.run()
    }

    override fun toString() = "DirectExecutor"
}
