/*
 * Builds a five-photo collage on one of four template layouts, chosen by the "id" extra. Each slot
 * button opens the gallery, and the returned image is decoded at half size into the matching
 * ImageView while a per-slot counter records the fill. The val field carries which slot asked,
 * from the click through to the result. When all five counters show a filled slot, the drawing
 * area is captured into the static bitmap and EffectsClass starts. Side buttons reload the
 * template, toggle a strip of background thumbnails, or open FramesB, whose result code 5
 * recreates this screen.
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
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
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

public class Five extends Activity {
	FrameLayout frameLayout, frameOverlay;
	LinearLayout canvasLayout, refresh, templete, ok, bg;
	HorizontalScrollView thumbStrip;
	ImageView thumbOne, thumbTwo, thumbThree, thumbFour, thumbFive, thumbSix, thumbSeven, thumbEight, thumbNine, thumbTen;
	/**
	 * Holds the drawing cache of the collage area, captured when the done button passes its
	 * checks.
	 */
	public static Bitmap bitmap;

	ImageButton ib1, ib2, ib3, ib4, ib5;
	ImageView iv1, iv2, iv3, iv4, iv5;
	ImageAdapter image;

	/**
	 * Starts at 0, so the first tap on the background button shows the thumbnail strip.
	 */
	int stripVisible;
	final int PIC_CROP = 3;
	private Uri picUri;
	InputStream imageStream;
	Bitmap bmap;
	AlphaAnimation alphaDown;
	AlphaAnimation alphaUp;
	Uri selectedImage;
	Bitmap output;
	int position;

	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private int mode = NONE;

	private PointF start = new PointF();
	private PointF mid = new PointF();
	private float oldDist = 1f;
	private float d = 0f;
	private float newRot = 0f;
	private float[] lastEvent = null;
	public static Bitmap yourSelectedImage;

	private static final int PICK_FROM_CAMERA = 1;
	private static final int PICK_FROM_GALLERY = 2;

	/**
	 * Slot number, 1 to 5, of the button that last opened the gallery; the result handlers use it
	 * to pick the target ImageView and counter.
	 */
	int val = 0;
	Boolean x = false;
	private float transX;
	private float transY;
	private float scaledHeight;
	private float scaledWidth;

	/**
	 * Each counter starts at 1 and is raised by one per successful decode into its slot, so 2
	 * means one photo placed; recreate() resets all five.
	 */
	int imageval = 1, imageval2 = 1, imageval3 = 1, imageval4 = 1,
			imageval5 = 1;
	AdClass ad = new AdClass();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Window w = getWindow();
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			w.setStatusBarColor(getResources().getColor(R.color.headingcolor));
		}
		Intent i = getIntent();
		// Only ids 14 to 17 select a layout (pic15 to pic18); every findViewById below depends on
		// that choice.
		position = i.getExtras().getInt("id");

		image = new ImageAdapter(this);
		if (position == 14) {
			setContentView(R.layout.pic15);

		}
		if (position == 15) {
			setContentView(R.layout.pic16);

		}
		if (position == 16) {
			setContentView(R.layout.pic17);
		}
		if (position == 17) {
			setContentView(R.layout.pic18);
		}

		// Fades to 30% alpha on press and back to full on release, each over one second; fillAfter
		// keeps the end alpha after the animation.
		alphaDown = new AlphaAnimation(1.0f, 0.3f);
		alphaUp = new AlphaAnimation(0.3f, 1.0f);
		alphaDown.setDuration(1000);
		alphaUp.setDuration(1000);
		alphaDown.setFillAfter(true);
		alphaUp.setFillAfter(true);
		frameLayout = (FrameLayout) findViewById(R.id.fl1);
		bg = (LinearLayout) findViewById(R.id.background_linear_id);
		canvasLayout = (LinearLayout) findViewById(R.id.linear);

		thumbStrip = (HorizontalScrollView) findViewById(R.id.h1);

		thumbOne = (ImageView) findViewById(R.id.one);
		thumbTwo = (ImageView) findViewById(R.id.two);
		thumbThree = (ImageView) findViewById(R.id.three);
		thumbFour = (ImageView) findViewById(R.id.four);
		thumbFive = (ImageView) findViewById(R.id.five);
		thumbSix = (ImageView) findViewById(R.id.six);
		thumbSeven = (ImageView) findViewById(R.id.seven);
		thumbEight = (ImageView) findViewById(R.id.eight);
		thumbNine = (ImageView) findViewById(R.id.nine);
		thumbTen = (ImageView) findViewById(R.id.ten);

		ib1 = (ImageButton) findViewById(R.id.image_btn1);
		ib2 = (ImageButton) findViewById(R.id.image_btn2);
		ib3 = (ImageButton) findViewById(R.id.image_btn3);
		ib4 = (ImageButton) findViewById(R.id.image_btn4);
		ib5 = (ImageButton) findViewById(R.id.image_btn5);

		iv1 = (ImageView) findViewById(R.id.image_view1);
		iv2 = (ImageView) findViewById(R.id.image_view2);
		iv3 = (ImageView) findViewById(R.id.image_view3);
		iv4 = (ImageView) findViewById(R.id.image_view4);
		iv5 = (ImageView) findViewById(R.id.image_view5);

		templete = (LinearLayout) findViewById(R.id.templete_linear_id);
		ok = (LinearLayout) findViewById(R.id.done_linear_id);
		refresh = (LinearLayout) findViewById(R.id.refresh_linear_id);
		bg = (LinearLayout) findViewById(R.id.background_linear_id);

		ib1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				operation();

				// Assigned after startActivityForResult returns, but the gallery result arrives
				// later, so val already names this slot when onActivityResult runs.
				val = 1;
			}
		});
		// Dragging and scaling of each placed photo is left to MultiTouchListener.
		iv1.setOnTouchListener(new MultiTouchListener());
		ib2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				operation();

				val = 2;
			}
		});
		iv2.setOnTouchListener(new MultiTouchListener());
		ib3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				operation();

				val = 3;
			}
		});
		iv3.setOnTouchListener(new MultiTouchListener());
		ib4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				operation();

				val = 4;
			}
		});
		iv4.setOnTouchListener(new MultiTouchListener());
		ib5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				operation();

				val = 5;
			}
		});
		iv5.setOnTouchListener(new MultiTouchListener());
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("SimpleDateFormat")
			public void onClick(View v) {
				// All five slots must have a picked photo
				if (imageval == 2) {
					if (imageval2 == 2) {
						if (imageval3 == 2) {
							if (imageval4 == 2) {
								if (imageval5 == 2) {
									// The add buttons are hidden first so they are not part of the
									// captured image.
									ib1.setVisibility(View.INVISIBLE);
									ib2.setVisibility(View.INVISIBLE);
									ib3.setVisibility(View.INVISIBLE);
									ib4.setVisibility(View.INVISIBLE);
									ib5.setVisibility(View.INVISIBLE);
									View content = findViewById(R.id.linear);
									// The view's drawing cache is read straight into the static
									// bitmap, and EffectsClass is then started with id 4.
									content.setDrawingCacheEnabled(true);
									bitmap = content.getDrawingCache();
									content.invalidate();

									Intent i = new Intent(
											getApplicationContext(),
											EffectsClass.class);
									i.putExtra("id", 4);
									startActivity(i);
								} else {
									Toast.makeText(getApplicationContext(),
											"Select Photo", Toast.LENGTH_SHORT)
											.show();
								}
							} else {
								Toast.makeText(getApplicationContext(),
										"Select Photo", Toast.LENGTH_SHORT)
										.show();
							}
						} else {
							Toast.makeText(getApplicationContext(),
									"Select Photo", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getApplicationContext(),
								"Select Photo", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "Select Photo",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		refresh.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Restarts the activity with the same intent, so the same template comes back
				// empty, with all counters at 1 and all add buttons visible.
				recreate();

			}
		});
		bg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggle the background picker
				if (stripVisible == 0) {
					thumbStrip.setVisibility(View.VISIBLE);
					stripVisible = 1;

				} else {
					thumbStrip.setVisibility(View.GONE);
					stripVisible = 0;
				}
			}
		});
		templete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(getApplicationContext(), FramesB.class);
				in.putExtra("ids", 4);
				// FramesB is started with request code 5 and "ids" 4; its result is handled by the
				// resultCode 5 branch in onActivityResult.
				startActivityForResult(in, 5);
			}
		});

		bg.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					bg.startAnimation(alphaDown);
					break;
				case MotionEvent.ACTION_UP:
					bg.startAnimation(alphaUp);
					break;
				}
				// Returning false leaves the event unconsumed, so the click listener still runs
				// after the fade starts.
				return false;
			}
		});
		ok.setOnTouchListener(new View.OnTouchListener() {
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
		templete.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					templete.startAnimation(alphaDown);
					break;
				case MotionEvent.ACTION_UP:
					templete.startAnimation(alphaUp);
					break;
				}
				return false;
			}
		});
		refresh.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					refresh.startAnimation(alphaDown);
					break;
				case MotionEvent.ACTION_UP:
					refresh.startAnimation(alphaUp);
					break;
				}
				return false;
			}
		});
	}

	public void operation() {
		Intent pickIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Uses request code PICK_FROM_GALLERY (2), the only request code onActivityResult checks
		// for a picked image.
		startActivityForResult(pickIntent, PICK_FROM_GALLERY);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PICK_FROM_GALLERY) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					try {
						// If decoding throws, the catch below skips the hiding step, so the slot's
						// add button stays visible and its counter stays unchanged.
						galleryImage(resultCode, data);
						if (val == 1) {
							ib1.setVisibility(View.INVISIBLE);
						} else if (val == 2) {
							ib2.setVisibility(View.INVISIBLE);
						} else if (val == 3) {
							ib3.setVisibility(View.INVISIBLE);
						} else if (val == 4) {
							ib4.setVisibility(View.INVISIBLE);
						} else if (val == 5) {
							ib5.setVisibility(View.INVISIBLE);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// A result code of 5 loads the template afresh: the new activity inflates the same layout
		// in onCreate and binds its views.
		if (resultCode == 5) {
			recreate();
		}
	}

	public void galleryImage(int resultCode, Intent data) throws IOException {
		selectedImage = data.getData();
		String imagePath = getRealPathFromURI(selectedImage);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 2 halves each dimension, so a 4000×3000 photo decodes as 2000×1500, a
		// quarter of the pixels.
		options.inSampleSize = 2;
		bmap = BitmapFactory.decodeFile(imagePath, options);
		// Throwing here comes before the slot assignment, so the ImageView and counter change only
		// when a bitmap was actually decoded.
		if (bmap == null) {
			throw new IOException("Cannot decode " + imagePath);
		}
		if (val == 1) {

			iv1.setImageBitmap(bmap);
			imageval += 1;

		}
		if (val == 2) {

			iv2.setImageBitmap(bmap);
			imageval2 += 1;
		}
		if (val == 3) {
			iv3.setImageBitmap(bmap);
			imageval3 += 1;

		}
		if (val == 4) {

			iv4.setImageBitmap(bmap);
			imageval4 += 1;
		}
		if (val == 5) {
			iv5.setImageBitmap(bmap);
			imageval5 += 1;
		}

	}

	/**
	 * Queries the content URI for the MediaStore DATA column to get a file path for
	 * BitmapFactory.decodeFile.
	 */
	public String getRealPathFromURI(Uri uri) {

		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		if (cursor == null) {
			// With no cursor, the URI's own path is returned, which covers file URIs.
			return uri.getPath();
		} else {
			boolean row = cursor.moveToFirst();
			int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			// Returns null when the cursor has no row or no DATA column.
			String path = row && idx != -1 ? cursor.getString(idx) : null;
			cursor.close();
			return path;
		}

	}

	/**
	 * Maps a tapped thumbnail (one to ten) to the matching background drawable on the canvas
	 * layout; any other id leaves the background unchanged.
	 */
	public void clikme(View v) {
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
		}
	}

	@Override
	public void onBackPressed() {
		// Does not call super; with CLEAR_TOP, an existing Frames below this screen in the task is
		// brought up and the activities above it, this one included, are finished.
		startActivity(new Intent(getApplicationContext(), Frames.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
						Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
	}

}
