/*
 * Receives integer progress updates and a cancel signal from an operation.
 */
package app.listener

interface ProgressListener {
    fun onCancel()

    fun onProgress(progress: Int)
}
