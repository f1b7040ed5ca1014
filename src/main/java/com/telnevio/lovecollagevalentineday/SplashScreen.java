package com.telnevio.lovecollagevalentineday;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

public class SplashScreen extends Activity {

	Thread splashThread;

	

	@Override
	public void onAttachedToWindow() {
		// Requests a 32-bit RGBA_8888 window surface once the window is attached.
		super.onAttachedToWindow();
		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		
super.onCreate(savedInstanceState);
		 
		
		// setStatusBarColor exists only from API 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            // let the window draw the status bar background
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            
            window.setStatusBarColor(this.getResources().getColor(R.color.headingcolor));
        }
		

		ImageView splashImage = new ImageView(this);
		splashImage.setImageResource(R.drawable.splash_screen);
		// FIT_XY stretches the image over the whole view, ignoring its aspect ratio.
		splashImage.setScaleType(ScaleType.FIT_XY);
		setContentView(splashImage);

		AdClass ad = new AdClass();
		ad.sharedPrefepenceAcepting(this, 1, "onetime");

	
		splashThread = new Thread() {

			@Override
			public void run() {

				try {
					
//Here you can set time for splash screen.
					
					sleep(2000);

					// After a 2000 ms pause off the main thread, this opens Exit. finish() then
					// drops the splash, so Back does not return to it.
					startActivity(new Intent(getApplicationContext(),
							Exit.class));

					finish();
				} catch (Exception e) {

				}
			}

		};

		splashThread.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A splash left before its pause ends opens no Exit screen: the interrupt ends the sleep.
		splashThread.interrupt();
	}

}
