/*
 * Checks push registration reporting and HttpRequest against a local HTTP server. pushServer()
 * starts a server on a free loopback port that answers 200 on every path and records each request
 * URI, then stores its /push URL under push_server_url in the default preferences, where the
 * activity is expected to read it. Tests wait until requests fills, or check that it stays empty;
 * stopServer() frees the port.
 */
package com.solnora.vegasstar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.solnora.vegasstar.utils.http.HttpRequest;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class GooglePushTest extends GameTest {
	private HttpServer server;
	/**
	 * Synchronized because the server's handler thread adds entries while the test thread reads
	 * them.
	 */
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private String url;

	@Before
	public void pushServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back for url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
			// Added only after the exchange is closed, so the client can finish before the URI is
			// listed; the tests therefore poll.
			requests.add(exchange.getRequestURI().toString());
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/push";
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("push_server_url", url).commit();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void startRegistersAndReportsTheRegistrationId() throws Exception {
		start();
		waitFor(() -> !requests.isEmpty());
		// The test expects register to give again the id the activity reported, sent once as
		// app_id and reg_id encoded by buildQuery.
		String id = GoogleCloudMessaging.getInstance(activity).register(activity.getString(R.string.gcm_sender_id));
		HashMap<String, String> query = new HashMap<String, String>();
		query.put("app_id", activity.getString(R.string.sw_app_id));
		query.put("reg_id", id);
		assertEquals(Collections.singletonList("/push?" + HttpRequest.buildQuery(query)), requests);
	}

	@Test
	public void failedRegistrationReportsNothing() throws Exception {
		// With no active network, registration must fail with SERVICE_NOT_AVAILABLE, as the logged
		// message asserts.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		start();
		waitFor(() -> !ShadowLog.getLogsForTag("NotificationRegister").isEmpty());
		assertEquals("GCM registration failed: SERVICE_NOT_AVAILABLE", ShadowLog.getLogsForTag("NotificationRegister").get(0).msg);
		// Gives a late report time to arrive before asserting that none came.
		Thread.sleep(200);
		assertTrue(requests.isEmpty());
	}

	@Test
	public void requestsGoOnPastAFailingUrl() throws Exception {
		server.createContext("/moved", exchange -> {
			exchange.sendResponseHeaders(301, -1); // no Location: a protocol error without a message of its own
			exchange.close();
		});
		// Three URLs in one task: the middle one answers 301 with no Location, yet the other two
		// must still be requested in order, with a non-null warning logged.
		new HttpRequest().execute(url + "?n=1", url.replace("push", "moved"), url + "?n=2");
		waitFor(() -> requests.size() == 2);
		assertEquals(List.of("/push?n=1", "/push?n=2"), requests);
		assertNotNull(ShadowLog.getLogsForTag("HttpRequest").get(0).msg); // a device's Log.w throws on null
	}

	@Test
	public void buildQuerySkipsNullsAndEncodesValues() {
		assertNull(HttpRequest.buildQuery(null));
		HashMap<String, String> args = new HashMap<String, String>();
		args.put("skipped", null);
		// A null value is skipped entirely, leaving an empty query; "a b&c" is form-encoded to
		// a+b%26c.
		assertEquals("", HttpRequest.buildQuery(args));
		args.put("q", "a b&c");
		assertEquals("q=a+b%26c", HttpRequest.buildQuery(args));
	}
}
