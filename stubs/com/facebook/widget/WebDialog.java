/*
 * Stand-in for the Facebook SDK's web dialogs. The requests (invite) dialog, shown while its session
 * is open, is a plain dialog with its message: Send sends the invite and answers with the request's
 * id; Cancel or dismissing it answers with an error, as does showing it with no open session.
 */
package com.facebook.widget;

import android.app.AlertDialog;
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
	private final Context context;
	private boolean answered;

	WebDialog(Context context, Session session, Bundle parameters, OnCompleteListener listener) {
		this.context = context;
		this.session = session;
		this.parameters = parameters;
		this.listener = listener;
	}

	public void show() {
		if (session == null || !session.isOpened()) {
			new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(null, new FacebookException("The session is not open")));
			return;
		}
		// The dialog here is an AlertDialog showing only the message; the real one loads the
		// requests page in a web view.
		new AlertDialog.Builder(context).setMessage(parameters.getString("message"))
				.setPositiveButton("Send", (dialog, which) -> {
					answered = true;
					Bundle values = new Bundle(parameters);
					// The request id is a random UUID made here, not an id issued by Facebook's
					// servers.
					values.putString("request", UUID.randomUUID().toString());
					sent.add(values);
					listener.onComplete(values, null);
				})
				.setNegativeButton("Cancel", null)
				.setOnDismissListener(dialog -> {
					if (!answered) listener.onComplete(null, new FacebookException("The dialog was cancelled"));
				})
				.show();
	}

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class RequestsDialogBuilder {
		private final Context context;
		private final Session session;
		private final Bundle parameters;
		private OnCompleteListener listener;

		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			this.context = context;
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
			return new WebDialog(context, session, parameters, listener);
		}
	}
}
