// Stand-in for Unity Ads' SCAR ad (not served): a loaded full-screen ad that can be shown.
package scarmodel;

import android.app.Activity;

public interface ScarAd {
    void show(Activity activity);
}
