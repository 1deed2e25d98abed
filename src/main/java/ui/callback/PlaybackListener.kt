/*
 * Contract for reporting item count and position and for receiving start, pause, resume, stop,
 * previous and next events.
 */
package ui.callback

interface PlaybackListener {
    fun getItemCount(): Int
    fun getPosition(): Int
    fun onStart()
    fun onPrevious()
    fun onPause()
    fun onNext()
    fun onResume()
    fun onStop()
}
