/*
 * Android service that owns the XMPP connection for the logged-in user and keeps itself alive
 * while clients are bound. onCreate injects dependencies and builds an XMPPConnectionHolder whose
 * callback stores the live connection. onStartCommand connects with the stored profile's
 * credentials, or stops the service if there is no profile. Each bind counts a client and starts
 * the service if needed. When the count drops to zero after a start, a stop is scheduled five
 * seconds later, and it is cancelled if a client binds again first.
 */
package com.welteria.android.xmpp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.dapper.welteria.R;
import com.welteria.android.WelteRiaApp;
import com.welteria.android.core.api.backend.model.UserProfile;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.xmpp.queue.XMPPCommandQueue;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jivesoftware.smack.XMPPConnection;

import timber.log.Timber;

/**
 * Service to manage the XMPP connection.
 * <p>
 * Binding to this service will allow you to interact with the client too.
 * <p>
 * To bind to the service, see {@link XMPPService.Binder}.
 */
public class XMPPService extends Service {

    /**
     * Set when a delayed stop is posted, and set back to null when a connecting client cancels it.
     */
    private Runnable stopRunnable;

    @Inject UserProfileRepository userProfileRepository;
    @Inject XMPPConnectionSetupStrategy setupStrategy;

    /**
     * The XMPP connection. This field will be null if the connection has not yet been made.
     */
    XMPPConnection connection;

    private XMPPConnectionHolder connectionHolder;

    private final Handler handler = new Handler();

    /**
     * Set once onStartCommand has run, even when the service stopped itself for lack of a profile.
     * It gates both the self-start on bind and the delayed stop on unbind.
     */
    private boolean started = false;

    /** Number of connected clients. */
    private int activeClientCount = 0;

    @Inject public XMPPCommandQueue commandQueue;

    public static void stopService(Context context) {
        context.stopService(new Intent(context, XMPPService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // plus adds XMPPModule to the app graph for this service, so the singleton command queue
        // is scoped to the graph created here.
        WelteRiaApp.get(this).graph().plus(new XMPPModule()).inject(this);

        connectionHolder = new XMPPConnectionHolder(setupStrategy, connection -> {
            this.connection = connection;
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("Starting.");

        // We need the user profile.
        userProfileRepository.getUserData();
        if (userProfileRepository.getUserData().profile != null) {
            UserProfile userProfile = userProfileRepository.getUserData().profile;
            // Connect.
            connectionHolder.connect(
                    userProfile.jid, userProfile.xmppPassword,
                    getString(R.string.server_xmpp_host),
                    Integer.valueOf(getString(R.string.server_xmpp_port)));
        } else {
            // Oops we don't have user details :-(
            stopSelf();
        }

        started = true;
        // START_STICKY asks the system to recreate the service after it is killed; the intent,
        // which may then be null, is not read here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("Destroying service.");
        connectionHolder.disconnect();
        try {
            connectionHolder.executor.awaitTermination(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Timber.w("Killing service timed out.");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        onClientConnected();
        return new Binder(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Timber.d("Client disconnected.");
        activeClientCount--;
        // Example: with two clients bound, the first unbind leaves a count of 1 and nothing
        // happens. The second leaves 0 and posts a stop for 5000 ms later, unless a stop is
        // already pending.
        if (activeClientCount == 0 && started) {
            if (stopRunnable == null) {
                Timber.d("Scheduling shutdown.");
                stopRunnable = new StopServiceRunnable(this);
                handler.postDelayed(stopRunnable, 5000);
            }
        }

        // Returning true makes the system call onRebind instead of onBind when a client binds
        // after all clients had unbound. That is why onRebind also counts the client.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        onClientConnected();
    }

    private void onClientConnected() {
        Timber.d("Client connected.");
        activeClientCount++;
        // Binding alone does not call onStartCommand, so this start is what makes a service that
        // is only bound actually connect.
        if (!started) {
            startService(new Intent(this, XMPPService.class));
        }
        if (stopRunnable != null) {
            Timber.d("Cancelling shutdown.");
            handler.removeCallbacks(stopRunnable);
            stopRunnable = null;
        }
    }

    /** Allows this XMPP service to be bound to. */
    public static class Binder extends android.os.Binder {
        public final XMPPService service;
        public Binder(XMPPService service) {
            this.service = service;
        }
    }

    private static class StopServiceRunnable implements Runnable {
        final XMPPService service;
        private StopServiceRunnable(XMPPService service) {
            this.service = service;
        }

        @Override
        public void run() {
            Timber.d("Shutting down.");
            service.stopSelf();
        }
    }
}
