package com.telnevio.lovecollagevalentineday;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Preferences, the store page and the ad strip of every screen. The ad calls (AdMobBanner,
 * AdMobBanner1, RevMobBanner, RevMobFullPageAd) are stand-ins: no ad network is reached, a banner
 * is a plain view with the word "Ad" and the full-page ad shows nothing.
 */
public class AdClass {

	private LinearLayout strip;

	/** Stores an int under key in the app's preferences. */
	public void sharedPrefepenceAcepting(Context context, int value, String key) {
		preferences(context).edit().putInt(key, value).commit();
	}

	/** Reads the int stored under key, or 0 when none is stored. */
	public int sharedPrefepenceReturning(Context context, String key) {
		return preferences(context).getInt(key, 0);
	}

	private SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	/** Opens the app's page in the store. */
	public void rateMe(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}

	/** The strip that the caller adds to its screen and that the banner goes into. */
	public LinearLayout layout_strip(Activity activity) {
		strip = new LinearLayout(activity);
		strip.setGravity(Gravity.CENTER);
		return strip;
	}

	public void AdMobBanner(Activity activity) {
		banner(activity);
	}

	public void AdMobBanner1(Activity activity) {
		banner(activity);
	}

	public void RevMobBanner(Activity activity) {
		banner(activity);
	}

	public void RevMobFullPageAd(Activity activity) {
	}

	private void banner(Activity activity) {
		TextView ad = new TextView(activity);
		ad.setText("Ad");
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.DKGRAY);
		ad.setGravity(Gravity.CENTER);
		ad.setPadding(0, 12, 0, 12);
		strip.addView(ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}
