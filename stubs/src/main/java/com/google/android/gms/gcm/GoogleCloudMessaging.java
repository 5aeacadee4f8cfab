// Stand-in for Google Play services' GoogleCloudMessaging (GCM client); GCM is not served here.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/**
 * Registers without a network: the first register gives this app a new registration id, and
 * later calls give the same id again, as GCM does for an app that is still registered.
 */
public class GoogleCloudMessaging {

    private static GoogleCloudMessaging instance;

    private final String packageName;
    private String registrationId;

    private GoogleCloudMessaging(Context context) {
        this.packageName = context.getPackageName();
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context);
        }
        return instance;
    }

    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        if (registrationId == null) {
            // The id is made locally without any network call, so this register never throws
            // IOException, unlike the real client.
            registrationId = packageName + ":" + UUID.randomUUID();
        }
        return registrationId;
    }
}
