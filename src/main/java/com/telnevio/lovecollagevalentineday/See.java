/*
 * Builds a two-photo collage screen: the "id" extra selects layout twopics (1) or pic3 (2), and
 * ib1 and ib2 each open the gallery picker for their own slot, iv1 or iv2. val records which slot
 * asked. onActivityResult passes a chosen photo to galleryImage, which decodes it and raises
 * imageval or imageval2. Whenever a slot is still empty after a pick, its button is shown again.
 * ok captures the layout linear into the static bitmap and opens EffectsClass, but only once both
 * slots are filled. refresh, or a result code of 2, rebuilds the activity with recreate, which
 * resets every field. bg toggles thumbStrip, and clikme sets one of ten background drawables.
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

public class See extends Activity {
	private static final int ZOOM = 2;
	private static final int PICK_FROM_CAMERA = 1;
  private static final int DRAG = 1;
  /**
   * Request code for the gallery pick. templete also starts FramesB with 2, so both kinds of
   * result enter the same switch case in onActivityResult.
   */
  private static final int PICK_FROM_GALLERY = 2;
  private static final int  NONE  = 0;

	int             position;
	FrameLayout photoFrameLayout,  frameOverlayLayout;
	LinearLayout    collageBackgroundLayout, templete, ok, bg, refresh, shape;
	ImageView       thumbOne, thumbTwo, thumbThree, thumbFour, thumbFive, thumbSix,thumbSeven,thumbEight,thumbNine,thumbTen;
	ImageButton ib1,ib2;
	 ImageView iv1,iv2;
	
	ImageAdapter image;
	Bitmap bmap,output;
	 InputStream imageStream;
	 	 
	private Uri picUri;

	final int PIC_CROP = 3;
	/**
	 * Holds the last capture made by ok. It is static, so it outlives this activity instance, and
	 * each capture replaces it.
	 */
	public static Bitmap bitmap;
	public static  Bitmap yourSelectedImage; 
	Uri selectedImage;


	private float scaledWidth,scaledHeight;

	private float transX, transY;
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();

	private int mode = NONE;

	private PointF start    = new PointF();
	private PointF mid      = new PointF();
	private float oldDist   = 1f;
	private float pinchDistance       = 0;
	private float newRot    = 0f;
	private float[] lastEvent = null;
	
	
	HorizontalScrollView thumbStrip;
	
	
	/**
	 * val is the slot, 1 for iv1 or 2 for iv2, whose button last opened the picker. Before any
	 * button is pressed it is 0, and galleryImage then places no image.
	 */
	int val=0,touchCount=0;
	float scaleX = 0.5f,scaleY = 1;
	/**
	 * Both counters start at 1, and each becomes 2 once its slot holds a decoded image.
	 * onActivityResult shows a button again only while its counter is 1.
	 */
	int imageval=1;
	int imageval2=1;
	
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            // let the window draw the status bar background
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(this.getResources().getColor(R.color.headingcolor));
        }
		
		
		
		Intent i = getIntent();
		// getInt returns 0 when the extra is absent. A layout must be set before the findViewById
		// calls below, because they search the content view.
		position = i.getExtras().getInt("id");
		image = new ImageAdapter(this);
		if (position == 1) {
			setContentView(R.layout.twopics);
		}
		if (position == 2) {
			setContentView(R.layout.pic3);
		}
		
		
		
		 alphaDown = new AlphaAnimation(1f,0.3f);
         alphaUp = new AlphaAnimation(0.3f,1f);
       
         alphaDown.setDuration(1000);
         alphaUp.setDuration(1000);
         
         // setFillAfter keeps the end alpha after the one-second fade. A pressed control therefore
         // stays at 0.3 until the matching fade up runs.
         alphaDown.setFillAfter(true);
         alphaUp.setFillAfter(true);
		
		
		templete = (LinearLayout) findViewById(R.id.templete_linear_id);
		ok = (LinearLayout) findViewById(R.id.done_linear_id);
		refresh = (LinearLayout) findViewById(R.id.refresh_linear_id);
		bg = (LinearLayout) findViewById(R.id.background_linear_id);
		
		photoFrameLayout = (FrameLayout) findViewById(R.id.fl1);
		
		thumbOne     = (ImageView) findViewById(R.id.one);
		thumbTwo     = (ImageView) findViewById(R.id.two);
		thumbThree     = (ImageView) findViewById(R.id.three);
		thumbFour     = (ImageView) findViewById(R.id.four);
		thumbFive     = (ImageView) findViewById(R.id.five);
		thumbSix     = (ImageView) findViewById(R.id.six);
		thumbSeven     = (ImageView) findViewById(R.id.seven);
		thumbEight     = (ImageView) findViewById(R.id.eight);
		thumbNine     = (ImageView) findViewById(R.id.nine);
		thumbTen     = (ImageView) findViewById(R.id.ten);
		
		collageBackgroundLayout = (LinearLayout) findViewById(R.id.linear);
		
	
		
		thumbStrip = (HorizontalScrollView) findViewById(R.id.h1);
								
		ib1=(ImageButton) findViewById(R.id.image_btn1);				
		ib2=(ImageButton) findViewById(R.id.image_btn2);
		
		iv1=(ImageView)findViewById(R.id.image_view1);
		iv2=(ImageView)findViewById(R.id.image_view2);		
				
	
		ib1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// operation only starts the picker and returns, so val is set before the result
				// reaches onActivityResult and galleryImage reads it.
				operation();
				val=1;
				// The button stays hidden while the picker is open. If the slot is still empty
				// afterwards, onActivityResult makes it visible again.
				ib1.setVisibility(View.INVISIBLE);
			}
		});
		
		iv1.setOnTouchListener(new MultiTouchListener());
		
		
		ib2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				operation();
				val=2;
				ib2.setVisibility(View.INVISIBLE);
			}
		});
					
				
		
		ok.setOnClickListener(new OnClickListener() {
			
			@SuppressLint({ "NewApi", "ShowToast" })
			@Override
			public void onClick(View arg0) {
				
				// Both counters are 2 only after both images have decoded. For example, with iv1
				// filled and iv2 empty, imageval2 is still 1 and the toast shows instead.
				if(imageval == 2 && imageval2 == 2 ){
					// Hiding the buttons before the drawing cache is read keeps them out of the
					// captured image.
					ib1.setVisibility(View.INVISIBLE);		
					ib2.setVisibility(View.INVISIBLE);	
                       
				View s = findViewById(R.id.linear);
				
				
				
					// The cache of the layout linear, the same view as collageBackgroundLayout,
					// goes into the static bitmap. EffectsClass receives only the extra id 1.
					s.setDrawingCacheEnabled(true);
					bitmap = s.getDrawingCache(); 	
					s.invalidate();
					
					
					Intent in=new Intent(getApplicationContext(),EffectsClass.class);
					in.putExtra("id", 1);
					startActivity(in);
					
						
				}else{
					Toast.makeText(getApplicationContext(), "Select Photo", Toast.LENGTH_LONG).show();
					
				}
			}
		});
		

		refresh.setOnClickListener(new OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				// recreate rebuilds the activity, so val, both counters, pickerVisibleState and
				// both photos return to their starting state.
				recreate();
		}
		});
		
		
		bg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				bg.startAnimation(alphaDown);
				if (pickerVisibleState == 0) {
					thumbStrip.setVisibility(View.VISIBLE);
					bg.startAnimation(alphaUp);
					pickerVisibleState = 1;
				} else {
					thumbStrip.setVisibility(View.GONE);
					pickerVisibleState = 0;
				}
			}
		});
			
		
	templete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				
				Intent i = new Intent(getApplicationContext(),FramesB.class);
				i.putExtra("ids",1);
				// Request code 2 equals PICK_FROM_GALLERY. What happens to this result depends
				// only on its result code: RESULT_OK with data runs the gallery path, and 2
				// recreates the activity.
				startActivityForResult(i, 2);
						}
		});
		
	
	ok.setOnTouchListener(new View.OnTouchListener() {    
	    @Override
	    public boolean onTouch(View v, MotionEvent event) {

	        switch(event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	        	ok.startAnimation(alphaDown);
	            break;
	        case MotionEvent.ACTION_UP:
	        	ok.startAnimation(alphaUp);
	            break;
	        }

	        // Returning false lets the touch go on to the click listener, so the fade plays and
	        // onClick still runs.
	        return false;
	    }
	});
	
