/*
 * Wraps a show call as a Runnable that shows the handler's current ad in the given activity.
 */
package ads.scar;

import android.app.Activity;

public final class ShowAdRunnable implements Runnable {

	public final Activity activity;
	public final ScarAdHandler handler;

	public ShowAdRunnable(ScarAdHandler handler, Activity activity) {
		this.handler = handler;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// handler.ad is read when run, not when built, so it must be assigned by then.
		this.handler.ad.show(this.activity);
	}
}
