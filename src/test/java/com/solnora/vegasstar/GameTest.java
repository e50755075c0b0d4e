/*
 * Base for the activity tests: each test begins with a cleared NativeGame call log and config and
 * no active Facebook session. start() launches VegasstarMainActivity, game() then drives it the
 * way native code would, and waitFor() runs the main looper until the expected calls arrive.
 * gameCalls() gives what reached the game. game() invokes on the activity field, so start() or an
 * assignment to activity must come first.
 */
package com.solnora.vegasstar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.facebook.Session;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import libvegasstar.NativeGame;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Plays the device and the engine's host: the launcher intent, the game's config, the GL thread. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<VegasstarMainActivity> controller;
	protected VegasstarMainActivity activity;

	@Before
	public void device() {
		// A real device always has an ANDROID_ID (System.getString redirects it to Secure); Robolectric's has none.
		Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1d0c0ffee0b0a7");
		// NativeGame's lists are static, so they are reset here to keep one test's calls and
		// config out of the next.
		NativeGame.calls.clear();
		NativeGame.config.clear();
		Session.setActiveSession(null);
	}

	protected VegasstarMainActivity start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.solnora.vegasstar");
		// setup() runs create, start, postCreate, resume and visible, so the activity is resumed;
		// each call replaces both controller and activity.
		controller = Robolectric.buildActivity(VegasstarMainActivity.class, launch).setup();
		activity = controller.get();
		return activity;
	}

	/** Calls one of the activity's methods as the game does through JNI. */
	protected Object game(String method, Object... args) throws Exception {
		for (Method m : VegasstarMainActivity.class.getDeclaredMethods()) {
			// Matches on name and argument count only, so with two such overloads whichever
			// getDeclaredMethods lists first is used.
			if (m.getName().equals(method) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(activity, args);
			}
		}
		throw new NoSuchMethodException(method);
	}

	/** Runs the main looper (the UI and GL threads) until the condition holds, for up to 10 s. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 1000 rounds of a 10 ms sleep give the 10 s bound; on timeout it returns quietly, so the
		// callers' assertions report the failure.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** The calls that reached the game, config getters left out. */
	protected static List<String> gameCalls() {
		List<String> calls = new ArrayList<String>();
		// Copied first so calls added by other threads don't disturb the loop; an entry such as
		// "JavaAppConfig2CppJni.getCrittercismAndroidGoogleAppId()" is dropped.
		for (String call : new ArrayList<String>(NativeGame.calls)) {
			if (!call.contains(".get")) calls.add(call);
		}
		return calls;
	}
}
