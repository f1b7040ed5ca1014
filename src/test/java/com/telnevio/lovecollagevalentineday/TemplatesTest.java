/*
 * Robolectric tests drive the Frames and FramesB grids and PreviewClass as real activities,
 * reading each started intent back through ScreenHelper.assertOpens. Both grids go through
 * checkGrid, so they must map every position to the same editor class. FramesB's back press is
 * also checked for the result code it sets, and the preview test fakes horizontal drags with raw
 * touch events, then reads which drawable backs the image view.
 */
package com.telnevio.lovecollagevalentineday;

import static com.telnevio.lovecollagevalentineday.ScreenHelper.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The template grids of Frames and FramesB, and the preview's swipes. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

	/**
	 * Indexed by grid position; the class groups line up with the FramesB result codes further
	 * down, e.g. position 14 is Five and expects code 5.
	 */
	private static final Class<?>[] EDITORS = { Single.class, See.class, See.class, Three.class, Three.class,
			Three.class, Three.class, Three.class, Three.class, Four.class, Four.class, Four.class, Four.class,
			Four.class, Five.class, Five.class, Five.class, Five.class, Four.class, Four.class };

	/** Taps each of the 20 templates: it opens its editor with its position as "id". */
	private void checkGrid(Activity grid) {
		GridView view = (GridView) grid.findViewById(R.id.gridView1);
		assertEquals(20, view.getCount());
		for (int position = 0; position < 20; position++) {
			view.performItemClick(null, position, position);
			Intent editor = assertOpens(EDITORS[position]);
			// Position 0 must carry no "id", or -1, so getIntExtra falls back to -1; every other
			// position carries its own index.
			assertEquals(position == 0 ? -1 : position, editor.getIntExtra("id", -1));
		}
		// The grid finishes after a template is tapped, yet its about link must still open the
		// preview.
		assertTrue(grid.isFinishing());
		grid.findViewById(R.id.txt_about).performClick();
		assertOpens(PreviewClass.class);
	}

	@Test
	public void framesOpensTheEditorOfEachTemplate() {
		checkGrid(Robolectric.buildActivity(Frames.class).setup().get());
	}

	@Test
	public void framesBOpensTheEditorAndAnswersBackWithTheGroupOfIds() {
		checkGrid(Robolectric.buildActivity(FramesB.class, new Intent().putExtra("ids", 0)).setup().get());
		int[] codes = { 1, 2, 2, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 5, 5, 5, 5, 4, 4 };
		for (int ids = 0; ids < 20; ids++) {
			Activity grid = Robolectric.buildActivity(FramesB.class, new Intent().putExtra("ids", ids)).setup().get();
			grid.onBackPressed();
			// For ids 3, Three sits in EDITORS and the expected code is 3.
			assertEquals(codes[ids], shadowOf(grid).getResultCode());
			assertTrue(grid.isFinishing());
		}
	}

	@Test
	public void previewSwipesThroughItsThreeScreens() {
		PreviewClass preview = Robolectric.buildActivity(PreviewClass.class).setup().get();
		int[] screens = { R.drawable.preview_screen_1, R.drawable.preview_screen_2, R.drawable.splash_screen };
		assertShows(preview, screens[0]);
		for (int i = 1; i < 3; i++) {
			// Dragging from x 200 to 50 moves left, which steps forward to the next screen.
			swipe(preview, 200, 50);
			assertShows(preview, screens[i]);
		}
		swipe(preview, 200, 50);
		assertShows(preview, screens[2]);
		assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
		// Cleared so the null check below proves backward swipes toast nothing until they pass the
		// first screen.
		ShadowToast.reset();
		for (int i = 1; i >= 0; i--) {
			swipe(preview, 50, 200);
			assertShows(preview, screens[i]);
		}
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		swipe(preview, 50, 200);
		assertShows(preview, screens[0]);
		assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
	}

	private void swipe(Activity activity, float fromX, float toX) {
		// DOWN, a MOVE at the midpoint, then UP, 10 ms apart at y 100.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	private void assertShows(PreviewClass preview, int drawable) {
		Drawable shown = preview.findViewById(R.id.img1).getBackground();
		assertEquals(drawable, shadowOf(shown).getCreatedFromResId());
	}
}
