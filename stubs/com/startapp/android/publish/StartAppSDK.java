/*
 * Stand-in for the StartApp ad SDK, which is not served: init does nothing and no ad network is
 * reached.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
