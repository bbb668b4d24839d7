/*
 * Exercises SettingsActivity's preferences and MainService's screen-on handling. click finds a
 * preference's row by comparing each adapter item with findPreference and clicks that row, much as
 * a tap would. The tests check four things: opening settings sets "passwordlock" on, "enable"
 * starts then stops MainService, and "more" opens the moreApps page. "rate" opens its page only
 * when an activity resolves the intent. While created, the service starts Main in a new task on
 * each screen-on broadcast, and it stops after destroy.
 */
package com.Welrebex.ScreenDoorLockFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowApplication shadowApp = shadowOf(app);

	/** Clicks a preference in the settings list as the user would. */
	private static void click(SettingsActivity settings, String key) {
		ListView list = settings.getListView();
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			// Rows are matched by identity, so the adapter must hold the same Preference objects
			// that findPreference returns.
			if (rows.getItem(i) == settings.findPreference(key)) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		// A key with no row fails the test at once instead of silently clicking nothing.
		throw new AssertionError("no preference " + key);
	}

	@Test
	public void openingSettingsSwitchesThePasswordLockOn() {
		// The flag is cleared first so the later true can only come from the activity opening.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("passwordlock", false).commit();
		Robolectric.setupActivity(SettingsActivity.class);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("passwordlock", false));
	}

	@Test
	public void enableStartsTheLockServiceAndDisableStopsIt() {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		// "enable" toggles, so the first click must start MainService and the second must stop it.
		click(settings, "enable");
		assertEquals(MainService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		click(settings, "enable");
		assertEquals(MainService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void moreOpensTheMoreAppsPage() {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		click(settings, "more");
		Intent page = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(Uri.parse(settings.moreApps), page.getData());
	}

	@Test
	public void rateOpensThePrivacyPageOnlyWhenSomeAppCanOpenIt() {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		click(settings, "rate");
		// The package manager resolves no activity for the intent by default, so the click must
		// start nothing.
		assertNull(shadowOf(settings).getNextStartedActivity());

		Intent privacy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "org.example.browser";
		browser.activityInfo.name = "Browser";
		// Once one activity is registered for a view intent with this address, it resolves. The
		// next click must then start an intent with the same data.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(privacy, browser);
		click(settings, "rate");
		assertEquals(privacy.getData(), shadowOf(settings).getNextStartedActivity().getData());
	}

	@Test
	public void runningServiceOpensTheLockScreenOnScreenOnOnlyUntilStopped() {
		// Only create is run, so the service must already react to screen broadcasts after
		// onCreate.
		ServiceController<MainService> service = Robolectric.buildService(MainService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		// Screen off must not open the lock screen.
		assertNull(shadowApp.getNextStartedActivity());

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		Intent lock = shadowApp.getNextStartedActivity();
		assertEquals(Main.class.getName(), lock.getComponent().getClassName());
		// The start comes from a service, not an activity, and Android then needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		// After destroy, a screen-on broadcast must open nothing.
		assertNull(shadowApp.getNextStartedActivity());
	}
}