refresh.setOnTouchListener(new View.OnTouchListener() {    
			    @Override
			    public boolean onTouch(View v, MotionEvent event) {

			        switch(event.getAction()) {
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
	
iv2.setOnTouchListener(new MultiTouchListener());
		

		
}
	
	
	public void operation(){
		
		// Opens the system picker over external image media. The choice returns to
		// onActivityResult under PICK_FROM_GALLERY.
		Intent in = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(in, PICK_FROM_GALLERY);
		
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{

	    switch (requestCode) {
	    	case PICK_FROM_GALLERY: 
	    		// RESULT_OK with data means a photo was chosen. If galleryImage throws because the
	    		// file won't decode, the exception is only printed, and the slot's counter stays
	    		// at 1.
	    		if (resultCode == RESULT_OK && null != data) {
                   try {
            	   galleryImage(resultCode, data);
            	   
            	   if (val == 1){
            		   ib1.setVisibility(View.INVISIBLE);	   
            	   }
            	   else if (val == 2){
            		   
            		  ib2.setVisibility(View.INVISIBLE);
            	   }
           
						    } catch (IOException e) {
								e.printStackTrace();
							}
 
                                           }
	    	break;
	    	}
	    // A pick that was cancelled or gave no photo leaves its slot empty, so its button shows again.
	    if (requestCode == PICK_FROM_GALLERY){
	    	if (imageval == 1) ib1.setVisibility(View.VISIBLE);
	    	if (imageval2 == 1) ib2.setVisibility(View.VISIBLE);
	    }
		// This tests the result code, not the request code. A result code of 2 loads the template
		// afresh, as refresh does: the new activity inflates the layout for its position in onCreate.
		if (resultCode == 2){
			recreate();
	}
}
	

	

	/**
	 * Resolves the picked URI to a file path, decodes it at half size and places it in the slot
	 * val names, raising that slot's counter. If val is neither 1 nor 2, the bitmap is decoded but
	 * shown nowhere.
	 */
	public void galleryImage(int resultCode, Intent data) throws IOException
{

 selectedImage = data.getData();
 String imagePath = getRealPathFromURI(selectedImage);

 
 
 BitmapFactory.Options options=new BitmapFactory.Options();
 // inSampleSize 2 halves each dimension. For example, 4000×3000 decodes to 2000×1500, a quarter of
 // the pixels. decodeFile returns null if the file cannot be decoded, and the slot stays empty.
 options.inSampleSize=2;
 bmap = BitmapFactory.decodeFile(imagePath, options);
 if (bmap == null) throw new IOException("Cannot decode " + imagePath);
 
 
 
	 	 
	 // This point is reached only after a successful decode, since a null bitmap throws above. A
	 // failed file therefore never raises a counter.
	 if (val==1) {
		 iv1.setImageBitmap(bmap);
		  imageval++;
	}
	 
	 if (val==2) {
		 iv2.setImageBitmap(bmap);
		  imageval2++;
	}
}
/**
 * Resolves a content URI to a file path through the MediaStore DATA column. When the query gives
 * no cursor, the URI's own path is returned; without a row or that column (getColumnIndex gives
 * -1), no path.
 */
@SuppressWarnings("deprecation")
public String getRealPathFromURI(Uri contentUri)
{
 Cursor cursor = getContentResolver().query(contentUri, null, null,
   null, null);
 if (cursor == null)
 {
  return contentUri.getPath();
 }
 else
 {
  boolean row = cursor.moveToFirst();
  int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
  String s= row && index != -1 ? cursor.getString(index) : null;
  cursor.close();
  return s;
 }
}
	
	/**
	 * Maps the tapped thumbnail's id to one of ten background drawables for
	 * collageBackgroundLayout. Any other id leaves the background unchanged.
	 */
	public void clikme(View vv) {

		switch (vv.getId()) {
		case R.id.one:
			collageBackgroundLayout
					.setBackgroundResource(R.drawable.background_01);

			break;

		case R.id.two:
			collageBackgroundLayout
					.setBackgroundResource(R.drawable.background_02);
			break;

		case R.id.three:
			collageBackgroundLayout
					.setBackgroundResource(R.drawable.background_03);
			
			break;

		case R.id.four:
			collageBackgroundLayout
					.setBackgroundResource(R.drawable.background_04);
			
			break;

		case R.id.five:
			collageBackgroundLayout
					.setBackgroundResource(R.drawable.background_05);
			break;

		case R.id.six:
			collageBackgroundLayout
					.setBackgroundResource(R.drawable.background_06);
			
			break;
		case R.id.seven:
			collageBackgroundLayout
					.setBackgroundResource(R.drawable.background_07);
			break;
		case R.id.eight:
			collageBackgroundLayout
					.setBackgroundResource(R.drawable.background_08);
			break;
		case R.id.nine:
			collageBackgroundLayout
					.setBackgroundResource(R.drawable.background_09);
			break;
		case R.id.ten:
			collageBackgroundLayout
					.setBackgroundResource(R.drawable.background_010);
			break;
		}

	}

	
	@Override
	public void onBackPressed() {

		// With CLEAR_TOP and SINGLE_TOP, if Frames is already in the task, the activities above it
		// are finished and that instance receives the intent. super.onBackPressed is not called.
		startActivity(new Intent(getApplicationContext(), Frames.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

 

	
	AdClass ad = new AdClass();
	AlphaAnimation alphaDown;
    AlphaAnimation alphaUp;
	
	
 	 /**
 	  * 0 while thumbStrip is hidden by bg, 1 while it is shown. Because the default is 0, the
 	  * first tap on bg shows the strip and the next one hides it.
 	  */
 	 int  pickerVisibleState;

}
