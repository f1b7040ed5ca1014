package com.telnevio.lovecollagevalentineday;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The finished collage. "id" names the editor whose static bitmap holds it: 0 Single, 1 See,
 * 2 Three, 3 Four, 4 Five. An effect recolours the untouched collage; Save writes what is shown
 * into the app's pictures folder, which MyCreation lists.
 */
public class EffectsClass extends Activity {

	Bitmap original, shown;
	ImageView image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.effects);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.headingcolor));
		}

		Bitmap[] collages = { Single.bitmap, See.bitmap, Three.bitmap, Four.bitmap, Five.bitmap };
		// A copy, since the drawing cache belongs to the editor's view.
		original = collages[getIntent().getIntExtra("id", 0)].copy(Bitmap.Config.ARGB_8888, false);
		shown = original;
		image = (ImageView) findViewById(R.id.effect_image);
		image.setImageBitmap(shown);
	}

	/** Original, Black & White or Sepia, by the tapped button's id. */
	public void effect(View v) {
		ColorMatrix matrix = new ColorMatrix();
		if (v.getId() != R.id.original) {
			matrix.setSaturation(0);
		}
		if (v.getId() == R.id.sepia) {
			ColorMatrix tint = new ColorMatrix();
			tint.setScale(1f, 0.95f, 0.82f, 1f);
			matrix.postConcat(tint);
		}
		shown = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(shown).drawBitmap(original, 0, 0, paint);
		image.setImageBitmap(shown);
	}

	public void save(View v) {
		String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date()) + ".jpg";
		File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			shown.compress(Bitmap.CompressFormat.JPEG, 95, out);
			Toast.makeText(getApplicationContext(), "Saved " + name, Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			Toast.makeText(getApplicationContext(), "Could not save", Toast.LENGTH_LONG).show();
		}
	}
}
