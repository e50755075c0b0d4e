/*
 * Stand-in for the Facebook SDK's Graph API request. Facebook's server is stood in by `graph`: the
 * object at each path (the user at "me", the pages at "me/likes/<page id>"), empty until a test's
 * own call fills it. A path it lacks, or a session that is not open, answers with an error and no
 * graph object.
 */
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphUser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class Request {
	public static final Map<String, JSONObject> graph = new ConcurrentHashMap<String, JSONObject>();

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters == null ? new Bundle() : new Bundle(parameters);
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", null, HttpMethod.GET,
				response -> callback.onCompleted((GraphUser) response.getGraphObject(), response));
	}

	public static RequestAsyncTask executeBatchAsync(Request... requests) {
		RequestAsyncTask task = new RequestAsyncTask(requests);
		task.execute();
		return task;
	}

	public Bundle getParameters() {
		return parameters;
	}

	public RequestAsyncTask executeAsync() {
		return executeBatchAsync(this);
	}

	Response execute() {
		if (session == null || !session.isOpened()) {
			return new Response(null, new FacebookException("An active access token must be used"));
		}
		// The parameters and the HTTP method play no part in the answer in this stub, though the
		// Graph API uses them, for example to pick the fields returned.
		JSONObject object = graph.get(graphPath);
		return new Response(object, object == null ? new FacebookException("Unknown path: " + graphPath) : null);
	}

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}
}
