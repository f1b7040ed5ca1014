/*
 * Runs the single-photo collage flow. Pressing ib1 sets val to 1 and opens the gallery picker.
 * onActivityResult hands a chosen photo to galleryImage, which decodes it into iv1 and raises
 * imageval; a cancelled pick or a failed decode makes ib1 visible again instead. ok captures fl1
 * into the static bitmap and opens EffectsClass, but only once imageval is 2. templete opens
 * FramesB with request code 1; a result code of 1 and refresh both rebuild the screen with
 * recreate, which resets all state. The touch listeners only fade toolbar items, while bg toggles
 * thumbStrip and clikme picks a background.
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

/**
 * Single-photo screen on layout pic1. It has one slot, iv1, filled from the gallery, a background
 * picker thumbStrip, and a toolbar to capture, reset or open FramesB.
 */
public class Single extends Activity {
	private static final int ZOOM = 2;

  private static final int DRAG = 1;
  /**
   * Request code for the gallery pick. FramesB is started with 1, so its result never enters the
   * gallery case.
   */
  private static final int PICK_FROM_GALLERY = 2;
  private static final int  NONE  = 0;

	FrameLayout frameOverlayLayout;
	LinearLayout    collageBackgroundLayout, templete, ok, bg, refresh, shapes;
	ImageView       thumbOne;
	ImageView thumbTwo, thumbThree, thumbFour, thumbFive, thumbSix,thumbSeven,thumbEight,thumbNine,thumbTen;
	ImageButton ib1;
	ImageView iv1;
	Bitmap bmap,output;
	 InputStream imageStream;
	 
	 
	private Uri picUri;
	 
	 /**
	  * Holds the last capture made by ok. It is static, so it outlives this activity instance, and
	  * each capture replaces it.
	  */
	 public static Bitmap bitmap;
	 public static  Bitmap yourSelectedImage;

	private float scaledWidth,scaledHeight;

	private float transX, transY;

	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();

	private int mode = NONE;

	private PointF start    = new PointF();
	private PointF mid      = new PointF();
	private float oldDist   = 1f;
	private float d       = 0;
	private float newRot    = 0f;
	private float[] lastEvent = null;
	HorizontalScrollView thumbStrip;
	
	
	/**
	 * val becomes 1 when ib1 is pressed, and galleryImage places an image only in that case.
	 * Before that it is 0.
	 */
	int val=0,touchCount=0;
	int imageval=1;
	    Uri selectedImage;
	    
	    AdClass ad = new AdClass();
	    
	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				 
					// pic1 is set first because every findViewById below searches the content
					// view.
					setContentView(R.layout.pic1);
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	            Window window = this.getWindow();

