/*
 * Abstract base for format-specific loaders; concrete subclasses supply both load methods and
 * share the loaded-ads map, current ad, manager and config.
 */
package ads.scar;

import java.util.concurrent.ConcurrentHashMap;

import scarmanager.ScarAdManager;
import scarmodel.ScarAd;

public abstract class ScarAdHandler implements ScarAdLoader {

	public ConcurrentHashMap loadedAds = new ConcurrentHashMap();
	public ScarAd ad;
	public ScarAdManager manager;
	public ScarAdapterConfig config;

	/**
	 * Only config is set here; ad and manager stay null until assigned elsewhere.
	 */
	public ScarAdHandler(ScarAdapterConfig config) {
		this.config = config;
	}
}
