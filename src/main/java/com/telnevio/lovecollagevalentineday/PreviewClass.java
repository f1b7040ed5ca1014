/*
 * Shows three preview images one at a time and pages through them with horizontal swipes.
 * onTouchEvent records the x position on touch down and compares it with the x on release: a move
 * to the left goes forward and anything else goes back. start_here keeps the index within 0 to 2,
 * and a toast appears at either end. Back finishes the screen and opens Exit.
 */
package com.telnevio.lovecollagevalentineday;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

public class PreviewClass extends Activity {

	ImageSwitcher imageSwitcher;
	float initialX;
	int x = 1, save_flag = 1;
	ImageView img;
	Bitmap b;
	public int imgs[] = { R.drawable.preview_screen_1, R.drawable.preview_screen_2, R.drawable.splash_screen };
	/**
	 * Index into imgs of the image now shown; it starts on the first entry.
	 */
	private int start_here = 0;

	AdClass ad = new AdClass();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.previewclass);
		ad.RevMobFullPageAd(PreviewClass.this);

		imageSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher1);

		img = (ImageView) findViewById(R.id.img1);
		img.setBackgroundResource(imgs[start_here]);

	}

	public boolean onTouchEvent(MotionEvent touchevent) {

		switch (touchevent.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			initialX = touchevent.getX();
			break;
		}
		case MotionEvent.ACTION_UP: {
			float FinalX = touchevent.getX();
			// Equal positions, such as a tap without movement, fall into the else branch and are
			// handled as a backward swipe.
			if (initialX > FinalX) {

				// Example: at index 2, the last of three, a further left swipe shows the toast
				// instead of advancing.
				if (start_here < imgs.length - 1) {

					imageSwitcher.showNext();
					start_here++;
					img.setBackgroundResource(imgs[start_here]);
					b = BitmapFactory.decodeResource(this.getResources(), imgs[start_here]);

					save_flag = 1;
				} else {
					Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_LONG).show();
				}

			} else {

				if (start_here > 0) {

					imageSwitcher.showPrevious();
					start_here--;
					img.setBackgroundResource(imgs[start_here]);
					b = BitmapFactory.decodeResource(this.getResources(), imgs[start_here]);

					save_flag = 1;

				} else

				{
					Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_LONG).show();
				}

			}
			break;

		}

		}
		return false;

	}

	
	public void onBackPressed() {
		super.onBackPressed();
		Intent in = new Intent(PreviewClass.this.getApplicationContext(),
				Exit.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(in);

	}

}
