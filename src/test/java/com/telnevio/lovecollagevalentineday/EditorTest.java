/*
 * Drives the five editors under Robolectric through their background picker, template button,
 * photo slots and Done button. ScreenHelper's pick answers a slot's gallery request, and
 * assertOpens and opened check which screen each tap starts. check runs the whole path once per
 * template id. The pick test feeds answers that bring no usable photo, the back test returns from
 * FramesB, and the touch test sends raw events through a photo's slot.
 */
package com.telnevio.lovecollagevalentineday;

import static com.telnevio.lovecollagevalentineday.ScreenHelper.assertOpens;
import static com.telnevio.lovecollagevalentineday.ScreenHelper.opened;
import static com.telnevio.lovecollagevalentineday.ScreenHelper.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The five editors over every template they open, and the fingers on a photo. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	@Test
	public void eachEditorFillsItsSlotsAndHandsTheCollageOn() throws Exception {
		// Single opens without any "id" extra. Each other editor is opened once for every template
		// id it takes, for example Four for 9 to 13, 18 and 19.
		check(Single.class, 0, 1, -1);
		check(See.class, 1, 2, 1, 2);
		check(Three.class, 2, 3, 3, 4, 5, 6, 7, 8);
		check(Four.class, 3, 4, 9, 10, 11, 12, 13, 18, 19);
		check(Five.class, 4, 5, 14, 15, 16, 17);
	}

	/** editor is the number that the editor hands on as "ids" and "id"; -1 stands for no "id". */
	private void check(Class<? extends Activity> cls, int editor, int slots, int... ids) throws Exception {
		File photo = ScreenHelper.photo(0xFF0000);
		for (int id : ids) {
			Intent intent = new Intent();
			// So -1 in ids leaves the extra out, unlike the pick test, which passes -1 itself.
			if (id >= 0) {
				intent.putExtra("id", id);
			}
			Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
			// Prefixed to each assertion message so that a failure names its case, for example
			// "Four 18".
			String where = cls.getSimpleName() + " " + id;

			View picker = activity.findViewById(R.id.h1);
			assertEquals(where, View.GONE, picker.getVisibility());
			activity.findViewById(R.id.background_linear_id).performClick();
			assertEquals(where, View.VISIBLE, picker.getVisibility());
			activity.findViewById(R.id.ten).performClick();
			// getCreatedFromResId tells which drawable the new background was made from; the
			// button ten gives background_010.
			assertEquals(where, R.drawable.background_010,
					shadowOf(activity.findViewById(R.id.linear).getBackground()).getCreatedFromResId());

			activity.findViewById(R.id.templete_linear_id).performClick();
			// The template grid learns which editor sent it through "ids".
			assertEquals(where, editor, assertOpens(FramesB.class).getIntExtra("ids", -1));

			for (int slot = 1; slot <= slots; slot++) {
				// Done is tried once while only the last slot is empty. The toast is reset first
				// so that the text read comes from this click.
				if (slot == slots) {
					ShadowToast.reset();
					activity.findViewById(R.id.done_linear_id).performClick();
					assertEquals(where, "Select Photo", ShadowToast.getTextOfLatestToast());
					assertNull(where, opened());
				}
				pick(activity, slot, photo);
				// Resolves the slot's view by name, so slot 3 gives image_view3.
				ImageView view = (ImageView) activity.findViewById(
						activity.getResources().getIdentifier("image_view" + slot, "id", activity.getPackageName()));
				assertNotNull(where + " slot " + slot, view.getDrawable());
			}

			activity.findViewById(R.id.done_linear_id).performClick();
			assertEquals(where, editor, assertOpens(EffectsClass.class).getIntExtra("id", -1));
			// Reads the static bitmap field that EffectsClass takes its collage from.
			assertNotNull(where, cls.getField("bitmap").get(null));
		}
	}

	/** A gallery that names its photos but gives no file path for them, as a cloud gallery does. */
	public static class NoPathGallery extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// One row with a display name and no file path column, so an editor that asks for a
			// path gets none.
			MatrixCursor cursor = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME });
			cursor.addRow(new Object[] { "photo.jpg" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPickThatBringsNoPhotoLeavesItsSlotEmptyToPickAgain() throws Exception {
		Robolectric.buildContentProvider(NoPathGallery.class).create("cloud");
		// A readable file whose bytes no image decoder accepts.
		File text = File.createTempFile("notes", ".txt");
		Files.write(text.toPath(), "no image".getBytes());
		File photo = ScreenHelper.photo(0x00FF00);
		// Editor e has e + 1 slots.
		Class<?>[] editors = { Single.class, See.class, Three.class, Four.class, Five.class };
		// One template per editor, each taken from the lists of the first test, except Single's
		// -1, which is passed as an extra here.
		int[] ids = { -1, 1, 3, 9, 14 };
		for (int e = 0; e < editors.length; e++) {
			Activity editor = Robolectric.buildActivity(editors[e].asSubclass(Activity.class),
					new Intent().putExtra("id", ids[e])).setup().get();
			String where = editor.getClass().getSimpleName();
			View button = editor.findViewById(R.id.image_btn1);
			ImageView view = (ImageView) editor.findViewById(R.id.image_view1);

			// Back out of the gallery, pick from one without file paths, pick a file that is no image.
			Intent[] answers = { null, new Intent().setData(Uri.parse("content://cloud/images/1")),
					new Intent().setData(Uri.fromFile(text)) };
			for (Intent answer : answers) {
				pick(editor, 1, answer);
				// The slot's pick button stays and its image stays empty, so the slot can be
				// picked again.
				assertEquals(where, View.VISIBLE, button.getVisibility());
				assertNull(where, view.getDrawable());
			}

			// Fills every slot but the first; Single, with one slot, fills none.
			for (int slot = 2; slot <= e + 1; slot++) {
				pick(editor, slot, photo);
			}
			ShadowToast.reset();
			editor.findViewById(R.id.done_linear_id).performClick();
			assertEquals(where, "Select Photo", ShadowToast.getTextOfLatestToast());
			assertNull(where, opened());
			// With slot 1 filled, the same Done now opens EffectsClass.
			pick(editor, 1, photo);
			editor.findViewById(R.id.done_linear_id).performClick();
			assertOpens(EffectsClass.class);
		}
	}

	@Test
	public void backFromTheTemplateGridLoadsTheTemplateAfresh() throws Exception {
		File photo = ScreenHelper.photo(0x0000FF);
		for (Class<? extends Activity> cls : new Class[] { Single.class, See.class }) {
			// Both editors start on template 1 and get one photo before the template grid opens.
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls,
					new Intent().putExtra("id", 1)).setup();
			Activity editor = controller.get();
			pick(editor, 1, photo);
			editor.findViewById(R.id.templete_linear_id).performClick();
			Intent templates = assertOpens(FramesB.class);
			Activity grid = Robolectric.buildActivity(FramesB.class, templates).setup().get();
			// Back is pressed in the grid. The grid's result code and data then go to the editor
			// as the answer to the intent it started, and idling runs whatever the editor posts in
			// return.
			grid.onBackPressed();
			shadowOf(editor).receiveResult(templates, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
			shadowOf(Looper.getMainLooper()).idle();

			// Read again, since a recreated editor is a new Activity behind the same controller.
			Activity fresh = controller.get();
			ImageView view = (ImageView) fresh.findViewById(R.id.image_view1);
			// The earlier photo is gone, and slot 1 takes a new one.
			assertNull(cls.getSimpleName(), view.getDrawable());
			pick(fresh, 1, photo);
			assertNotNull(cls.getSimpleName(), view.getDrawable());
		}
	}

	@Test
	public void aPhotoMovesScalesAndTurnsUnderTheFingers() {
		Activity see = Robolectric.buildActivity(See.class, new Intent().putExtra("id", 1)).setup().get();
		View photo = see.findViewById(R.id.image_view1);
		ViewGroup slot = (ViewGroup) photo.getParent();

		// Events go to the slot, as on a device, so the photo's own transform applies. One finger
		// moving from (20, 20) to (50, 40) moves the photo 30 across and 20 down.
		touch(slot, MotionEvent.ACTION_DOWN, 20, 20);
		touch(slot, MotionEvent.ACTION_MOVE, 50, 40);
		touch(slot, MotionEvent.ACTION_UP, 50, 40);
		assertEquals(30, photo.getTranslationX(), 0.01);
		assertEquals(20, photo.getTranslationY(), 0.01);

		touch(slot, MotionEvent.ACTION_DOWN, 60, 60);
		// A second finger goes down at index 1, and the pair starts 40 apart at 0 degrees. Moving
		// the fingers to 80 apart doubles the scale.
		touch(slot, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 60, 60, 100, 60);
		touch(slot, MotionEvent.ACTION_MOVE, 40, 60, 120, 60);
		assertEquals(2, photo.getScaleX(), 0.01);
		assertEquals(2, photo.getScaleY(), 0.01);
		// The pair turns vertical while staying 80 apart, so rotation becomes 90 and scale stays
		// 2. Two fingers do not move the photo, so translation stays at 30.
		touch(slot, MotionEvent.ACTION_MOVE, 80, 20, 80, 100);
		assertEquals(90, photo.getRotation(), 0.01);
		assertEquals(2, photo.getScaleX(), 0.01);
		assertEquals(30, photo.getTranslationX(), 0.01);
	}

	/** One touch event with a finger at each x, y pair, in the slot's coordinates. */
	private void touch(ViewGroup slot, int action, float... xy) {
		// Pointer ids follow the pairs, counting from 0.
		int fingers = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down time and event time are 0, with no meta or button state, precision 1, and no
		// device, edges, source or flags.
		slot.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}
}
