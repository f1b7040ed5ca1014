/*
 * Shows every file of the app's external pictures folder as a thumbnail in a grid. onCreate lists
 * and sorts the folder once into files, and the anonymous adapter reads that array for its count,
 * items and views. A file saved later appears only when the screen is created again.
 */
package com.telnevio.lovecollagevalentineday;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * The collages that EffectsClass saved, newest first. Their names are the date and time of the
 * save, so the reverse order of the names is the newest first.
 */
public class MyCreation extends Activity {

	File[] files;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_creation);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.headingcolor));
		}

		files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
		// listFiles gives null when the folder cannot be listed. An empty array in its place keeps
		// getCount at zero, so the grid shows its empty view.
		if (files == null) {
			files = new File[0];
		}
		// File order compares whole paths, and these all share the folder, so the names decide.
		// The time fields have a fixed width, so text order is time order: a name ending _005
		// sorts after one ending _004.
		Arrays.sort(files, Collections.reverseOrder());

		GridView grid = (GridView) findViewById(R.id.creations);
		// While the adapter's count is zero the grid shows this view in its place.
		grid.setEmptyView(findViewById(R.id.empty));
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return files.length;
			}

			public Object getItem(int position) {
				return files[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View vi, ViewGroup parent) {
				View view = LayoutInflater.from(MyCreation.this).inflate(R.layout.item_gridview, parent, false);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at a quarter of each side, so a 1000 by 800 collage becomes a 250 by 200
				// thumbnail with a sixteenth of the pixels.
				options.inSampleSize = 4;
				((ImageView) view.findViewById(R.id.img_moreapps))
						.setImageBitmap(BitmapFactory.decodeFile(files[position].getPath(), options));
				return view;
			}
		});
	}
}
