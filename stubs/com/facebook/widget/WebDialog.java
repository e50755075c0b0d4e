/*
 * Stand-in for the Facebook SDK's web dialogs. The requests (invite) dialog, shown while its session
 * is open, sends the invite and answers with the request's id; otherwise it answers with an error.
 */
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class WebDialog {
	/** the invites sent: the dialog's parameters with the request id under "request" */
	public static final List<Bundle> sent = Collections.synchronizedList(new ArrayList<Bundle>());

	private final Session session;
	private final Bundle parameters;
	private final OnCompleteListener listener;

	WebDialog(Session session, Bundle parameters, OnCompleteListener listener) {
		this.session = session;
		this.parameters = parameters;
		this.listener = listener;
	}

	public void show() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (session == null || !session.isOpened()) {
				listener.onComplete(null, new FacebookException("The session is not open"));
				return;
			}
			Bundle values = new Bundle(parameters);
			values.putString("request", UUID.randomUUID().toString());
			sent.add(values);
			listener.onComplete(values, null);
		});
	}

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class RequestsDialogBuilder {
		private final Session session;
		private final Bundle parameters;
		private OnCompleteListener listener;

		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			this.session = session;
			this.parameters = parameters == null ? new Bundle() : new Bundle(parameters);
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener onCompleteListener) {
			listener = onCompleteListener;
			return this;
		}

		public RequestsDialogBuilder setMessage(String message) {
			parameters.putString("message", message);
			return this;
		}

		public WebDialog build() {
			return new WebDialog(session, parameters, listener);
		}
	}
}
