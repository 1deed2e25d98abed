// Stand-in for Unity Ads' SCAR interstitial loader (not served): loads an AdMob interstitial and reports to the Unity handler.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import scarmodel.AdInfo;
import scarmodel.ScarAd;

public final class ScarInterstitialAdHandlerLoader implements ScarAd {
    private final Context context;
    private final AdInfo adInfo;
    private final ScarInterstitialAdHandler handler;
    private InterstitialAd ad;

    /**
     * This stub takes the cached query info and the adapter config but never keeps them, so load()
     * sends a plain request for the ad unit. Unity's SCAR adapter builds its request from the
     * signalled query info.
     */
    public ScarInterstitialAdHandlerLoader(Context context, CachedAd cachedAd, AdInfo adInfo, ScarAdapterConfig config, ScarInterstitialAdHandler handler) {
        this.context = context;
        this.adInfo = adInfo;
        this.handler = handler;
    }

    public void load(final AdLoadListener listener) {
        InterstitialAd.load(context, adInfo.adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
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
        ad.show(activity);
    }
}
