/*
 * Shows a grid of twenty frame icons and opens the editing screen that matches the tapped icon,
 * closing itself as it goes. onCreate reads the "ids" extra into positionsval, fills the grid from
 * ImageAdapter and adds the ad strip to its container. It then wires two listeners: the about text
 * opens PreviewClass, and a grid tap records the position in the static pos and starts Single,
 * See, Three, Four or Five. On back, positionsval picks the result code handed to the caller,
 * which only reaches a caller that started this screen for a result.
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
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FramesB extends Activity {

	/**
	 * Static, so the last tapped position outlives this instance and can be read through the
	 * class; it stays 0 until the first tap.
	 */
	public static int pos = 0;
	/**
	 * Index this screen was opened with, taken from the "ids" extra; onBackPressed maps it to a
	 * result code.
	 */
	int positionsval;
	AdClass ad = new AdClass();
	GridView gridView;
	Animation Blink;
	LinearLayout layout, strip1;
	TextView about;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame_b);
		
		// Status bar colouring needs API 21; the flag lets the window draw the bar background so
		// that setStatusBarColor takes effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.headingcolor));
		}
		
		Intent i = getIntent();
		// getExtras returns null when the intent carries no extras, so the launcher must always
		// supply them; a missing "ids" key reads as 0, which gives result code 1 on back.
		positionsval = i.getExtras().getInt("ids");

		gridView = (GridView) findViewById(R.id.gridView1);
		// The adapter supplies twenty icons, so positions run 0 to 19 and each one has a branch in
		// the tap listener below.
		gridView.setAdapter(new ImageAdapter(this));

		// .......ad
		layout = (LinearLayout) findViewById(R.id.admobAD);
		strip1 = ad.layout_strip(FramesB.this);
		layout.addView(strip1);
		ad.AdMobBanner1(FramesB.this);
		
		about = (TextView) findViewById(R.id.txt_about);
		
		about.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opened on top of this screen without finishing it, so back returns here.
				Intent in = new Intent(getApplicationContext(), PreviewClass.class);
				startActivity(in);
			}
		});

		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Stored before branching so it is also set for position 0, whose screen, Single,
				// receives no "id" extra.
				pos = position;
				// Grouping: 0 goes to Single, 1-2 to See, 3-8 to Three, 9-13 and 18-19 to Four,
				// and 14-17 to Five; all but 0 carry the position as "id". For example, a tap on
				// the sixteenth icon gives position 15, which starts Five with id 15.
				if (position == 0) {
					Intent i = new Intent(getApplicationContext(), Single.class);
					startActivity(i);
					// finish takes this grid off the back stack, so back from the opened screen
					// does not land here.
					finish();
				}
				if (position == 1) {
					Intent i = new Intent(getApplicationContext(), See.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}
				if (position == 2) {
					Intent i = new Intent(getApplicationContext(), See.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}
				if (position == 3) {
					Intent i = new Intent(getApplicationContext(), Three.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}
				if (position == 4) {
					Intent i = new Intent(getApplicationContext(), Three.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}
				if (position == 5) {
					Intent i = new Intent(getApplicationContext(), Three.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}
				if (position == 6) {
					Intent i = new Intent(getApplicationContext(), Three.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}
				if (position == 7) {
					Intent i = new Intent(getApplicationContext(), Three.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}
				if (position == 8) {
					Intent i = new Intent(getApplicationContext(), Three.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}
				if (position == 9) {
					Intent i = new Intent(getApplicationContext(), Four.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}
				if (position == 10) {
					Intent i = new Intent(getApplicationContext(), Four.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}
				if (position == 11) {
					Intent i = new Intent(getApplicationContext(), Four.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}
				if (position == 12) {
					Intent i = new Intent(getApplicationContext(), Four.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}
				if (position == 13) {
					Intent i = new Intent(getApplicationContext(), Four.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}
				if (position == 14) {
					Intent i = new Intent(getApplicationContext(), Five.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}
				if (position == 15) {
					Intent i = new Intent(getApplicationContext(), Five.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}
				if (position == 16) {
					Intent i = new Intent(getApplicationContext(), Five.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}
				if (position == 17) {
					Intent i = new Intent(getApplicationContext(), Five.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}
				if (position == 18) {
					// After the Five group, 18 and 19 return to Four, so the groups are not
					// contiguous ranges.
					Intent i = new Intent(getApplicationContext(), Four.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}
				if (position == 19) {
					Intent i = new Intent(getApplicationContext(), Four.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}
			}
		});
	}

	/**
	 * Maps the incoming "ids" value to a result code, using the same grouping as the tap targets.
	 * 0 gives 1, 1-2 give 2, 3-8 give 3, 9-13 and 18-19 give 4, and 14-17 give 5. A value outside
	 * 0..19 sets no result. super comes last: a result set after the screen finishes is not
	 * delivered.
	 */
	@Override
	public void onBackPressed() {
		if (positionsval == 0) {
			Intent i = new Intent();
			setResult(1, i);
			finish();
		}
		if (positionsval == 1) {
			Intent i = new Intent();
			setResult(2, i);
			finish();
		}
		if (positionsval == 2) {
			Intent i = new Intent();
			setResult(2, i);
			finish();
		}
		if (positionsval == 3) {
			Intent i = new Intent();
			setResult(3, i);
			finish();
		}
		if (positionsval == 4) {
			Intent i = new Intent();
			setResult(3, i);
			finish();
		}
		if (positionsval == 5) {
			Intent i = new Intent();
			setResult(3, i);
			finish();
		}
		if (positionsval == 6) {
			Intent i = new Intent();
			setResult(3, i);
			finish();
		}
		if (positionsval == 7) {
			Intent i = new Intent();
			setResult(3, i);
			finish();
		}
		if (positionsval == 8) {
			Intent i = new Intent();
			setResult(3, i);
			finish();
		}
		if (positionsval == 9) {
			Intent i = new Intent();
			setResult(4, i);
			finish();
		}
		if (positionsval == 10) {
			Intent i = new Intent();
			setResult(4, i);
			finish();
		}
		if (positionsval == 11) {
			Intent i = new Intent();
			setResult(4, i);
			finish();
		}
		if (positionsval == 12) {
			Intent i = new Intent();
			setResult(4, i);
			finish();
		}
		if (positionsval == 13) {
			Intent i = new Intent();
			setResult(4, i);
			finish();
		}
		if (positionsval == 14) {
			Intent i = new Intent();
			setResult(5, i);
			finish();
		}
		if (positionsval == 15) {
			Intent i = new Intent();
			setResult(5, i);
			finish();
		}
		if (positionsval == 16) {
			Intent i = new Intent();
			setResult(5, i);
			finish();
		}
		if (positionsval == 17) {
			Intent i = new Intent();
			setResult(5, i);
			finish();
		}
		if (positionsval == 18) {
			Intent i = new Intent();
			setResult(4, i);
			finish();
		}
		if (positionsval == 19) {
			Intent i = new Intent();
			setResult(4, i);
			finish();
		}
		super.onBackPressed();
	}
}
