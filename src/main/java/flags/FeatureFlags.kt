package flags

/** Switches of shipped features, on unless turned off; while on, the coins center refreshes the balance on resume. */
object FeatureFlags {
    var enabled = true
}
