/*
 * Shows a centered, transparent dialog that dismisses itself once the device has been turned about
 * 30 degrees on any axis, as measured by the gyroscope. The sensor manager and gyroscope are
 * looked up in onViewCreated. The listener is registered in onResume and removed in onPause.
 * onSensorChanged adds up rotation between successive events. onStart sets up the window:
 * transparent, not dimmed, wrap-content, centered, and cancelable by tapping outside. show
 * attaches a "source" argument and hands the fragment to showDialogSafely.
 */
package app.dialogs

import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.LinearRootBinding as FragmentGuideParallaxBinding
import com.tallatro.wallpaper.misc.util.autoCleared
import app.analytics.dismissDialogSafely
import app.analytics.AnalyticsEvents.showDialogSafely

class ParallaxLiveHelper : DialogFragment(), SensorEventListener {
    private var binding by autoCleared<FragmentGuideParallaxBinding>()
    private var sensor: Sensor? = null
    private var sensorManager: SensorManager? = null
    /**
     * Zero means no earlier gyroscope event has been seen, so the next event only records its time
     * and adds no rotation.
     */
    private var lastTimestamp = 0L
    /**
     * Rotation summed so far about x, y and z, in radians. It is not reset in onPause, so rotation
     * made before a pause still counts after resuming.
     */
    private var angles = DoubleArray(3)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = FragmentGuideParallaxBinding.inflate(inflater, container, false)
        return binding.root;
    }

    companion object {
        fun show(fm: FragmentManager) {
            val args = Bundle()
            args.putString("source", "")
            val fragment = ParallaxLiveHelper()
            fragment.arguments = args
            showDialogSafely(fragment, fm, "ParallaxGuideFragment")
        }
    }

    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(this)
        lastTimestamp = 0L
    }

    override fun onResume() {
        super.onResume()
        // A null sensor, for example on a device without a gyroscope, means nothing is registered
        // and the dialog stays open until cancelled.
        sensor?.let { sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_GYROSCOPE) {
            // Skipping the first event after onPause reset lastTimestamp keeps the time spent
            // paused from being counted as one long interval.
            if (lastTimestamp != 0L) {
                // Integrate angular speed over the elapsed nanoseconds; dismiss once an axis has turned 30 degrees
                val dT: Float = (event.timestamp - lastTimestamp) * 1e-9f
                angles[0] += event.values[0] * dT
                angles[1] += event.values[1] * dT
                angles[2] += event.values[2] * dT

                val dxr = Math.toDegrees(angles[0])
                val dyr = Math.toDegrees(angles[1])
                val dzr = Math.toDegrees(angles[2])
                // Only positive sums are compared. Turning steadily at 1 rad/s about x reaches 30
                // degrees (about 0.524 rad) after roughly 0.52 s, while turning the opposite way
                // never does.
                if (dxr >= 30 || dyr >= 30 || dzr >= 30) {
                    dismissDialogSafely()
                }
            }
            // The timestamp is updated on every gyroscope event, so each step covers only the gap
            // since the previous event.
            lastTimestamp = event.timestamp
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setOnCancelListener {
                it.dismiss()
            }
        }
        dialog?.window?.let {
            // The transparent background together with a dimAmount of 0 leaves only the inflated
            // layout visible over the screen.
            it.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.transparent)))
            val params = it.attributes
            params.dimAmount = 0f
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            it.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This may return null, in which case both sensorManager and sensor stay null and no
        // listener is ever registered.
        val sensorManager: SensorManager? = requireActivity().getSystemService()
        this.sensorManager = sensorManager
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    }
}
