/*
 * Checks the path from the launcher through SplashScreen and Exit to Page1, the rating dialog Exit
 * shows, Exit's two panels by network state, and Page1's menu and buttons. Each test runs under
 * Robolectric, with opened and assertOpens reading what each tap starts. The rating choice lives
 * under RATEME in the default preferences, which persist from one Exit to the next within a test.
 */
package com.telnevio.lovecollagevalentineday;

import static com.telnevio.lovecollagevalentineday.ScreenHelper.assertOpens;
import static com.telnevio.lovecollagevalentineday.ScreenHelper.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launch, the Exit screen and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The store link that rating opens, matched against the started intent's data.
	 */
	private final String store = "market://details?id=" + app.getPackageName();

	@Test
	public void launchOpensExitThenHomeAndAsksForARatingOnce() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
		Robolectric.buildActivity(SplashScreen.class, launch).setup();
		Intent exit = null;
		// SplashScreen starts Exit only after a pause, so this polls up to 50 times at 100 ms
		// each, 5 seconds in all.
		for (int i = 0; i < 50 && (exit = opened()) == null; i++) {
			Thread.sleep(100);
		}
		assertEquals(Exit.class.getName(), exit.getComponent().getClassName());

		Robolectric.buildActivity(Exit.class, exit).setup();
		// On the first run, Exit opens the home screen and shows the rating dialog.
		assertOpens(Page1.class);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.rate).performClick();
		assertEquals(store, opened().getDataString());
		assertFalse(dialog.isShowing());
		// RATEME defaults to true here, so false shows that the tap stored it.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("RATEME", true));

		// The second time: no home screen of its own, and no rating dialog.
		Robolectric.buildActivity(Exit.class).setup();
		assertNull(opened());
		// Counts every dialog shown in this test, so 1 means the second Exit showed none.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void closeOnlyDismissesTheRatingDialog() {
		Robolectric.buildActivity(Exit.class).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.close).performClick();
		assertFalse(dialog.isShowing());
		assertNull(opened());
		// Closing stores nothing under RATEME.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("RATEME", true));
	}

	@Test
	public void exitShowsThePanelOfTheNetworkState() {
		checkExitPanel(R.id.with_internet, R.id.without_internet, R.id.preview, R.id.home, R.id.exit);
		// With no active network, the other panel and its buttons, whose names end in 1, come up.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		checkExitPanel(R.id.without_internet, R.id.with_internet, R.id.preview1, R.id.home1, R.id.exit1);
	}

	private void checkExitPanel(int shown, int hidden, int preview, int home, int exit) {
		// A fresh Exit is built each time, since exit finishes it.
		Activity activity = Robolectric.buildActivity(Exit.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(shown).getVisibility());
		// The other panel keeps its place, INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, activity.findViewById(hidden).getVisibility());
		activity.findViewById(preview).performClick();
		assertOpens(PreviewClass.class);
		activity.findViewById(home).performClick();
		assertOpens(Page1.class);
		activity.findViewById(exit).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void homeMenuAndButtons() {
		Activity home = Robolectric.buildActivity(Page1.class).setup().get();
		View group = home.findViewById(R.id.group);
		// The menu group starts hidden; button shows it and touch hides it again.
		assertEquals(View.INVISIBLE, group.getVisibility());
		home.findViewById(R.id.button).performClick();
		assertEquals(View.VISIBLE, group.getVisibility());
		home.findViewById(R.id.touch).performClick();
		assertEquals(View.INVISIBLE, group.getVisibility());

		home.findViewById(R.id.start_main).performClick();
		assertOpens(Frames.class);
		home.findViewById(R.id.mycreation).performClick();
		assertOpens(MyCreation.class);
		home.findViewById(R.id.rateme).performClick();
		assertEquals(store, opened().getDataString());
		// Back on the home screen opens Exit and finishes the home screen.
		home.onBackPressed();
		assertOpens(Exit.class);
		assertTrue(home.isFinishing());
	}
}
