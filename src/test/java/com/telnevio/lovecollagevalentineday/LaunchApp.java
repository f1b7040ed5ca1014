package com.telnevio.lovecollagevalentineday;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, the phone's stand-in (not a test):
 * mvn -q test -Dtest=LaunchApp [-Dtap=start_main,back,...]
 * It opens the launcher Activity, follows each Activity the app starts, prints each screen's
 * visible views and writes target/screens/NN_Name.png. -Dtap names views to tap by id, in order
 * (a showing dialog first), or a grid's item as id:position; "back" presses Back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	private final Application app = RuntimeEnvironment.getApplication();
	private int screens;
	private Dialog shownDialog;

	@Test
	public void launch() throws Exception {
		Activity top = follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
		for (String name : System.getProperty("tap", "").split(",")) {
			if (name.isEmpty()) {
				continue;
			}
			System.out.println("== tap " + name);
			if (name.equals("back")) {
				top.onBackPressed();
			} else {
				String[] parts = name.split(":");
				int id = app.getResources().getIdentifier(parts[0], "id", app.getPackageName());
				Dialog dialog = ShadowDialog.getLatestDialog();
				View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
				view = view != null ? view : top.findViewById(id);
				if (view == null) {
					System.out.println("no view " + parts[0] + " here");
					continue;
				}
				if (parts.length > 1) {
					int position = Integer.parseInt(parts[1]);
					((AdapterView<?>) view).performItemClick(null, position, position);
				} else {
					view.performClick();
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
			if (ShadowToast.getTextOfLatestToast() != null) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
				ShadowToast.reset();
			}
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next == null && !top.isFinishing()) {
				show(top.getClass().getSimpleName(), top.getWindow().getDecorView());
			}
			top = follow(next, top);
		}
	}

	/** Opens intent and every Activity that it starts in turn; returns the one on top. */
	private Activity follow(Intent intent, Activity top) throws Exception {
		for (long wait = 5000; intent != null; wait = 0) {
			if (intent.getComponent() == null) {
				System.out.println("== opens " + intent);
				break;
			}
			top = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			show(top.getClass().getSimpleName(), top.getWindow().getDecorView());
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing() && dialog != shownDialog) {
				shownDialog = dialog;
				show(top.getClass().getSimpleName() + "_dialog", dialog.getWindow().getDecorView());
			}
			// The splash starts the next screen from its own thread after a pause.
			for (long end = System.currentTimeMillis() + wait; (intent = shadowOf(app).getNextStartedActivity()) == null
					&& System.currentTimeMillis() < end;) {
				Thread.sleep(100);
			}
		}
		if (top != null && top.isFinishing()) {
			System.out.println("== " + top.getClass().getSimpleName() + " finished");
		}
		return top;
	}

	private void show(String name, View root) throws Exception {
		System.out.println("== screen " + name);
		print(root, "");
		File dir = new File("target/screens");
		dir.mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d_%s.png", ++screens, name)))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = view.getId() > 0 ? " #" + app.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		if (!id.isEmpty() || !text.isEmpty()) {
			System.out.println(indent + view.getClass().getSimpleName() + id + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
