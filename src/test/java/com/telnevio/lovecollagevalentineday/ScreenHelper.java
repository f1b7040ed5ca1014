package com.telnevio.lovecollagevalentineday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the screen that the app opened last, and photos picked in an editor. */
final class ScreenHelper {

	static Intent opened() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static Intent assertOpens(Class<?> screen) {
		Intent intent = opened();
		assertNotNull("nothing opened", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** A real image file of one colour, as the gallery hands it on. */
	static File photo(int rgb) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		File file = File.createTempFile("photo", ".png");
		ImageIO.write(image, "png", file);
		return file;
	}

	/** Taps slot's add button and answers the gallery's pick with photo. */
	static void pick(Activity editor, int slot, File photo) {
		pick(editor, slot, new Intent().setData(Uri.fromFile(photo)));
	}

	/** Taps slot's add button and answers the gallery's pick with answer, or backs out when it is null. */
	static void pick(Activity editor, int slot, Intent answer) {
		editor.findViewById(editor.getResources().getIdentifier("image_btn" + slot, "id", editor.getPackageName()))
				.performClick();
		Intent pick = opened();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(editor).receiveResult(pick, answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
	}

	/** An editor whose slots all hold photo, after Done: EffectsClass's intent. */
	static Intent collage(Class<? extends Activity> editor, int id, int slots, File photo) {
		Activity activity = Robolectric.buildActivity(editor, new Intent().putExtra("id", id)).setup().get();
		for (int slot = 1; slot <= slots; slot++) {
			pick(activity, slot, photo);
		}
		activity.findViewById(R.id.done_linear_id).performClick();
		return assertOpens(EffectsClass.class);
	}
}
