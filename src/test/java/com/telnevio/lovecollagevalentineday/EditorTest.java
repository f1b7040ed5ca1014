package com.telnevio.lovecollagevalentineday;

import static com.telnevio.lovecollagevalentineday.ScreenHelper.assertOpens;
import static com.telnevio.lovecollagevalentineday.ScreenHelper.opened;
import static com.telnevio.lovecollagevalentineday.ScreenHelper.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The five editors over every template they open, and the fingers on a photo. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	@Test
	public void eachEditorFillsItsSlotsAndHandsTheCollageOn() throws Exception {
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
			if (id >= 0) {
				intent.putExtra("id", id);
			}
			Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
			String where = cls.getSimpleName() + " " + id;

			View picker = activity.findViewById(R.id.h1);
			assertEquals(where, View.GONE, picker.getVisibility());
			activity.findViewById(R.id.background_linear_id).performClick();
			assertEquals(where, View.VISIBLE, picker.getVisibility());
			activity.findViewById(R.id.ten).performClick();
			assertEquals(where, R.drawable.background_010,
					shadowOf(activity.findViewById(R.id.linear).getBackground()).getCreatedFromResId());

			activity.findViewById(R.id.templete_linear_id).performClick();
			assertEquals(where, editor, assertOpens(FramesB.class).getIntExtra("ids", -1));

			for (int slot = 1; slot <= slots; slot++) {
				if (slot == slots) {
					ShadowToast.reset();
					activity.findViewById(R.id.done_linear_id).performClick();
					assertEquals(where, "Select Photo", ShadowToast.getTextOfLatestToast());
					assertNull(where, opened());
				}
				pick(activity, slot, photo);
				ImageView view = (ImageView) activity.findViewById(
						activity.getResources().getIdentifier("image_view" + slot, "id", activity.getPackageName()));
				assertNotNull(where + " slot " + slot, view.getDrawable());
			}

			activity.findViewById(R.id.done_linear_id).performClick();
			assertEquals(where, editor, assertOpens(EffectsClass.class).getIntExtra("id", -1));
			assertNotNull(where, cls.getField("bitmap").get(null));
		}
	}

	@Test
	public void aPhotoMovesScalesAndTurnsUnderTheFingers() {
		Activity see = Robolectric.buildActivity(See.class, new Intent().putExtra("id", 1)).setup().get();
		View photo = see.findViewById(R.id.image_view1);
		ViewGroup slot = (ViewGroup) photo.getParent();

		touch(slot, MotionEvent.ACTION_DOWN, 20, 20);
		touch(slot, MotionEvent.ACTION_MOVE, 50, 40);
		touch(slot, MotionEvent.ACTION_UP, 50, 40);
		assertEquals(30, photo.getTranslationX(), 0.01);
		assertEquals(20, photo.getTranslationY(), 0.01);

		touch(slot, MotionEvent.ACTION_DOWN, 60, 60);
		touch(slot, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 60, 60, 100, 60);
		touch(slot, MotionEvent.ACTION_MOVE, 40, 60, 120, 60);
		assertEquals(2, photo.getScaleX(), 0.01);
		assertEquals(2, photo.getScaleY(), 0.01);
		touch(slot, MotionEvent.ACTION_MOVE, 80, 20, 80, 100);
		assertEquals(90, photo.getRotation(), 0.01);
		assertEquals(2, photo.getScaleX(), 0.01);
		assertEquals(30, photo.getTranslationX(), 0.01);
	}

	/** One touch event with a finger at each x, y pair, in the slot's coordinates. */
	private void touch(ViewGroup slot, int action, float... xy) {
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
		slot.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}
}
