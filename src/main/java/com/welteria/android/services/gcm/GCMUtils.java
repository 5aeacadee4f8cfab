/*
 * Persists the GCM registration id in private shared preferences along with the app versionCode it
 * was obtained under. isRegistered counts an id as present only when it is non-empty and its saved
 * version equals the installed versionCode. saveRegistrationId writes both values, and
 * clearRegistrationId removes both.
 */
package com.welteria.android.services.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import timber.log.Timber;

public class GCMUtils
{
	private GCMUtils()
	{
	}

	public static boolean isRegistered(Context context)
	{
		final SharedPreferences preferences = context.getSharedPreferences("GCM_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		String registrationId = preferences.getString("RegisterationID", "");

		if(registrationId == null || registrationId.length() == 0)
		{
			Timber.tag("GCMUtils").d("Registration not found.");
			registrationId = "";
		}
		else
		{
			// A stored id is only valid for the app version it was saved with
			int registeredVersion = preferences.getInt("AppVersion", Integer.MIN_VALUE);
			// Example: an id saved at versionCode 5 reads as unregistered after an update to 6; a
			// missing version defaults to Integer.MIN_VALUE, so it does not match a normal
			// positive versionCode.
			int currentVersion = getAppVersion(context);
			if(registeredVersion != currentVersion)
			{
				Timber.tag("GCMUtils").d("App version changed.");
				registrationId = "";
			}
		}

		// True only on the branch where a non-empty id passed the version check.
		return (registrationId != null && registrationId.length() != 0);
	}

	public static void saveRegistrationId(Context context, String regId)
	{
		final SharedPreferences preferences = context.getSharedPreferences("GCM_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		int appVersion = getAppVersion(context);
		Log.i("GCMUtils", "Saving regId on app version " + appVersion);
		final SharedPreferences.Editor editor = preferences.edit();
		editor.putString("RegisterationID", regId);
		editor.putInt("AppVersion", appVersion);
		// apply writes to disk asynchronously, but the in-memory preferences change at once, so a
		// following isRegistered sees the new id.
		editor.apply();
	}

	public static void clearRegistrationId(Context context)
	{
		final SharedPreferences preferences = context.getSharedPreferences("GCM_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		Log.i("GCMUtils", "Saving regId on app version " + getAppVersion(context));
		final SharedPreferences.Editor editor = preferences.edit();
		// Removing both keys makes the next isRegistered return false, so the service registers
		// again.
		editor.remove("RegisterationID");
		editor.remove("AppVersion");
		editor.apply();
	}

	private static int getAppVersion(Context context)
	{
		try
		{
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			// Failing to find this app's own package becomes an unchecked exception, so callers
			// such as isRegistered propagate it rather than returning a value.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
}
