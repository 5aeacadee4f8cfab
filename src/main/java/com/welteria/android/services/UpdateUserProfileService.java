/*
 * Fetches the user's profile from the backend API and stores it in the user profile repository.
 * Callers launch it with start, and the IntentService runs onHandleIntent on its worker thread.
 */
package com.welteria.android.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.welteria.android.WelteRiaApp;
import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.user.UserProfileRepository;

import javax.inject.Inject;

import timber.log.Timber;

public class UpdateUserProfileService extends IntentService {

    //region IOC
    @Inject
    UserProfileRepository userProfileRepository;
    @Inject
    BackendAPI backendApi;
    //endregion

    public UpdateUserProfileService() {
        super("UpdateUserProfileWorker");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UpdateUserProfileService.class);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills both injected fields; it must follow super.onCreate and come before
        // onHandleIntent, which uses them.
        WelteRiaApp.get(this).inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // Any failure is only logged; if the fetch throws, the stored profile is left
            // unchanged.
            userProfileRepository.setUserProfile(backendApi.getUserProfile().response);
        } catch (Exception e) {
            Timber.e(e, "Error updating user profile");
        }
    }
}
