/*
 * Tests local notifications scheduled by setNotification(text, seconds). background() stops the
 * activity, checks that a service start was requested and then runs NotifyService by hand, since
 * Robolectric only records service starts. idle() advances the main looper's clock, so the delays
 * pass without real waiting, and posted() reads what the NotificationManager holds.
 */
package com.solnora.vegasstar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.solnora.vegasstar.notification.NotifyService;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class NotificationTest extends GameTest {
	private List<Notification> posted() {
		return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/** The game goes to the background: onStop starts NotifyService, as the system then runs it. */
	private ServiceController<NotifyService> background() {
		controller.pause().stop();
		assertNotNull(shadowOf(activity).getNextStartedService());
		return Robolectric.buildService(NotifyService.class).create().startCommand(0, 1);
	}

	private void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void postsEachEntryAtItsTimeAndTappingReportsItOnce() throws Exception {
		start();
		game("setNotification", "Free coins!", 60);
		activity = controller.recreate().get(); // a new instance finds the stored entry
		game("setNotification", "Bonus wheel", 120);
		background();
		// For the 60 s entry, nothing is posted at 59 s and one notification by 61 s; the 120 s
		// entry follows by 121 s.
		idle(59);
		assertTrue(posted().isEmpty());
		idle(2);
		assertEquals(1, posted().size());
		Notification first = posted().get(0);
		assertEquals("Free coins!", first.extras.getString(Notification.EXTRA_TEXT));
		idle(60);
		assertEquals(2, posted().size());

		// Tapping delivers the first notification's saved intent; the extra pause and resume check
		// that the tap is reported only once.
		controller.newIntent(shadowOf(first.contentIntent).getSavedIntent()).restart().resume();
		controller.pause().resume();
		assertEquals(Arrays.asList("JavaStatsTracker2CppJni.trackLocalNotification(Free coins!)"), gameCalls());
	}

	@Test
	public void clearedPastOrStoppedEntriesAreNotPosted() throws Exception {
		start();
		// A delay of 0 stores nothing, so notification_size never appears.
		game("setNotification", "never", 0);
		assertFalse(activity.getSharedPreferences("notification_array", Context.MODE_PRIVATE).contains("notification_size"));
		game("setNotification", "cleared", 60);
		game("removeAllNotification");
		background();
		idle(120);
		assertTrue(posted().isEmpty());

		controller.restart().resume();
		game("setNotification", "dropped", 60);
		// Destroying the service before 60 s pass keeps the entry from being posted.
		background().destroy();
		idle(120);
		assertTrue(posted().isEmpty());
	}
}
