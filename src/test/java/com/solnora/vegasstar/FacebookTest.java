/*
 * Drives the activity's Facebook features through game(), as the native game would, and checks the
 * bridge calls that reach the game through calls(). Graph answers are placed in Request.graph by
 * path before login, and the config values the activity reads come from NativeGame.config. login()
 * opens each flow: it starts the activity, asks it to log in, checks the read permissions
 * requested and answers the login screen. Answers arrive on the looper, so each check first waits
 * on calls().
 */
package com.solnora.vegasstar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.facebook.AppEventsLogger;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

import java.util.HashMap;

import libvegasstar.NativeGame;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

public class FacebookTest extends GameTest {
	static String calls() {
		// Strips the bridge prefix so "JavaFacebook2CppJni.fbLoginCompleted(tok)" reads
		// "fbLoginCompleted(tok)"; the list's toString gives the "[a, b]" form the assertions
		// compare.
		return gameCalls().toString().replace("JavaFacebook2CppJni.", "");
	}

	void login(int result) throws Exception {
		start();
		game("onLogin");
		// The login goes out as an activity started for result; a null here would mean no login
		// screen was opened.
		IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("[public_profile, email, user_friends]", screen.intent.getStringArrayListExtra("permissions").toString());
		shadowOf(activity).receiveResult(screen.intent, result, new Intent().putExtra("access_token", "tok"));
	}

	@Test
	public void loginRestartFromCacheAndLogout() throws Exception {
		Request.graph.put("me", new JSONObject().put("id", "7").put("name", "Ann Lee").put("first_name", "Ann").put("last_name", "Lee"));
		login(Activity.RESULT_OK);
		waitFor(() -> calls().contains("fbLoginCompleted(tok)"));
		assertEquals("[fbLoginLoading(), fbLoginCompleted(tok)]", calls());
		assertEquals(true, game("isLogin"));
		assertEquals("tok 7 Ann Lee Ann Lee", game("getAccessToken") + " " + game("getFacebookID") + " " + game("getFacebookUserName") + " " + game("getFacebookFirstName") + " " + game("getFacebookLastName"));

		// Dropping the active session and starting a new activity plays an app restart: the token
		// must come back without a login screen.
		Session.setActiveSession(null);
		NativeGame.calls.clear();
		start();
		waitFor(() -> calls().contains("fbLoginCompleted(tok)"));
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals("tok", game("getAccessToken"));

		// A second onLogin while logged in logs out: the game gets fbLoginCompleted with no token,
		// the session is back to CREATED and a new Session finds no token.
		game("onLogin");
		waitFor(() -> calls().contains("fbLoginCompleted()"));
		assertEquals(SessionState.CREATED, Session.getActiveSession().getState());
		assertNull(game("getAccessToken"));
		assertNull(new Session(activity).getAccessToken());
	}

	@Test
	public void cancelledLoginLeavesNewUnopenedSession() throws Exception {
		login(Activity.RESULT_CANCELED);
		Session failed = Session.getActiveSession();
		// The failed session is replaced later on the looper, so the wait tests identity rather
		// than state.
		waitFor(() -> Session.getActiveSession() != failed);
		assertEquals(SessionState.CREATED, Session.getActiveSession().getState());
		assertEquals(false, game("isLogin"));
		assertEquals("[]", calls());
	}

	@Test
	public void profilePermissionsInvitePageLikesAndEvents() throws Exception {
		// Cleared so only these entries answer; "me" has no last_name, which reaches the game as
		// updateLastName() with an empty argument.
		Request.graph.clear();
		Request.graph.put("me", new JSONObject().put("id", "7").put("name", "Ann").put("first_name", "Ann"));
		Request.graph.put("me/likes/42", new JSONObject("{\"data\":[{\"id\":\"42\"}]}"));
		Request.graph.put("me/likes/43", new JSONObject("{\"data\":[]}"));
		login(Activity.RESULT_OK);
		waitFor(() -> calls().contains("fbLoginCompleted(tok)"));
		NativeGame.calls.clear();
		game("updateUserinfo");
		// "ID" matches updateUserID, the last of the four profile calls.
		waitFor(() -> calls().contains("ID"));
		assertEquals("[updateUserName(Ann), updateFirstName(Ann), updateLastName(), updateUserID(7)]", calls());

		// Without getKConfigRequestPublishActions nothing opens; once it is set, publish_actions
		// is asked for, and after that grant (token tok2) it is not asked again.
		game("requestPermissions");
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		NativeGame.config.put("getKConfigRequestPublishActions", true);
		game("requestPermissions");
		IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("[publish_actions]", screen.intent.getStringArrayListExtra("permissions").toString());
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, new Intent().putExtra("access_token", "tok2"));
		game("requestPermissions");
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		NativeGame.calls.clear();
		// The first invite dialog is accepted and the second declined, giving one completed and
		// then one failed invite.
		for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
			game("sendAppRequest");
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		}
		waitFor(() -> calls().contains("InviteFriendFailed"));
		// Page 42's answer has one entry in data and 43's is empty, so the first check completes
		// and the second fails.
		NativeGame.config.put("getkConfigFBFanPageID", "42");
		game("checkPageLikes");
		waitFor(() -> calls().contains("Likes"));
		NativeGame.config.put("getkConfigFBFanPageID", "43");
		game("checkPageLikes");
		waitFor(() -> calls().contains("LikesFailed"));
		assertEquals("[fbInviteFriendCompleted(), fbInviteFriendFailed(), fbCheckPageLikesCompleted(), fbCheckPageLikesFailed()]", calls());

		AppEventsLogger.logged.clear();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("level", "3");
		// The event name and each parameter must land together in one logged Bundle.
		game("fbLogEvent", "spin", params);
		assertEquals("[Bundle[{_eventName=spin, level=3}]]", AppEventsLogger.logged.toString());
	}
}
