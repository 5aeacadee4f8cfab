/*
 * Registers the device for GCM push messages on a worker thread and reports the registration id to
 * the backend. start queues the service. onCreate injects BackendAPI and ErrorHandler from the app
 * graph extended with GCMModule. onHandleIntent does nothing when GCMUtils finds a stored id for
 * the current app version.
 */
package com.welteria.android.services.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.welteria.android.WelteRiaApp;
import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.backend.model.reqresp.SetRegistrationIdRequest;
import com.welteria.android.core.api.backend.model.reqresp.UserProfileResponse;
import com.welteria.android.error.ErrorHandler;

import javax.inject.Inject;

import timber.log.Timber;

public class GCMRegisterIntentService extends IntentService
{
	@Inject
	BackendAPI backendAPI;

	@Inject
	ErrorHandler errorHandler;

	public GCMRegisterIntentService()
	{
		super("GCMRegisterIntentServiceWorker");
	}

	public static void start(Context context)
	{
		Intent intent = new Intent(context, GCMRegisterIntentService.class);
		context.startService(intent);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Injection must happen here, before any onHandleIntent call, because Android instantiates
		// the service and the injected fields would otherwise be null.
		WelteRiaApp.get(this).graph().plus(new GCMModule()).inject(this);
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		if(!GCMUtils.isRegistered(this))
		{
			try
			{
				Timber.d("Registering in GCM.");
				GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
				String registrationId = gcm.register("YOUR_GCM_SENDER_ID");

				Timber.d("Got registration id: %s.", registrationId);

				Timber.d("Sending registration id.");
				// The id is saved locally only when the backend reports no errors, so a failed
				// upload leaves isRegistered false and the next start repeats the registration.
				UserProfileResponse response = backendAPI.setGCMRegisterId(new SetRegistrationIdRequest(registrationId));
				if(response.hasErrors())
				{
					Timber.d("Error sending GCM registration id: %s", response.errors.getMessageToLog());
				}
				else
				{
					Timber.d("Storing registration id: %s.", registrationId);
					GCMUtils.saveRegistrationId(this, registrationId);
				}
			}
			catch(Exception ex)
			{
				// Any failure in registration or the request, including a null response, goes to
				// the injected handler, and no id is saved.
				errorHandler.handleError(ex);
			}
		}
	}
}
