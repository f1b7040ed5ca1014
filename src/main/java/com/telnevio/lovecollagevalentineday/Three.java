/*
 * An Android activity that shows one of six three-photo collage layouts, picked by the "id" extra,
 * and lets the user fill each slot from the gallery, change the canvas background and pass the
 * finished canvas on. Tapping a slot button records the slot number in val and starts a gallery
 * pick. onActivityResult then calls galleryImage, which turns the returned URI into a file path
 * with getRealPathFromURI, decodes a reduced bitmap, shows it in that slot and raises the slot's
 * counter from 1 to 2. The done button goes ahead only when all three counters equal 2: it
 * captures the canvas into the static bitmap field and starts EffectsClass with id 2.
 */
package com.telnevio.lovecollagevalentineday;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class Three extends Activity {
	/**
	 * alphaDown fades a pressed button to 0.3 opacity and alphaUp brings it back to full on
	 * release; the four toolbar buttons share these two animations.
	 */
	AlphaAnimation alphaUp, alphaDown;
	/**
	 * clikme switches on these thumbnails' ids to pick the canvas background.
	 */
	ImageView  thumbOne, thumbTen, thumbTwo, thumbThree, thumbFour, thumbFive, thumbSix, thumbSeven, thumbEight, thumbNine;
	LinearLayout ok, refresh,templete, layout, strip1, bg;
	FrameLayout frameLayout, frameHolder;
	HorizontalScrollView scrollView;
	ImageView imageView1, imageView2, imageView3;
	ImageButton imageButton1, imageButton2, imageButton3;
	Bitmap output, bmap;
	ImageAdapter image;
	/**
	 * Taken from the "id" extra in onCreate; it chooses which collage layout is inflated.
	 */
	int position;
	LinearLayout canvasLayout;
	/**
	 * 0 while the background strip is hidden and 1 while it is shown; the bg button flips it.
	 */
	int scrollVisible;

	/**
	 * Request code passed to startActivityForResult by operation and tested in onActivityResult.
	 */
	private static final int PICK_FROM_CAMERA = 1;  
	private static final int PICK_FROM_GALLERY = 2;  

	final int PIC_CROP = 3;
	private float scaledWidth,scaledHeight;
	private float transX,transY;
	private Uri picUri;
	Uri selectedImage;
	InputStream imageStream;
	/**
	 * Static, so the captured canvas outlives this activity instance; the done button sets bitmap
	 * just before starting EffectsClass.
	 */
	public static Bitmap yourSelectedImage, bitmap;

	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private int mode = NONE;

	private PointF start = new PointF();
	private PointF mid = new PointF();
	private float oldDist = 1f;
	private float spacing = 0f;
	private float newRot = 0f;
	private float[] lastEvent = null;
	AdClass adManager = new AdClass();
	/**
	 * Slot (1, 2 or 3) that the pending gallery pick will fill; it is 0 until a slot button is
	 * tapped.
	 */
	int val = 0;
	Boolean flag = false;
	/**
	 * Per-slot counters: 1 means empty, and galleryImage raises a counter to 2 once that slot's
	 * photo has decoded.
	 */
	int imageval = 1, imageval2= 1, imageval3=1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setStatusBarColor exists only from API 21, so older devices keep the default status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.headingcolor));
		}


		Intent i = getIntent();
		// getExtras() must not be null here, so callers have to supply "id". Position 3 loads
		// pic4, 4 loads pic5, 5 loads pic6 and 6 loads pic7, but 7 loads pic9 and 8 loads pic8.
		position = i.getExtras().getInt("id");

		image = new ImageAdapter(this);
		if(position ==3){
			setContentView(R.layout.pic4);
		}
		if(position ==4){
			setContentView(R.layout.pic5);
		}
		if(position ==5){
			setContentView(R.layout.pic6);
		}
		if(position ==6){
			setContentView(R.layout.pic7);

		}
		if(position ==7){
			setContentView(R.layout.pic9);
		}
		if(position ==8){
			setContentView(R.layout.pic8);
		}

		alphaDown = new AlphaAnimation(1.0f, 0.3f);
		alphaUp = new AlphaAnimation(0.3f, 1.0f);

		alphaDown.setDuration(1000);
		alphaUp.setDuration(1000);

		// fillAfter keeps the faded opacity until the opposite animation runs.
		alphaDown.setFillAfter(true); // Tell it to persist after the animation ends
		alphaUp.setFillAfter(true); // Tell it to persist after the animation ends


		// These lookups run whichever layout was inflated, so every layout needs these ids.
		templete = (LinearLayout) findViewById(R.id.templete_linear_id);
		ok = (LinearLayout) findViewById(R.id.done_linear_id);
		refresh = (LinearLayout) findViewById(R.id.refresh_linear_id);
		bg = (LinearLayout) findViewById(R.id.background_linear_id);
		frameLayout = (FrameLayout)findViewById(R.id.fl1);
		canvasLayout = (LinearLayout) findViewById(R.id.linear);
		scrollView = (HorizontalScrollView)findViewById(R.id.h1);

		thumbOne = (ImageView) this.findViewById(R.id.one);
		thumbTwo = (ImageView) this.findViewById(R.id.two);
		thumbThree = (ImageView) this.findViewById(R.id.three);
		thumbFour = (ImageView) this.findViewById(R.id.four);
		thumbFive = (ImageView) this.findViewById(R.id.five);
		thumbSix = (ImageView) this.findViewById(R.id.six);
		thumbSeven = (ImageView) this.findViewById(R.id.seven);
		thumbEight = (ImageView) this.findViewById(R.id.eight);
		thumbNine = (ImageView) this.findViewById(R.id.nine);
		thumbTen = (ImageView) this.findViewById(R.id.ten);

		imageButton1 = (ImageButton) findViewById(R.id.image_btn1);
		imageButton2 = (ImageButton) findViewById(R.id.image_btn2);
		imageButton3 = (ImageButton) findViewById(R.id.image_btn3);

		imageView1 = (ImageView) findViewById(R.id.image_view1);
		imageView2 = (ImageView) findViewById(R.id.image_view2);
		imageView3 = (ImageView) findViewById(R.id.image_view3);


		imageButton1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// startActivityForResult returns at once, so val is set well before the result
				// comes back. The button is hidden while the pick is pending, and onActivityResult
				// shows it again if the slot is still empty.
				operation();
				val = 1;
				// INVISIBLE hides the button but keeps its space in the layout.
				imageButton1.setVisibility(View.INVISIBLE);
			}
		});

		imageView1.setOnTouchListener(new MultiTouchListener());

		imageButton2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				operation();
				val = 2;
				imageButton2.setVisibility(View.INVISIBLE);
			}
		});
		imageView2.setOnTouchListener(new MultiTouchListener());


		imageButton3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				operation();
				val = 3;
				imageButton3.setVisibility(View.INVISIBLE);
			}
		});
		imageView3.setOnTouchListener(new MultiTouchListener());



		ok.setOnClickListener(new OnClickListener() {

			@SuppressLint("SimpleDateFormat")
			@Override
			public void onClick(View v) {				
				// Each counter reaches 2 only after its photo has decoded, so this holds once all
				// three slots are filled.
				if(imageval==2 && imageval2==2 && imageval3==2){	
					// Invisible views are not drawn, so hiding the buttons keeps them out of the
					// captured image.
					imageButton1.setVisibility(View.INVISIBLE);
					imageButton2.setVisibility(View.INVISIBLE);
					imageButton3.setVisibility(View.INVISIBLE);

					View content = findViewById(R.id.linear);
					content.setDrawingCacheEnabled(true);

					// With the drawing cache enabled, getDrawingCache returns the canvas as
					// currently drawn, backgrounds and placed photos included.
					bitmap = content.getDrawingCache();

					content.invalidate();

					Intent i = new Intent(getApplicationContext(), EffectsClass.class);
					// EffectsClass is launched with id 2 while the capture sits in the static
					// bitmap field.
					i.putExtra("id",2);
					startActivity(i);			

				}else{
					Toast.makeText(getApplicationContext(), "Select Photo",Toast.LENGTH_LONG).show();
				}

			}
		});

		/*******************************************
		 * Set OnClick Listener to Refresh button
		 * ********************************************/
		refresh.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// recreate builds a new instance from the same intent, so the same layout comes
				// back with empty slots and counters reset to 1. The static bitmap is untouched.
				recreate();
			}
		});

		/*******************************************
		 * Set OnClick Listener to Background button
		 * ********************************************/
		bg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A first tap sees 0, shows the strip and stores 1; the next tap hides it and
				// stores 0.
				if(scrollVisible==0){
					scrollView.setVisibility(View.VISIBLE);
					scrollVisible = 1;
				}else{
					scrollView.setVisibility(View.GONE);
					scrollVisible = 0;	
				}

			}
		});

		/*******************************************
		 * Set OnClick Listener to Template button
		 * ********************************************/
		templete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), FramesB.class);
				i.putExtra("ids", 2);
				// Started with request code 3. onActivityResult reacts to a result code of 3 from
				// it, not to this request code.
				startActivityForResult(i,3);
			}
		});

		/*******************************************
		 * Set Touch Listener to Layout Background
		 * ********************************************/
		bg.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					bg.startAnimation(alphaDown);
					break;

				case MotionEvent.ACTION_UP:
					bg.startAnimation(alphaUp);
					break;
				}

				// Returning false leaves the event unconsumed, so the view's click listener still
				// fires after the fade.
				return false;
			}
		});

		/*******************************************
		 * Set Touch Listener to OK button
		 * ********************************************/
		ok.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					ok.startAnimation(alphaDown);
					break;

				case MotionEvent.ACTION_UP:
					ok.startAnimation(alphaUp);
					break;
				}

				return false;
			}
		});

		/*******************************************
		 * Set Touch Listener to Template button
		 * ********************************************/
		templete.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					templete.startAnimation(alphaDown);
					break;

					//do when user lifts his finger
				case MotionEvent.ACTION_UP:
					templete.startAnimation(alphaUp);
					break;
				}

				return false;
			}
		});

		/*******************************************
		 * Set Touch Listener to refresh button
		 * ********************************************/
		refresh.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					refresh.startAnimation(alphaDown);
					break;

					//do when user lifts his finger
				case MotionEvent.ACTION_UP:
					refresh.startAnimation(alphaUp);
					break;
				}

				return false;
			}
		});

	}


	/*******************************************
	 * Image Operation
	 ********************************************/

	public void operation(){
		// Show image chooser dialog
		Intent pickIntent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// The result comes back through onActivityResult with request code PICK_FROM_GALLERY.
		startActivityForResult(pickIntent,PICK_FROM_GALLERY);
	}

	/*******************************************
	 * Activity Result Method
	 ********************************************/

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Without braces this if governs only the nested if and its try block; the checks below
		// run for every result.
		if (requestCode == PICK_FROM_GALLERY && resultCode == RESULT_OK) 
			if (data != null) {          
				try{
					// Throws IOException when the photo can't be decoded. The catch only prints
					// it, so the slot stays empty and the block below shows its button again.
					galleryImage(resultCode, data);
					if(val==1){
						imageButton1.setVisibility(View.INVISIBLE);
					}else if(val==2){
						imageButton2.setVisibility(View.INVISIBLE);
					}else if(val==3){
						imageButton3.setVisibility(View.INVISIBLE);
					}

				}catch(IOException e){
					e.printStackTrace();
				}
			}

		// A pick that was cancelled or gave no photo leaves its slot empty, so its button shows
		// again.
		if (requestCode == PICK_FROM_GALLERY) {
			if(imageval==1) imageButton1.setVisibility(View.VISIBLE);
			if(imageval2==1) imageButton2.setVisibility(View.VISIBLE);
			if(imageval3==1) imageButton3.setVisibility(View.VISIBLE);
		}

		// This tests the result code, not the request code, and loads the template afresh, as
		// refresh does: the new activity inflates the layout for the same position in onCreate.
		if (resultCode == 3) {
			recreate();
		}

	}


	/*******************************************
	 * Gallery Method
	 ********************************************/

	public void galleryImage(int resultCode, Intent data) throws IOException{
		// For a gallery pick this is usually a content URI that getRealPathFromURI resolves to a
		// file path.
		selectedImage = data.getData();

		String imagePath = getRealPathFromURI(selectedImage);

		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 2 decodes every second pixel in each direction, so a 4000×3000 photo
		// becomes 2000×1500 (a quarter of the memory).
		options.inSampleSize = 2;
		bmap = BitmapFactory.decodeFile(imagePath, options);
		// Without a bitmap the slot stays empty and uncounted.
		if (bmap == null) throw new IOException("Cannot decode " + imagePath);

		// These are separate ifs, but val holds one slot number, so at most one branch runs.
		if(val==1){
			imageView1.setImageBitmap(bmap);
			// Raises the counter from 1 to 2, marking slot 1 as filled for the done button.
			imageval++;
		}if(val==2){
			imageView2.setImageBitmap(bmap);
			imageval2++;
		}if(val==3){
			imageView3.setImageBitmap(bmap);
			imageval3++;
		}

	}

	/*******************************************
	 * Get Path From Uri
	 ********************************************/
	public String getRealPathFromURI(Uri contentUri) {
		String res = null;
		// A null projection asks the provider for all of its columns.
		Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
		if (cursor == null) {
			// Without a cursor the URI's own path part is used, which for a file URI is the file
			// path.
			res = contentUri.getPath();
		} else {
			// Without a row or a DATA column (getColumnIndex returns -1) there is no path.
			boolean row = cursor.moveToFirst();
			int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			res = row && column_index != -1 ? cursor.getString(column_index) : null;
			// The cursor is closed once the value has been read.
			cursor.close();
		}
		return res;
	}

	/*******************************************
	 * onClick method
	 * ********************************************/
	public void clikme(View v) {

		// Maps thumbnail ids one to ten onto background_01 to background_010; any other id leaves
		// the background as it is.
		switch (v.getId()) {
		case R.id.one:
			canvasLayout.setBackgroundResource(R.drawable.background_01);
			break;

		case R.id.two:
			canvasLayout.setBackgroundResource(R.drawable.background_02);
			break;

		case R.id.three:
			canvasLayout.setBackgroundResource(R.drawable.background_03);
			break;

		case R.id.four:
			canvasLayout.setBackgroundResource(R.drawable.background_04);
			break;

		case R.id.five:
			canvasLayout.setBackgroundResource(R.drawable.background_05);
			break;

		case R.id.six:
			canvasLayout.setBackgroundResource(R.drawable.background_06);
			break;

		case R.id.seven:
			canvasLayout.setBackgroundResource(R.drawable.background_07);
			break;

		case R.id.eight:
			canvasLayout.setBackgroundResource(R.drawable.background_08);
			break;

		case R.id.nine:
			canvasLayout.setBackgroundResource(R.drawable.background_09);
			break;

		case R.id.ten:
			canvasLayout.setBackgroundResource(R.drawable.background_010);
			break;


		default:
			break;

		}
	}

	/*******************************************
	 * Go Back Activity method
	 ********************************************/
	@Override
	public void onBackPressed() {

		// super.onBackPressed is never called, so this method does not finish the activity itself.
		// If Frames is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the activities above
		// it, this one included, and FLAG_ACTIVITY_SINGLE_TOP hands the intent to that existing
		// instance.
		Intent i = new Intent(getApplicationContext(), Frames.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);

	}

}
