/*
 * Shows the grid of collage templates and routes a tapped cell to the editor activity for that
 * template. onCreate sets the layout, tints the status bar, fills the grid from ImageAdapter, adds
 * the ad strip and makes the about text open PreviewClass. The item listener maps each grid
 * position to an editor class, passes the position as the "id" extra, and finishes this activity.
 * Back finishes this screen and brings up Page1.
 */
package com.telnevio.lovecollagevalentineday;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Frames extends Activity 
{
	public static int pos = 0;
	TextView about;
	GridView gridView;
	Animation Blink;
	LinearLayout layout,adStrip;

	AdClass adManager = new AdClass();

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.cards);

		// The status bar colour can be set only from API 21, and the flag is required for the
		// window to draw that colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = this.getWindow();

			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			window.setStatusBarColor(this.getResources().getColor(R.color.headingcolor));
		}

		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(new ImageAdapter(this));
		layout = (LinearLayout) findViewById(R.id.admobAD);
		// The strip view built by adManager is placed inside the admobAD container before the
		// banner call.
		adStrip = adManager.layout_strip(this);
		layout.addView(adStrip);
		adManager.AdMobBanner1(this);

		about = (TextView) findViewById(R.id.txt_about);
		
		about.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				startActivity(new Intent(getApplicationContext(),PreviewClass.class));
			}
		});


		// Position routing: 0 goes to Single, 1 and 2 to See, 3 to 8 to Three, 9 to 13 and 18 to
		// 19 to Four, and 14 to 17 to Five. Any other position does nothing. Every target except
		// Single gets the position as "id" so it can choose its layout.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) 
			{

				// Single receives no "id" extra, unlike every other target.
				if(position==0)   //Single Image Editor
				{
					Intent i = new Intent(getApplicationContext(), Single.class);
					startActivity(i);
					// finish() removes the grid from the back stack, so back in an editor does not
					// return here unless that editor starts Frames again.
					finish();
				}

				if(position==1)   //2 Image Editor
				{
					Intent i = new Intent(getApplicationContext(), See.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}

				if(position==2)   //2 Image Editor
				{
					Intent i = new Intent(getApplicationContext(), See.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}

				if(position==3)   //3 Image Editor
				{
					Intent i = new Intent(getApplicationContext(), Three.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}

				if(position==4)   //3 Image Editor
				{
					Intent i = new Intent(getApplicationContext(), Three.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}

				if(position==5)   //3 Image Editor
				{
					Intent i = new Intent(getApplicationContext(), Three.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}

				if(position==6)   //3 Image Editor
				{
					Intent i = new Intent(getApplicationContext(), Three.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}

				if(position==7)   //3 Image Editor
				{
					Intent i = new Intent(getApplicationContext(), Three.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}

				if(position==8)   //3 Image Editor
				{
					Intent i = new Intent(getApplicationContext(), Three.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}

				if(position==9)   //4 Image Editor
				{
					Intent i = new Intent(getApplicationContext(), Four.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}

				if(position==10)   //4 Image Editor
				{
					Intent i = new Intent(getApplicationContext(), Four.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}

				if(position==11)   //4 Image Editor
				{
					Intent i = new Intent(getApplicationContext(), Four.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}

				if(position==12)   
				{
					Intent i = new Intent(getApplicationContext(), Four.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}


				if(position==13)   
				{
					Intent i = new Intent(getApplicationContext(), Four.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}


				if(position==14)   //5 Image Editor
				{
					Intent i = new Intent(getApplicationContext(), Five.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}

				if(position==15)   //5 Image Editor
				{
					Intent i = new Intent(getApplicationContext(), Five.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}

				if(position==16)   //5 Image Editor
				{
					Intent i = new Intent(getApplicationContext(), Five.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}

				if(position==17)   //5 Image Editor
				{
					Intent i = new Intent(getApplicationContext(), Five.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}



				// Positions 18 and 19 return to Four after the Five block; Four lays out these two
				// with pic19 and pic20.
				if(position==18)   //4 Image Editor
				{
					Intent i = new Intent(getApplicationContext(), Four.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}


				if(position==19)   //4 Image Editor
				{
					Intent i = new Intent(getApplicationContext(), Four.class);
					i.putExtra("id", position);
					startActivity(i);
					finish();
				}



			}
		});
	}

	@Override
	public void onBackPressed()
	{
		// super finishes this activity first. Page1 is then started with CLEAR_TOP and SINGLE_TOP,
		// which reuse an existing Page1 in the task and remove any activities above it.
		super.onBackPressed();

		Intent i = new Intent(getApplicationContext(), Page1.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);

	}
	
	
}
