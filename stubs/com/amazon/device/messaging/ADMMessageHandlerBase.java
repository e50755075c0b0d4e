/*
 * Stand-in for ADM's message handler base (push service): an IntentService that hands each intent
 * ADM delivers to the app's callbacks. RECEIVE is a message; REGISTRATION carries
 * "registration_id", "error" or "unregistered". Other intents are not ADM's and are ignored.
 */
package com.amazon.device.messaging;

import android.app.IntentService;
import android.content.Intent;

public abstract class ADMMessageHandlerBase extends IntentService {
	public static final String RECEIVE = "com.amazon.device.messaging.intent.RECEIVE";
	public static final String REGISTRATION = "com.amazon.device.messaging.intent.REGISTRATION";

	protected ADMMessageHandlerBase(String name) {
		super(name);
	}

	protected abstract void onMessage(Intent intent);
	protected abstract void onRegistrationError(String error);
	protected abstract void onRegistered(String registrationId);
	protected abstract void onUnregistered(String registrationId);

	@Override
	protected final void onHandleIntent(Intent intent) {
		if (intent == null) return;
		if (RECEIVE.equals(intent.getAction())) {
			onMessage(intent);
		} else if (REGISTRATION.equals(intent.getAction())) {
			if (intent.hasExtra("error")) onRegistrationError(intent.getStringExtra("error"));
			else if (intent.hasExtra("unregistered")) onUnregistered(intent.getStringExtra("unregistered"));
			else onRegistered(intent.getStringExtra("registration_id"));
		}
	}
}
