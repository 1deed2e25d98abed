// Stand-in for Unity Ads' SCAR adapter configuration (not served): passed to every handler, no settings of its own.
package ads.scar;

public final class ScarAdapterConfig {
}
