/*
 * Stand-in for the Facebook SDK's Session (sign-in service). A new session loads the token cached
 * on the device (CREATED_TOKEN_LOADED) and opens from it without UI. Otherwise openForRead starts
 * the login screen for result, and onActivityResult opens the session with the token that the
 * result carries (extra "access_token") or fails the login. A NewPermissionsRequest goes through
 * its own screen the same way. The token is cached when the session opens; callbacks hear each
 * state change on the main looper.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class Session {
	public static final int DEFAULT_AUTHORIZE_ACTIVITY_CODE = 0xface;
	private static final String SAVED_SESSION = "com.facebook.sdk.Session";
	private static Session activeSession;

	private final SharedPreferences tokenCache;
	private SessionState state;
	private String accessToken;
	private final List<String> permissions = new ArrayList<String>();
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	/** the permissions asked on the screen now shown, null when none is */
	private List<String> requested;

	public Session(Context context) {
		tokenCache = context.getApplicationContext().getSharedPreferences("com.facebook.token", Context.MODE_PRIVATE);
		accessToken = tokenCache.getString("token", null);
		if (accessToken != null) permissions.addAll(tokenCache.getStringSet("permissions", Collections.<String>emptySet()));
		state = accessToken != null ? SessionState.CREATED_TOKEN_LOADED : SessionState.CREATED;
	}

	public static Session getActiveSession() { return activeSession; }
	public static void setActiveSession(Session session) { activeSession = session; }

	/** Null when the bundle holds no saved session. */
	public static Session restoreSession(Context context, Object tokenCachingStrategy, StatusCallback callback, Bundle bundle) {
		Bundle saved = bundle.getBundle(SAVED_SESSION);
		if (saved == null) return null;
		Session session = new Session(context);
		session.state = SessionState.valueOf(saved.getString("state"));
		session.accessToken = saved.getString("token");
		session.permissions.clear();
		session.permissions.addAll(saved.getStringArrayList("permissions"));
		session.addCallback(callback);
		return session;
	}

	public static void saveSession(Session session, Bundle bundle) {
		Bundle saved = new Bundle();
		saved.putString("state", session.state.name());
		saved.putString("token", session.accessToken);
		saved.putStringArrayList("permissions", new ArrayList<String>(session.permissions));
		bundle.putBundle(SAVED_SESSION, saved);
	}

	public SessionState getState() { return state; }
	public boolean isOpened() { return state.isOpened(); }
	public boolean isClosed() { return state.isClosed(); }
	public String getAccessToken() { return accessToken; }
	public List<String> getPermissions() { return Collections.unmodifiableList(permissions); }

	public void addCallback(StatusCallback callback) {
		if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	public void openForRead(OpenRequest request) {
		addCallback(request.callback);
		// No state is checked first, so a session that is already open goes back to OPENING and
		// shows the login screen again; the Facebook SDK's openForRead throws
		// UnsupportedOperationException for a session that is not newly created.
		if (state == SessionState.CREATED_TOKEN_LOADED) {
			setState(SessionState.OPENED, null);
		} else {
			setState(SessionState.OPENING, null);
			showScreen(request.activity, request.permissions);
		}
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		// This stub asks for new permissions whatever the state; the Facebook SDK throws
		// UnsupportedOperationException when the session is not open or another authorization is
		// pending.
		showScreen(request.activity, request.permissions);
	}

	private void showScreen(Activity activity, List<String> asked) {
		requested = asked;
		Intent screen = new Intent().setClassName(activity, "com.facebook.LoginActivity")
				.putStringArrayListExtra("permissions", new ArrayList<String>(asked));
		activity.startActivityForResult(screen, DEFAULT_AUTHORIZE_ACTIVITY_CODE);
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode != DEFAULT_AUTHORIZE_ACTIVITY_CODE || requested == null) return false;
		List<String> asked = requested;
		requested = null;
		String token = resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra("access_token") : null;
		if (token == null) {
			// a failed permission request leaves the open session as it was
			if (state == SessionState.OPENING) setState(SessionState.CLOSED_LOGIN_FAILED, new FacebookException("Log in attempt aborted."));
			return true;
		}
		accessToken = token;
		for (String permission : asked) {
			if (!permissions.contains(permission)) permissions.add(permission);
		}
		setState(state == SessionState.OPENING ? SessionState.OPENED : SessionState.OPENED_TOKEN_UPDATED, null);
		return true;
	}

	public void closeAndClearTokenInformation() {
		tokenCache.edit().clear().commit();
		accessToken = null;
		permissions.clear();
		setState(SessionState.CLOSED, null);
	}

	private void setState(final SessionState newState, final Exception exception) {
		state = newState;
		if (newState.isOpened()) {
			tokenCache.edit().putString("token", accessToken).putStringSet("permissions", new HashSet<String>(permissions)).commit();
		}
		Handler main = new Handler(Looper.getMainLooper());
		for (final StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
			main.post(() -> callback.call(this, newState, exception));
		}
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		final Activity activity;
		List<String> permissions = Collections.emptyList();
		StatusCallback callback;

		public OpenRequest(Activity activity) { this.activity = activity; }

		public OpenRequest setPermissions(List<String> permissions) {
			this.permissions = permissions;
			return this;
		}

		public OpenRequest setCallback(StatusCallback statusCallback) {
			callback = statusCallback;
			return this;
		}
	}

	public static class NewPermissionsRequest {
		final Activity activity;
		final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.activity = activity;
			this.permissions = permissions;
		}
	}

	/** The stand-in's server needs no application id. */
	public static class Builder {
		private final Context context;

		public Builder(Context context) { this.context = context; }
		public Builder setApplicationId(String applicationId) { return this; }
		public Session build() { return new Session(context); }
	}
}
