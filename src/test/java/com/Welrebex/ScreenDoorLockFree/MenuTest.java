/*
 * Drives MainActivity's options menu and checks what each item does. choose inflates the screen's
 * own menu into a PopupMenu's Menu and passes the item to onOptionsItemSelected, which must report
 * it handled. "how" shows a help dialog, "lock" starts SettingsActivity, and "more" opens the
 * moreApps page. "themes" lists four doors, and the picked index is saved and drawn as the
 * background on every screen.
 */
package com.Welrebex.ScreenDoorLockFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private MainActivity screen;

	@Before
	public void open() {
		screen = Robolectric.setupActivity(MainActivity.class);
	}

	/** Inflates the screen's own menu and selects the item as the menu does. */
	private void choose(int itemId) {
		// The PopupMenu is only a source of an empty Menu; it is never shown.
		PopupMenu holder = new PopupMenu(screen, screen.findViewById(R.id.button1));
		screen.onCreateOptionsMenu(holder.getMenu());
		assertTrue(screen.onOptionsItemSelected(holder.getMenu().findItem(itemId)));
	}

	@Test
	public void howShowsTheHelpDialog() {
		choose(R.id.how);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		// The help dialog's text must mention "handle", the control that unlocks the screen.
		assertTrue(((TextView) help.findViewById(R.id.textView1)).getText().toString().contains("handle"));
	}

	@Test
	public void lockOpensSettings() {
		choose(R.id.lock);
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void moreShowsTheInterstitialOnlyWhenLoadedAndAlwaysOpensMoreApps() {
		choose(R.id.more);
		assertMoreAppsOpened();
		// The interstitial logs under this tag each time it is shown, and showing clears its
		// loaded flag.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		choose(R.id.more);
		assertMoreAppsOpened();
		// The count stays at 1, so a second pick with no ad loaded opens the page without another
		// show.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	private void assertMoreAppsOpened() {
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(Uri.parse(screen.moreApps), page.getData());
	}

	@Test
	public void themePickSavesTheIndexAndEveryScreenShowsThatDoor() {
		// A fresh app has no saved theme, so the first door is the default.
		assertEquals(R.drawable.door1, door(screen));
		choose(R.id.themes);
		GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridview1);
		assertEquals(4, grid.getAdapter().getCount());
		// Position 2 is zero-based, so it is stored as 2 under "your_int_key" and maps to door3.
		grid.performItemClick(null, 2, 0);
		assertEquals(2, screen.getSharedPreferences("your_prefs", Context.MODE_PRIVATE).getInt("your_int_key", -1));
		assertEquals(R.drawable.door3, door(screen));
		// Freshly created screens must read the saved index too, not only the screen where the
		// pick was made.
		assertEquals(R.drawable.door3, door(Robolectric.setupActivity(MainActivity.class)));
		assertEquals(R.drawable.door3, door(Robolectric.setupActivity(Main.class)));
	}

	private static int door(Activity screen) {
		// getCreatedFromResId reports which drawable resource the background was loaded from.
		return shadowOf(screen.findViewById(R.id.main_layout).getBackground()).getCreatedFromResId();
	}
}
