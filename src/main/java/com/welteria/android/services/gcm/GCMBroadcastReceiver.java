/*
 * Hands each incoming push broadcast to PushNotificationPresenterService inside this app, using a
 * wakeful start so the device stays awake until that service begins work on the intent.
 */
package com.welteria.android.services.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.welteria.android.ui.notification.PushNotificationPresenterService;

public class GCMBroadcastReceiver extends WakefulBroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// setComponent retargets the received intent itself, so the push extras reach the
		// presenter service unchanged.
		Intent presenterServiceIntent = intent.setComponent(new ComponentName(context.getPackageName(), PushNotificationPresenterService.class.getName()));
		startWakefulService(context, presenterServiceIntent);

		// RESULT_OK reports to the broadcast sender that the message was taken.
		setResultCode(Activity.RESULT_OK);
	}
}
