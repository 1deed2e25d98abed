// Stand-in for Unity Ads' SCAR rewarded loader (not served): loads an AdMob rewarded ad and reports to the Unity handler.
package ads.scar.loader;

import ads.scar.ScarAdapterConfig;
import ads.scar.cache.CachedAd;
import ads.scar.common.AdLoadListener;
import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import scarmodel.AdInfo;
import scarmodel.ScarAd;

public final class ScarRewardedAdHandlerLoader implements ScarAd {
    private final Context context;
    private final AdInfo adInfo;
    private final ScarRewardedAdHandler handler;
    private RewardedAd ad;

    /**
     * This stub takes the cached query info and the adapter config but never keeps them, so load()
     * sends a plain request for the ad unit. Unity's SCAR adapter builds its request from the
     * signalled query info.
     */
    public ScarRewardedAdHandlerLoader(Context context, CachedAd cachedAd, AdInfo adInfo, ScarAdapterConfig config, ScarRewardedAdHandler handler) {
        this.context = context;
        this.adInfo = adInfo;
        this.handler = handler;
    }

    public void load(final AdLoadListener listener) {
        RewardedAd.load(context, adInfo.adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd loaded) {
                ad = loaded;
                listener.onAdLoaded();
                handler.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                handler.onAdFailedToLoad(error.getCode(), error.getMessage());
            }
        });
    }

    @Override
    public void show(Activity activity) {
        if (ad == null) {
            handler.onAdFailedToLoad(0, "Cannot show ad that is not loaded for placement " + adInfo.placement);
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                handler.onAdOpened();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                handler.onAdClosed();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                handler.onAdClosed();
            }
        });
        ad.show(activity, reward -> handler.onUserEarnedReward());
    }
}
