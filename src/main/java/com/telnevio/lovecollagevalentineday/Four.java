/*
 * Runs one four-photo collage template and turns the finished collage into a bitmap for the next
 * screen. onCreate picks the template layout from the "id" extra, binds its views and wires the
 * buttons. Tapping a slot's button records that slot in selectedSlot and opens the gallery picker.
 * onActivityResult passes the pick to galleryImage, which decodes the file, shows it in that slot
 * and bumps the slot's counter. Done proceeds only when all four counters show a loaded photo; it
 * then captures the canvas into the static bitmap and opens EffectsClass.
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

public class Four extends Activity
{

	ImageView thumbOne,thumbTwo,thumbThree,thumbFour,thumbFive,thumbSix,thumbSeven,thumbEight,thumbNine,thumbTen;
	
	LinearLayout backgroundLayout,refreshLayout,doneLayout;
	LinearLayout templateLayout;
	
	
	FrameLayout frameLayout,frameOverlay;
	
	Bitmap bmap,output;
	
	
	ImageButton imageButton1,imageButton2,imageButton3,imageButton4;
	ImageView imageView1,imageView2,imageView3,imageView4;
	
	InputStream imageStream;
	Uri selectedImage;
	/**
	 * Static, so the captured collage stays in bitmap after this activity is gone, and other
	 * classes can read it without passing it through an Intent.
	 */
	public static Bitmap yourSelectedImage,bitmap;
	
	LinearLayout canvasLayout;
	
	private float scaledHeight;
	private float scaledWidth;
	private float transX;
	private float transY;

	final int PIC_CROP = 3;
	private Uri picUri;
	
	private static final int PICK_FROM_CAMERA = 1;
	private static final int PICK_FROM_GALLERY = 2;
	
	AlphaAnimation alphaDown,alphaUp;

	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private int mode = NONE;

	private PointF start = new PointF();
	private PointF mid = new PointF();
	private float oldDist = 1f;
	private float scaleDistance = 0f;
	private float newRot = 0f;
	private float[] lastEvent = null;

	ImageAdapter imageAdapter;

	/**
	 * selectedSlot is 0 until a slot button is tapped, then 1 to 4. stripVisible starts at 0,
	 * meaning the thumbnail strip is hidden, so the first background tap shows it.
	 */
	int selectedSlot=0,position,stripVisible;

	HorizontalScrollView thumbStrip;
	Boolean flag=false;

	AdClass adManager = new AdClass();

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// setStatusBarColor exists only from API 21 on, and the colour is drawn only while
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();

			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			window.setStatusBarColor(this.getResources().getColor(R.color.headingcolor));
		}

		Intent i = getIntent();
		// The activity must be started with an int "id" extra; getExtras() returns null for an
		// Intent without extras, and getInt would then throw.
		position = i.getExtras().getInt("id");
		imageAdapter = new ImageAdapter(this);


		// Only ids 9 to 13, 18 and 19 set a layout, and Frames sends exactly those ids here. The
		// layout names do not follow the id in order: 11 uses pic14 and 13 uses pic12.
		if(position==9)
		{
			setContentView(R.layout.pic10);
		}

		if(position==10)
		{
			setContentView(R.layout.pic11);
		}

		if(position==11)
		{
			setContentView(R.layout.pic14);
		}

		if(position==12)
		{
			setContentView(R.layout.pic13);
		}

		if(position==13)
		{
			setContentView(R.layout.pic12);
		}

		if(position==18)
		{
			setContentView(R.layout.pic19);
		}

		if(position==19)
		{
			setContentView(R.layout.pic20);
		}

		// setFillAfter keeps the faded or restored alpha once each one-second animation ends, so a
		// held button stays dimmed until release.
		alphaDown = new AlphaAnimation(1f, 0.3f);
		alphaUp = new AlphaAnimation(0.3f, 1f);
		alphaDown.setDuration(1000);
		alphaUp.setDuration(1000);
		alphaDown.setFillAfter(true);
		alphaUp.setFillAfter(true);

		templateLayout=(LinearLayout)findViewById(R.id.templete_linear_id);
		doneLayout=(LinearLayout)findViewById(R.id.done_linear_id);
		refreshLayout=(LinearLayout)findViewById(R.id.refresh_linear_id);
		backgroundLayout=(LinearLayout)findViewById(R.id.background_linear_id);
		frameLayout=(FrameLayout)findViewById(R.id.fl1);
		canvasLayout=(LinearLayout)findViewById(R.id.linear);
		thumbStrip=(HorizontalScrollView)findViewById(R.id.h1);
		
		thumbOne=(ImageView)findViewById(R.id.one);
		thumbTwo=(ImageView)findViewById(R.id.two);
		thumbThree=(ImageView)findViewById(R.id.three);
		thumbFour=(ImageView)findViewById(R.id.four);
		thumbFive =(ImageView)findViewById(R.id.five);
		thumbSix=(ImageView)findViewById(R.id.six);
		thumbSeven=(ImageView)findViewById(R.id.seven);
		thumbEight=(ImageView)findViewById(R.id.eight);
		thumbNine=(ImageView)findViewById(R.id.nine);
		thumbTen=(ImageView)findViewById(R.id.ten);
		imageButton1=(ImageButton)findViewById(R.id.image_btn1);
		imageButton2=(ImageButton)findViewById(R.id.image_btn2);
		imageButton3=(ImageButton)findViewById(R.id.image_btn3);
		imageButton4=(ImageButton)findViewById(R.id.image_btn4);
		imageView1=(ImageView)findViewById(R.id.image_view1);
		imageView2=(ImageView)findViewById(R.id.image_view2);
		imageView3=(ImageView)findViewById(R.id.image_view3);
		imageView4=(ImageView)findViewById(R.id.image_view4);

		// operation() runs before selectedSlot is set, but the picker result only arrives later in
		// onActivityResult, so the slot is already recorded by then.
		imageButton1.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				operation();
				selectedSlot=1;
				imageButton1.setVisibility(View.INVISIBLE);
			}
		});

		imageView1.setOnTouchListener(new MultiTouchListener());



		imageButton2.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				operation();
				selectedSlot=2;
				imageButton2.setVisibility(View.INVISIBLE);
			}
		});

		imageView2.setOnTouchListener(new MultiTouchListener());




		imageButton3.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				operation();
				selectedSlot=3;
				imageButton3.setVisibility(View.INVISIBLE);
			}
		});

		imageView3.setOnTouchListener(new MultiTouchListener());




		imageButton4.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				operation();
				selectedSlot=4;
				imageButton4.setVisibility(View.INVISIBLE);
			}
		});

		imageView4.setOnTouchListener(new MultiTouchListener());



		doneLayout.setOnClickListener(new View.OnClickListener() 
		{
			@SuppressLint("SimpleDateFormat")
			@Override
			public void onClick(View v) 
			{
				// Each counter starts at 1 and goes up by one per decoded photo, so all four must
				// equal 2, meaning exactly one photo per slot.
				if(imageval==2 &&
				   imageval2==2&&
				   imageval3==2&&
				   imageval4==2)
				{
					// The add buttons sit over the canvas, so they are hidden before the capture
					// to keep them out of the image.
					imageButton1.setVisibility(View.INVISIBLE);
					imageButton2.setVisibility(View.INVISIBLE);
					imageButton3.setVisibility(View.INVISIBLE);
					imageButton4.setVisibility(View.INVISIBLE);
				
					View content = findViewById(R.id.linear);
					content.setDrawingCacheEnabled(true);
	
					// The drawing cache of R.id.linear, the same view as canvasLayout, holds the
					// background and all four photos as currently drawn.
					bitmap = content.getDrawingCache();
					content.invalidate();
					
					Intent i= new Intent(getApplicationContext(),EffectsClass.class);
					i.putExtra("id", 3);
					startActivity(i);
				}

				else 
				{
				
					Toast.makeText(getApplicationContext(), "Select Photo", Toast.LENGTH_LONG).show();
				}
				

			}
		});


		refreshLayout.setOnClickListener(new View.OnClickListener() 
		{

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) 
			{
				// recreate() builds a new instance, so every counter, selectedSlot and image
				// returns to its start value; the static bitmap field keeps its last value.
				recreate();
			}
		});


		backgroundLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Toggles the thumbnail strip between VISIBLE and GONE; GONE also frees its space
				// in the layout.
				if(stripVisible==0)
				{
					thumbStrip.setVisibility(View.VISIBLE);
					stripVisible=1;
				}
				
				else 
				{
					thumbStrip.setVisibility(View.GONE);
					stripVisible=0;
					
				}
			}
		});


		templateLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Started for a result with request code 4; onActivityResult reacts to a result
				// code of 4, not to this request code.
				Intent i=new Intent(getApplicationContext(),FramesB.class);
				i.putExtra("ids", 3);
				startActivityForResult(i, 4);
			}
		});

		backgroundLayout.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				// Returning false leaves the touch unconsumed, so the click listener on the same
				// view still fires after the fade.
				switch (event.getAction()) 
				{
				case MotionEvent.ACTION_DOWN:
				{
					backgroundLayout.startAnimation(alphaDown);
					break;
				}
				case MotionEvent.ACTION_UP:
				{
					backgroundLayout.startAnimation(alphaUp);
					break;
				}
				}
				return false;
			}
		});

		doneLayout.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				switch (event.getAction()) 
				{
				case MotionEvent.ACTION_DOWN:
				{
					doneLayout.startAnimation(alphaDown);
					break;
				}
				case MotionEvent.ACTION_UP:
				{
					doneLayout.startAnimation(alphaUp);
					break;
				}
				}
				return false;
			}
		});

		templateLayout.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				switch (event.getAction()) 
				{
				case MotionEvent.ACTION_DOWN:
				{
					templateLayout.startAnimation(alphaDown);
					break;
				}
				case MotionEvent.ACTION_UP:
				{
					templateLayout.startAnimation(alphaUp);
					break;
				}
				}
				return false;
			}
		});

		refreshLayout.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) 
				{
				case MotionEvent.ACTION_DOWN:
				{
					refreshLayout.startAnimation(alphaDown);
					break;
				}
				case MotionEvent.ACTION_UP:
				{
					refreshLayout.startAnimation(alphaUp);
					break;
				}
				}
				return false;
			}
		});

	}

	


	/**
	 * The picker reports back under PICK_FROM_GALLERY; which slot gets the photo is taken from
	 * selectedSlot when the result arrives.
	 */
	public void operation()
	{
		Intent pickIntent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(pickIntent, PICK_FROM_GALLERY);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		if (requestCode == PICK_FROM_GALLERY && resultCode == RESULT_OK && null != data)
		{
			try 
			{
				galleryImage(resultCode, data);
				// Keeps the filled slot's button hidden. Its counter is now 2, so the re-show step
				// below leaves it hidden.
				if(selectedSlot==1)
				{
					imageButton1.setVisibility(View.INVISIBLE);
				}
				
				else if(selectedSlot==2)
				{
					imageButton2.setVisibility(View.INVISIBLE);
				}
				
				else if(selectedSlot==3)
				{
					imageButton3.setVisibility(View.INVISIBLE);
				}
				
				else if(selectedSlot==4)
				{
					imageButton4.setVisibility(View.INVISIBLE);
				}
				
			} 
			catch (IOException e) 
			{
				// A failed decode ends up here, and the slot's counter stays at 1.
				e.printStackTrace();
			}
		}


		// A pick that was cancelled or gave no photo leaves its slot empty, so its button shows
		// again.
		if (requestCode == PICK_FROM_GALLERY)
		{
			if(imageval==1) imageButton1.setVisibility(View.VISIBLE);
			if(imageval2==1) imageButton2.setVisibility(View.VISIBLE);
			if(imageval3==1) imageButton3.setVisibility(View.VISIBLE);
			if(imageval4==1) imageButton4.setVisibility(View.VISIBLE);
		}

		// A result code of 4 from any request loads the template afresh, as refresh does: the new
		// activity inflates the same layout in onCreate and binds its views.
		if(resultCode==4)
		{
			recreate();
		}

	}
						
	/**
	 * Decodes the picked image and places it in the slot given by selectedSlot. If selectedSlot is
	 * outside 1 to 4, the bitmap is decoded but shown nowhere and no counter changes.
	 */
	public void galleryImage(int resultCode, Intent data) throws IOException
	{


		selectedImage = data.getData(); 
		String path = getRealPathFromURI(selectedImage);

		BitmapFactory.Options bfo = new BitmapFactory.Options();
		// Sampling by 2 halves each side: a 4000x3000 photo decodes to 2000x1500, a quarter of the
		// pixels.
		bfo.inSampleSize = 2; 
		bmap = BitmapFactory.decodeFile(path,bfo);
		// A path that can't be read or decoded gives no bitmap: the slot stays empty and uncounted.
		if (bmap == null) throw new IOException("Cannot decode " + path);

		if(selectedSlot==1)
		{
			imageView1.setImageBitmap(bmap);
			imageval++;
		}
		
		if(selectedSlot==2)
		{
			imageView2.setImageBitmap(bmap);
			imageval2++;
		}
		
		if(selectedSlot==3)
		{
			imageView3.setImageBitmap(bmap);
			imageval3++;
		}
		
		if(selectedSlot==4)
		{
			imageView4.setImageBitmap(bmap);
			imageval4++;
		}
	}

	public String getRealPathFromURI(Uri contentUri) 
	{

		// If the resolver gives no cursor, the URI's own path is used. Otherwise the DATA column
		// of the first row is used, or no path when there is no row or no such column.
		Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
		String path;
		if (cursor == null) 
		{

			path=contentUri.getPath();     
		}
		else
		{
			boolean row = cursor.moveToFirst(); 
			int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA); 
			// When the row or the column is missing, path is null; galleryImage then gets no
			// bitmap and throws IOException.
			path = row && idx != -1 ? cursor.getString(idx) : null;
			cursor.close();
		}

		return path;   

	}

	/**
	 * Per-slot counters, one for each of slots 1 to 4: 1 means empty, and each successful decode
	 * adds one.
	 */
	int imageval = 1, imageval2 = 1, imageval3 = 1, imageval4 = 1;
	

	/**
	 * Sets one of ten background drawables on the canvas, chosen by the id of the tapped
	 * thumbnail. Any other id changes nothing.
	 */
	public void clikme(View v)
	{

		switch (v.getId()) 
		{


		case R.id.one:
		{
			canvasLayout.setBackgroundResource(R.drawable.background_01);
			break;
		}

		case R.id.two:
		{
			canvasLayout.setBackgroundResource(R.drawable.background_02);
			break;
		}

		case R.id.three:
		{
			canvasLayout.setBackgroundResource(R.drawable.background_03);
			break;
		}

		case R.id.four:
		{
			canvasLayout.setBackgroundResource(R.drawable.background_04);
			break;
		}

		case R.id.five:
		{
			canvasLayout.setBackgroundResource(R.drawable.background_05);
			break;
		}

		case R.id.six:
		{
			canvasLayout.setBackgroundResource(R.drawable.background_06);
			break;
		}

		case R.id.seven:
		{
			canvasLayout.setBackgroundResource(R.drawable.background_07);
			break;
		}

		case R.id.eight:
		{
			canvasLayout.setBackgroundResource(R.drawable.background_08);
			break;
		}

		case R.id.nine:
		{
			canvasLayout.setBackgroundResource(R.drawable.background_09);
			break;
		}

		case R.id.ten:
		{
			canvasLayout.setBackgroundResource(R.drawable.background_010);
			break;
		}


		}
	}

	
	/**
	 * super is not called, so this activity is not finished here. It starts Frames, which finished
	 * itself when it opened this screen, and CLEAR_TOP with SINGLE_TOP reuses a Frames instance
	 * only if one is still in the task.
	 */
	@Override
    public void onBackPressed() 
    {
    	Intent i=new Intent(getApplicationContext(),Frames.class);
	    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    startActivity(i);
    }
	
}