	            // let the window draw the status bar background
	            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	            // finally change the color
	            window.setStatusBarColor(this.getResources().getColor(R.color.headingcolor));
	        }
			
			
			
			 alphaDown = new AlphaAnimation(1f,0.3f);
	         alphaUp = new AlphaAnimation(0.3f,1f);
	       
	         alphaDown.setDuration(1000);
	         alphaUp.setDuration(1000);
	         
	         alphaDown.setFillAfter(true);
	         // setFillAfter keeps the end alpha after the one-second fade. A pressed item
	         // therefore stays at 0.3 until the fade up on release.
	         alphaUp.setFillAfter(true);
			
			templete = (LinearLayout) findViewById(R.id.templete_linear_id);
			ok = (LinearLayout) findViewById(R.id.done_linear_id);
			refresh = (LinearLayout) findViewById(R.id.refresh_linear_id);
			bg = (LinearLayout) findViewById(R.id.background_linear_id);
			
			
		  	ib1=(ImageButton) findViewById(R.id.image_btn1);
		  	iv1=(ImageView)findViewById(R.id.image_view1);
			thumbStrip=(HorizontalScrollView)findViewById(R.id.h1);
			
			thumbOne     = (ImageView) findViewById(R.id.one);
			thumbTwo     = (ImageView) findViewById(R.id.two);
			thumbThree     = (ImageView) findViewById(R.id.three);
			thumbFour     = (ImageView) findViewById(R.id.four);
			thumbFive     = (ImageView) findViewById(R.id.five);
			thumbSix     = (ImageView) findViewById(R.id.six);
			thumbSeven     = (ImageView) findViewById(R.id.seven);
			thumbEight     = (ImageView) findViewById(R.id.eight);
			thumbNine    = (ImageView) findViewById(R.id.nine);
			thumbTen     = (ImageView) findViewById(R.id.ten);
			
			collageBackgroundLayout = (LinearLayout) findViewById(R.id.linear);

	
				ib1.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// operation only starts the picker and returns, so val is already 1 when
						// the result arrives later in onActivityResult.
						operation();
						val=1;
						// ib1 stays hidden while the picker is open. A cancel or a decode failure
						// makes it visible again.
						ib1.setVisibility(View.INVISIBLE);
						
						
						
					}
				});
				
				iv1.setOnTouchListener(new MultiTouchListener());
				
				
				
				ok.setOnClickListener(new OnClickListener() {
					
					@SuppressLint("NewApi")
					@Override
					public void onClick(View arg0) {
						
						
						// imageval starts at 1, and galleryImage raises it only when val is 1 and
						// the image decodes. So 2 means one image has been placed in iv1.
						if(imageval == 2){
							// ib1 and thumbStrip are hidden before the capture so that neither is
							// drawn into it.
							ib1.setVisibility(View.INVISIBLE);		
						
		                        
		
							thumbStrip.setVisibility(View.INVISIBLE);
						View s = findViewById(R.id.fl1);
						
						
						
							// The drawing cache of fl1 goes into the static bitmap. EffectsClass
							// receives only the extra id 0.
							s.setDrawingCacheEnabled(true);
							bitmap = s.getDrawingCache(); 	
							s.invalidate();
							
							
							Intent in=new Intent(getApplicationContext(),EffectsClass.class);
							in.putExtra("id", 0);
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
						// recreate rebuilds the activity, so val, imageval, pickerVisibleState and
						// the photo in iv1 return to their starting state.
						recreate();
				}
				});
				
				
				bg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// pickerVisibleState starts at 0, so the first tap shows thumbStrip and
						// the next one hides it.
						if (pickerVisibleState == 0) {
							thumbStrip.setVisibility(View.VISIBLE);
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
						i.putExtra("ids",0);
						// Request code 1 keeps this result out of the gallery case. Its result
						// code alone decides whether the activity is recreated.
						startActivityForResult(i, 1);
				}
				});
				
				
				bg.setOnTouchListener(new View.OnTouchListener() {    
				    @Override
				    public boolean onTouch(View v, MotionEvent event) {

				        switch(event.getAction()) {
				        case MotionEvent.ACTION_DOWN:
				            bg.startAnimation(alphaDown);
				            break;
				        case MotionEvent.ACTION_UP:
				        	 bg.startAnimation(alphaUp );
				            break;
				        }

				        // Returning false passes the touch on, so the fade plays and bg's onClick
				        // still runs. The listeners on ok, templete and refresh below work the
				        // same way.
				        return false;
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

			        return false;
			    }
			});
			
			templete.setOnTouchListener(new View.OnTouchListener() {    
			    @Override
			    public boolean onTouch(View v, MotionEvent event) {

			        switch(event.getAction()) {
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
					
	}
	
	
	public void operation(){
		
		Intent in = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Opens the system picker over external image media. The choice returns to
		// onActivityResult under PICK_FROM_GALLERY.
		startActivityForResult(in, PICK_FROM_GALLERY);
		
		
	}
	
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{

	    switch (requestCode) {
	    	case PICK_FROM_GALLERY: 
	    		if (resultCode == RESULT_OK && null != data) {
                 try {
                	 
                	 		// ib1 is hidden again before decoding. If the image fails to load,
                	 		// galleryImage makes it visible once more.
                	 		ib1.setVisibility(View.INVISIBLE);

                	    
                	   galleryImage(resultCode, data);
				
				}catch (IOException e) {
					// Any IOException is only printed, and no slot state changes.
					e.printStackTrace();
				}
                                       }
	    		// A cancelled pick leaves the slot empty, so its button shows again.
	    		else {
	    			ib1.setVisibility(View.VISIBLE);
	    		}
	    	break;
	    	}
		// This tests the result code, not the request code. A result code of 1 loads pic1 afresh,
		// as refresh does: the new activity inflates and binds it in onCreate.
		if (resultCode == 1){
			recreate();
	}
	
}
	

	

	/**
	 * Decodes the picked image into iv1 when val is 1 and raises imageval. Otherwise, or when the
	 * image can't be decoded, the image is not shown, and the pick button is made visible again.
	 */
	public void galleryImage(int resultCode, Intent data) throws IOException
{
		
	 	 selectedImage = data.getData();
		 // The path comes from the MediaStore DATA column, or from the URI itself when the query
		 // gives no cursor. It can be null when no such column or row exists.
		 String imagePath = getRealPathFromURI(selectedImage);
		
		 
		 
		 
		 BitmapFactory.Options options=new BitmapFactory.Options();
		 // inSampleSize 2 halves each side: a 3000×2000 photo decodes to 1500×1000, a quarter of
		 // the pixels.
		 options.inSampleSize=2;
		 bmap = BitmapFactory.decodeFile(imagePath, options);
		 
		// Both conditions must hold. For example, a file that won't decode gives null, so imageval
		// stays at 1 and ok keeps showing the toast.
		if (val==1 && bmap != null) {
			 iv1.setImageBitmap(bmap);
			 
			 imageval++;
		}
		else{
						 
			ib1.setVisibility(View.VISIBLE);
		}
		 
}
	

/**
 * Resolves a content URI to a file path through the MediaStore DATA column. When the query gives
 * no cursor, the URI's own path is returned; without a row or that column, no path.
 */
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
  // The cursor is closed before returning on this path. The null-cursor path has nothing to close.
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

   

AlphaAnimation alphaDown;
     AlphaAnimation alphaUp;
	
	
 	 /**
 	  * 0 while thumbStrip is hidden by bg, 1 while it is shown. The default of 0 makes the first
 	  * tap show the strip.
 	  */
 	 int  pickerVisibleState;

}
