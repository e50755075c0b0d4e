/* Stand-in for the Facebook SDK's Graph API response: a graph object, or an error. */
package com.facebook;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONObject;

public class Response {
	private final GraphObject graphObject;
	private final FacebookException error;

	Response(JSONObject object, FacebookException error) {
		graphObject = object == null ? null : new Graph(object);
		this.error = error;
	}

	public GraphObject getGraphObject() { return graphObject; }
	/**
	 * This stub's error is a FacebookException; the Facebook SDK's Response.getError gives a
	 * FacebookRequestError.
	 */
	public FacebookException getError() { return error; }

	private static class Graph implements GraphUser {
		private final JSONObject json;

		Graph(JSONObject json) { this.json = json; }

		public JSONObject getInnerJSONObject() { return json; }
		public String getId() { return json.optString("id", null); }
		public String getName() { return json.optString("name", null); }
		public String getFirstName() { return json.optString("first_name", null); }
		public String getLastName() { return json.optString("last_name", null); }
	}
}
