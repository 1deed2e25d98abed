// Stand-in for the Facebook SDK (not served): the SDK's feature names and the class prefixes that belong to each.
package com.facebook.internal

object FeatureManager {
    val featureMapping: MutableMap<Feature, Array<String>> = HashMap()

    enum class Feature {
        Unknown, AAM, CodelessEvents, CloudBridge, ErrorReport, AnrReport, PrivacyProtection, SuggestedEvents,
        RestrictiveDataFiltering, IntelligentIntegrity, EventDeactivation, OnDeviceEventProcessing, IapLogging,
        Monitoring;

        /** The preference key a feature's state is kept under. */
        val persistKey: String
            get() = "feature_$name"
    }
}
