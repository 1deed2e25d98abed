/*
 * Ad lifecycle callbacks: loaded, failed with a code and message, opened and closed.
 */
package ads.scar;

public interface AdEventListener {
	void onAdClosed();

	void onAdFailedToLoad(int errorCode, String err);

	void onAdLoaded();

	void onAdOpened();
}
