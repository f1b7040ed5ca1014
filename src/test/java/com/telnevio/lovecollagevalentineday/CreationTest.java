/*
 * Runs EffectsClass and MyCreation under Robolectric with native graphics, so bitmaps hold real
 * pixels that the tests can read. effects builds the effects screen over a See collage from
 * ScreenHelper.collage with a red photo. The first test follows one pixel of that photo through
 * each effect and a save. The second saves twice and checks the grid's order and its empty view.
 */
package com.telnevio.lovecollagevalentineday;

import static com.telnevio.lovecollagevalentineday.ScreenHelper.collage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A finished collage: its effects, its save, and the list of saved ones. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationTest {

	private EffectsClass effects() throws Exception {
		return Robolectric.buildActivity(EffectsClass.class, collage(See.class, 1, 2, ScreenHelper.photo(0xFF0000)))
				.setup().get();
	}

	/**
	 * effect puts a new bitmap in the view on each tap, so this is read again after every click.
	 */
	private Bitmap shown(EffectsClass effects) {
		return ((BitmapDrawable) ((ImageView) effects.findViewById(R.id.effect_image)).getDrawable())
				.getBitmap();
	}

	@Test
	public void effectsShowTheCollageTurnItGreyAndSaveIt() throws Exception {
		EffectsClass effects = effects();
		Bitmap collage = shown(effects);
		assertEquals(See.bitmap.getWidth(), collage.getWidth());
		assertEquals(See.bitmap.getHeight(), collage.getHeight());
		// Walks row by row to the first red pixel, so later checks look at the photo and not the
		// template. With width 100, (99, 0) is followed by (0, 1).
		int x = 0, y = 0;
		while (collage.getPixel(x, y) != Color.RED) {
			x = (x + 1) % collage.getWidth();
			y += x == 0 ? 1 : 0;
		}

		// Saturation 0 turns pure red into a grey of about 54 in each channel, 0.213 of 255.
		effects.findViewById(R.id.black_white).performClick();
		int grey = shown(effects).getPixel(x, y);
		assertEquals(Color.red(grey), Color.green(grey));
		assertEquals(Color.green(grey), Color.blue(grey));
		// Sepia scales that grey by 1 for red and 0.82 for blue, giving about 54 against 44.
		effects.findViewById(R.id.sepia).performClick();
		int sepia = shown(effects).getPixel(x, y);
		assertTrue(Color.red(sepia) > Color.blue(sepia));
		effects.findViewById(R.id.original).performClick();
		assertEquals(Color.RED, shown(effects).getPixel(x, y));

		effects.findViewById(R.id.save).performClick();
		File[] saved = effects.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
		assertEquals(1, saved.length);
		// JPEG changes colours, so only the size is compared.
		Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(collage.getWidth(), file.getWidth());
		assertEquals(collage.getHeight(), file.getHeight());
	}

	@Test
	public void myCreationListsTheSavedCollagesNewestFirst() throws Exception {
		MyCreation none = Robolectric.buildActivity(MyCreation.class).setup().get();
		assertEquals(0, ((GridView) none.findViewById(R.id.creations)).getCount());
		assertEquals(View.VISIBLE, none.findViewById(R.id.empty).getVisibility());

		EffectsClass effects = effects();
		File folder = effects.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		effects.findViewById(R.id.save).performClick();
		List<File> first = Arrays.asList(folder.listFiles());
		// Names carry milliseconds. The pause keeps the second save from reusing the first name
		// and overwriting that file.
		Thread.sleep(5);
		effects.findViewById(R.id.save).performClick();

		MyCreation two = Robolectric.buildActivity(MyCreation.class).setup().get();
		GridView grid = (GridView) two.findViewById(R.id.creations);
		assertEquals(2, grid.getCount());
		// Newest first puts the first save at position 1.
		assertTrue(first.contains(grid.getItemAtPosition(1)));
		assertEquals(View.GONE, two.findViewById(R.id.empty).getVisibility());
	}
}
