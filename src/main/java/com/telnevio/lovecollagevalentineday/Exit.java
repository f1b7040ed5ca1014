/*
 * Shows the app's closing screen. On creation it may forward once to Page1, and it offers a rate
 * dialog until the user taps rate. It then chooses between an online layout with ad views and an
 * offline layout. Connectivity is checked only here in onCreate, so the chosen layout stays until
 * the activity is recreated. Both layouts carry preview, home and exit buttons with the same
 * targets, and the StartApp ad object is kept in step with the activity through onPause and
 * onResume.
 */
package com.telnevio.lovecollagevalentineday;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import mobmatrix.categoryappwall.MMSDK.AppStatus;
import mobmatrix.categoryappwall.MMSDK.StartAppWall.CategoryStartAppWall;

public class Exit extends Activity {
	/**
	 * Built with the activity as its context; this class uses it only to receive the pause and
	 * resume calls below.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	AdClass ads = new AdClass();
	LinearLayout layout_ad, strip_ad;
	SharedPreferences pref;
	boolean isfirest = true;
	CategoryStartAppWall csa = new CategoryStartAppWall();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.exit);

		// A stored "onetime" value of 1 is overwritten with 2 before Page1 starts, so this
		// redirect happens on one creation only, unless something sets the value back to 1.
		if (ads.sharedPrefepenceReturning(Exit.this, "onetime") == 1) {
			new AdClass().sharedPrefepenceAcepting(Exit.this, 2, "onetime");
			startActivity(new Intent(getApplicationContext(), Page1.class));
		}
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Window w = getWindow();
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			w.setStatusBarColor(getResources().getColor(R.color.headingcolor));
		}
		pref = PreferenceManager.getDefaultSharedPreferences(Exit.this);
		// Defaults to true, so the dialog appears on every creation until the rate button stores
		// false; closing the dialog with the close button stores nothing.
		isfirest = pref.getBoolean("RATEME", true);
		if (isfirest) {
			customDailog();
		}

		// Only one of with_internet and without_internet is made visible, so exactly one button
		// set is usable.
		if (AppStatus.getInstance(this).isOnline()) {

			findViewById(R.id.with_internet).setVisibility(View.VISIBLE);
			findViewById(R.id.without_internet).setVisibility(View.INVISIBLE);

			// The wall helper is set up before its recycler view is requested and added into the
			// recyclerView_layout container.
			csa.ReligiousAppWall(Exit.this);
			layout_ad = (LinearLayout) findViewById(R.id.recyclerView_layout);
			strip_ad = csa.layout_recycle(Exit.this);
			layout_ad.addView(strip_ad);

			LinearLayout layout = (LinearLayout) findViewById(R.id.admobAD);
			LinearLayout strip = ads.layout_strip(Exit.this);
			layout.addView(strip);
			ads.RevMobBanner(Exit.this);
		} else {
			layout_ad = (LinearLayout) findViewById(R.id.recyclerView_layout);

			// GONE, not INVISIBLE, so the empty ad container takes no space in the offline layout.
			layout_ad.setVisibility(View.GONE);
			findViewById(R.id.with_internet).setVisibility(View.INVISIBLE);
			findViewById(R.id.without_internet).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.preview).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// CLEAR_TOP plus REORDER_TO_FRONT reuse an existing PreviewClass instance in the
				// task instead of stacking a new one.
				Intent i = new Intent(getApplicationContext(), PreviewClass.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
								Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(i);
				// Only the online preview button requests the full-page ad; its offline twin at
				// preview1 does not.
				ads.RevMobFullPageAd(Exit.this);
			}
		});
		findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent iz = new Intent(getApplicationContext(), Page1.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
								Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(iz);

			}
		});
		findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Buttons of the offline layout
		findViewById(R.id.preview1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), PreviewClass.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
								Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(i);
			}
		});
		findViewById(R.id.home1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent iz = new Intent(getApplicationContext(), Page1.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
								Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(iz);
			}
		});
		findViewById(R.id.exit1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Builds the rate prompt from the dialogbox layout on a transparent window background.
	 */
	public void customDailog() {
		final Dialog dialog = new Dialog(Exit.this);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialogbox);

		View closedialog = dialog.findViewById(R.id.close);
		closedialog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});
		View rate = dialog.findViewById(R.id.rate);
		rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ads.rateMe(Exit.this);
				SharedPreferences.Editor editor = pref.edit();
				editor.putBoolean("RATEME", false);
				// commit writes synchronously, so the false value is stored before the dialog
				// closes and the next creation will not show it.
				editor.commit();
				dialog.dismiss();

			}
		});
		// Not cancelable, so Back or an outside tap cannot close it; only the close and rate
		// buttons dismiss it.
		dialog.setCancelable(false);
		dialog.show();

	}

	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}
	/**
	 * Back presses are consumed with no action, so the screen is left only through its home,
	 * preview or exit buttons.
	 */
	@Override
	public void onBackPressed() {
		 }
}
