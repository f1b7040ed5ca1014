/*
 * Home screen: it starts the StartApp SDK, colours the status bar and, only when online, adds the
 * app wall strip and the banner strip. A menu label shows the group panel and a tap on the touch
 * area hides it again. Other buttons call the ad helper's rateMe, open Frames or open MyCreation.
 * Back leaves this screen and opens Exit.
 */
package com.telnevio.lovecollagevalentineday;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.StartAppSDK;

import mobmatrix.categoryappwall.MMSDK.AppStatus;
import mobmatrix.categoryappwall.MMSDK.StartAppWall.CategoryStartAppWall;

public class Page1 extends Activity {

	LinearLayout rate, moreapp, group, layout_ad, strip_ad;
	int val;
	TextView menu;
	RelativeLayout touch;

	AdClass ad = new AdClass();
	CategoryStartAppWall csa = new CategoryStartAppWall();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		StartAppSDK.init(Page1.this, "YOUR_STARTAPP_ID_1", "YOUR_STARTAPP_ID_2", true);
		setContentView(R.layout.activity_select_layout);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.headingcolor));
		}

		val = 1;

		rate = (LinearLayout) findViewById(R.id.rateme);
		moreapp = (LinearLayout) findViewById(R.id.moreapps);
		group = (LinearLayout) findViewById(R.id.group);
		menu = (TextView) findViewById(R.id.button);
		touch = (RelativeLayout) findViewById(R.id.touch);

		// When offline, neither strip is added and both ad containers stay as the layout defines
		// them.
		if (AppStatus.getInstance(Page1.this).isOnline()) {
			// More apps wall
			csa.GeneralAppWall(Page1.this);
			layout_ad = (LinearLayout) findViewById(R.id.recyclerView_layout);
			strip_ad = csa.layout_recycle(Page1.this);
			layout_ad.addView(strip_ad);

			// For Banner Ad
			LinearLayout layout = (LinearLayout) findViewById(R.id.admobAD);
			LinearLayout strip = ad.layout_strip(Page1.this);
			layout.addView(strip);
			ad.AdMobBanner(Page1.this);
		}

		menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// INVISIBLE rather than GONE keeps the panel's space, so the layout does not shift
				// as it is hidden and shown.
				group.setVisibility(View.VISIBLE);
			}
		});

		touch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				group.setVisibility(View.INVISIBLE);
			}
		});

		// Same view as the rate field, looked up again to attach the listener.
		findViewById(R.id.rateme).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ad.rateMe(Page1.this);
			}
		});

		findViewById(R.id.start_main).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(Page1.this.getApplicationContext(), Frames.class);
				// With both flags, an existing Frames in the task is brought forward, the
				// activities above it are removed, and it receives the new intent instead of being
				// recreated.
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(in);
			}
		});

		findViewById(R.id.mycreation).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(Page1.this.getApplicationContext(), MyCreation.class);
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(in);
			}
		});

	}

	public void onBackPressed() {
		// super finishes this screen first; the Exit start still runs because finishing only takes
		// effect after this method returns.
		super.onBackPressed();
		Intent in = new Intent(Page1.this.getApplicationContext(), Exit.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(in);
	}

}
