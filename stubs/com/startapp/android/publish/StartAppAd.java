/*
 * Stand-in for the StartApp interstitial ad, which is not served: it shows no ad and reaches no
 * network.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
