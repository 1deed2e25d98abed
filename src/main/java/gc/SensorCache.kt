package gc

/**
 * Whether the device has a gyroscope, looked up once; null until then.
 */
object SensorCache {
    var hasGyroscope: Boolean? = null
}
