/*
 * Loading contract for two ad formats; each call gets the Android context, the ad's AdInfo and the
 * handler for that format.
 */
package ads.scar;

import android.content.Context;

import scarmodel.AdInfo;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public interface ScarAdLoader {
	void loadInterstitial(Context context, AdInfo info, ScarInterstitialAdHandler handler);
	void loadRewarded(Context context, AdInfo info, ScarRewardedAdHandler handler);
}
