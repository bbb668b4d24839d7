/*
 * Checks under Robolectric that the two clock screens, MainActivity and Main, show the same clock
 * and unlock the same way. The clock is an unpadded time, an English "weekday,month,day" date and
 * AM or PM. A handle tap vibrates, plays the door sound and finishes the screen a second later.
 * openAt shifts the JVM default time zone so the local hour is a chosen one, then pumps the main
 * looper until the screen's clock thread has posted text. restoreZone undoes that shift after each
 * test, and a last test checks that destroying either screen lets its clock thread end.
 */
package com.Welrebex.ScreenDoorLockFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
	/**
	 * JUnit makes a fresh instance per test, so this holds the zone from before openAt replaced
	 * it.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void letTheHostPlayTheDoorSound() {
		// Every media source gets a 600 ms duration and no preparation delay, so the screens can
		// create and start the door sound's player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
	}

	@After
	public void restoreZone() {
		// openAt changes the default zone for the whole JVM, so it is put back here or later tests
		// would read shifted hours.
		TimeZone.setDefault(zone);
	}

	@Test
	public void launcherShowsUnpaddedTimeDateTitleAndAmInTheMorning() {
		MainActivity screen = openAt(MainActivity.class, 9);
		assertClock(screen, 9, "AM");
		assertEquals("Door Lock", text(screen, R.id.textView3));
	}

	@Test
	public void launcherShowsPmInTheEvening() {
		assertClock(openAt(MainActivity.class, 21), 21, "PM");
	}

	@Test
	public void handleTapVibratesPlaysTheDoorAndClosesWhenTheDoorHasOpened() {
		MainActivity screen = Robolectric.setupActivity(MainActivity.class);
		assertHandleUnlocks(screen, screen.vibrator, screen.mp);
	}

	@Test
	public void lockScreenStartedAloneShowsTheClockAndUnlocksTheSame() {
		Main screen = openAt(Main.class, 9);
		assertClock(screen, 9, "AM");
		assertHandleUnlocks(screen, screen.vibrator, screen.mp);
	}

	@Test
	public void closedScreensStopTheirClocks() throws InterruptedException {
		// Both screens are built through controllers so each can be taken through pause, stop and
		// destroy in the Android order.
		ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
		ActivityController<Main> lock = Robolectric.buildActivity(Main.class).setup();
		launcher.pause().stop().destroy();
		lock.pause().stop().destroy();
		// Each join waits at most 2 s, so a clock thread that ignores the destroy fails the
		// isAlive checks instead of hanging the test.
		launcher.get().myThread.join(2000);
		lock.get().myThread.join(2000);
		assertFalse(launcher.get().myThread.isAlive());
		assertFalse(lock.get().myThread.isAlive());
	}

	/** Opens the screen with the default zone set so that the local hour is now the given one. */
	private <T extends Activity> T openAt(Class<T> screenClass, int hour) {
		// Example: hour 9 when UTC is 20 gives an offset of -11 hours. With UTC at 22 it gives
		// -13, which the next line wraps to +11.
		int offset = hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		if (offset < -12) offset += 24;
		// The two wraps keep the offset between -12 and +14. For hour 21 at UTC 2 the raw 19
		// becomes -5.
		if (offset > 14) offset -= 24;
		TimeZone.setDefault(new SimpleTimeZone(offset * 3600000, "test"));
		T screen = Robolectric.setupActivity(screenClass);
		// The screen's own clock thread posts its first update to the main thread.
		for (int i = 0; i < 500 && text(screen, R.id.textView1).isEmpty(); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		return screen;
	}

	private static void assertClock(Activity screen, int hour, String amPm) {
		// "[1-5]?\d" accepts 0 to 59 with no leading zero, so "9:5:7" passes and "09:05:07" fails.
		// The hour must also be unpadded, and the failure message is the text actually shown.
		assertTrue(text(screen, R.id.textView1), text(screen, R.id.textView1).matches(hour + ":[1-5]?\\d:[1-5]?\\d"));
		// The date has no spaces, for example "Monday,March,3", and is compared against today in
		// English.
		assertEquals(new SimpleDateFormat("EEEE,MMMM,d", Locale.ENGLISH).format(new Date()), text(screen, R.id.textView2));
		assertEquals(amPm, text(screen, R.id.textView4));
	}

	private static void assertHandleUnlocks(Activity screen, Vibrator vibrator, MediaPlayer door) {
		screen.findViewById(R.id.button1).performClick();
		// The tap must vibrate for 500 ms and start the door player at once.
		assertEquals(500, shadowOf(vibrator).getMilliseconds());
		assertTrue(door.isPlaying());
		assertFalse(screen.isFinishing());
		// The screen must still be open right after the tap and finish only once a second of
		// main-looper time has passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(screen.isFinishing());
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
