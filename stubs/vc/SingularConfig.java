// Stand-in for the Singular analytics SDK (not served; the app names its package vc): the start-up settings.
package vc;

public final class SingularConfig {
    public String facebookAppId;

    @Override
    public String toString() {
        return "SingularConfig(facebookAppId=" + facebookAppId + ")";
    }
}
