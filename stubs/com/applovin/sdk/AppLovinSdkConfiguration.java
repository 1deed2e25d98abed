// Stand-in for the AppLovin MAX SDK (not served): the configuration handed over once the SDK is initialised.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
