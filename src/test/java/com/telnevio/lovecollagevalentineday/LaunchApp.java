package com.telnevio.lovecollagevalentineday;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, the phone's stand-in (not a test):
 * mvn -q test -Dtest=LaunchApp [-Dtap=start_main,back,...] [-Dpick=a.png,b.png]
 * It opens the launcher Activity, follows each Activity the app starts, prints each screen's
 * visible views and writes target/screens/NN_Name.png. -Dtap names views to tap by id, in order
 * (a showing dialog first), or a grid's item as id:position; "back" presses Back. -Dpick answers
 * each gallery pick with the next of its files ("cancel" backs out of the gallery), the last one
 * again when they run out. A screen that finishes leaves the one that opened it on top, and hands
 * it its result when it was opened for one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	private final Application app = RuntimeEnvironment.getApplication();
	private int screens;
	private Dialog shownDialog;
	private final Deque<Screen> stack = new ArrayDeque<>();
	private Activity shown;
	private final String[] picks = System.getProperty("pick", "").split(",");
	private int picked;

	@Test
	public void launch() throws Exception {
		follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		for (String name : System.getProperty("tap", "").split(",")) {
			if (name.isEmpty()) {
				continue;
			}
			if (stack.isEmpty()) {
				System.out.println("== no screen is left");
				break;
			}
			Activity top = stack.peek().get();
			System.out.println("== tap " + name);
			if (name.equals("back")) {
				top.onBackPressed();
			} else {
				String[] parts = name.split(":");
				int id = app.getResources().getIdentifier(parts[0], "id", app.getPackageName());
				Dialog dialog = ShadowDialog.getLatestDialog();
				View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
				view = view != null ? view : top.findViewById(id);
				if (view == null || !view.isShown()) {
					System.out.println("no view " + parts[0] + " shown here");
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
				show(stack.peek().get());
			}
			follow(next);
		}
	}

	/**
	 * Opens intent and every Activity that it starts in turn, answers a gallery pick when -Dpick
	 * names files, and drops finished screens, showing the one below when it comes on top.
	 */
	private void follow(Intent intent) throws Exception {
		for (long wait = 5000; intent != null; wait = 0) {
			Screen opener = stack.peek();
			Activity top = opener == null ? null : opener.get();
			// The launch intent has no opener; every other intent was started through one.
			ShadowActivity.IntentForResult started = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
			if (intent.getComponent() != null) {
				Screen screen = new Screen(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class), intent).setup(), opener, started == null ? -1 : started.requestCode);
				stack.push(screen);
				top = screen.get();
				shadowOf(Looper.getMainLooper()).idle();
				show(top);
				Dialog dialog = ShadowDialog.getLatestDialog();
				if (dialog != null && dialog.isShowing() && dialog != shownDialog) {
					shownDialog = dialog;
					show(top.getClass().getSimpleName() + "_dialog", dialog.getWindow().getDecorView());
				}
			} else if (Intent.ACTION_PICK.equals(intent.getAction()) && !picks[0].isEmpty()) {
				File photo = new File(picks[Math.min(picked++, picks.length - 1)]).getAbsoluteFile();
				boolean cancel = photo.getName().equals("cancel");
				System.out.println(cancel ? "== gallery cancelled" : "== gallery picks " + photo);
				shadowOf(top).receiveResult(intent, cancel ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
						cancel ? null : new Intent().setData(Uri.fromFile(photo)));
				shadowOf(Looper.getMainLooper()).idle();
				show(stack.peek().get());
			} else {
				System.out.println("== opens " + intent);
			}
			// The splash starts the next screen from its own thread after a pause.
			for (long end = System.currentTimeMillis() + wait; (intent = shadowOf(app).getNextStartedActivity()) == null
					&& System.currentTimeMillis() < end;) {
				Thread.sleep(100);
			}
		}
		for (Screen screen : stack.toArray(new Screen[0])) {
			Activity activity = screen.get();
			if (activity.isFinishing()) {
				System.out.println("== " + activity.getClass().getSimpleName() + " finished");
				stack.remove(screen);
				if (screen.request >= 0 && stack.contains(screen.opener)) {
					int code = shadowOf(activity).getResultCode();
					System.out.println("== " + screen.opener.get().getClass().getSimpleName() + " gets result " + code);
					shadowOf(screen.opener.get()).receiveResult(activity.getIntent(), code, shadowOf(activity).getResultIntent());
					shadowOf(Looper.getMainLooper()).idle();
				}
			}
		}
		if (!stack.isEmpty() && stack.peek().get() != shown) {
			show(stack.peek().get());
		}
	}

	/** A screen on the stack: its Activity, the screen that opened it, and the request code. */
	private static final class Screen {
		final ActivityController<? extends Activity> controller;
		final Screen opener;
		final int request;

		Screen(ActivityController<? extends Activity> controller, Screen opener, int request) {
			this.controller = controller;
			this.opener = opener;
			this.request = request;
		}

		/** The Activity now: a recreated screen has a new one. */
		Activity get() {
			return controller.get();
		}
	}

	private void show(Activity activity) throws Exception {
		shown = activity;
		show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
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
