/*
 * Turns accelerometer readings into impulses for the simulation through impulseListener, with
 * updates registered at the UI rate between start and stop.
 */
package app.physics2

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

internal class TiltSensorListener(private val sensorManager: SensorManager) : SimulationController(), SensorEventListener {
    private val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private var registered = false

    override fun start() {
        // The flag keeps repeated start calls from registering twice; stop clears it
        // unconditionally.
        if (registered) {
            return
        }
        registered = true
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
    }

    override fun stop() {
        sensorManager.unregisterListener(this)
        registered = false
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Only accelerometer events trigger an impulse; x is negated and y doubled, so x = 3, y =
        // 4 sends (-3, 8).
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val x = event.values[0]
            val y = event.values[1]
            // 触发器
            impulseListener?.invoke(-x, y * 2F)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }
}
