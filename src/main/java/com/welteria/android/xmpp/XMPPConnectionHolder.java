/*
 * Runs all connection work on one scheduled thread. connect queues connectNow, which builds a
 * fresh XMPPTCPConnection, connects and logs in, and on failure schedules itself again after
 * RETRY_DELAY_SECONDS. On success it stores the connection and calls the listener, then lets the
 * setup strategy register its listeners before sending the first available presence itself.
 * disconnect queues the close and shuts the executor down, after which connect and disconnect do
 * nothing. The mutable fields are only read and written on the executor thread.
 */
package com.welteria.android.xmpp;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.util.StringUtils;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * Owns the XMPP connection: connects and logs in on its own thread, tries again while the server
 * cannot be reached, and hands each logged-in connection to the setup strategy and then to the
 * listener. Once logged in, Smack's reconnection manager restores a dropped link by itself.
 */
public class XMPPConnectionHolder {

    /** Resource the app logs in with. */
    private static final String RESOURCE = "android";
    /** Wait before trying again after a failed connect or login. */
    private static final long RETRY_DELAY_SECONDS = 5;

    /**
     * Registers what a connection needs (providers, listeners) before and after login.
     */
    public interface ConnectionSetupStrategy {
        /** Runs once, before the first connection is made. */
        void registerProviders();

        /** Runs once for every connection, right after login. */
        void setUpConnection(XMPPConnection connection) throws SmackException.NotConnectedException;
    }

    /**
     * Connect, login, retries and disconnect all run here, one at a time.
     */
    final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    private final ConnectionSetupStrategy setupStrategy;
    private final Action1<XMPPConnection> connectionListener;

    private XMPPConnection connection;
    /** The retry waiting after a failed attempt, or null. */
    private ScheduledFuture<?> retry;
    private boolean providersRegistered = false;
    private boolean disconnected = false;

    public XMPPConnectionHolder(ConnectionSetupStrategy setupStrategy, Action1<XMPPConnection> connectionListener) {
        this.setupStrategy = setupStrategy;
        this.connectionListener = connectionListener;
        // Retries still waiting when the holder is disconnected are dropped.
        executor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
    }

    /**
     * Connects as jid (its local part is the user name) to the XMPP server at host and port. Does
     * nothing while a connection for the holder is already up.
     */
    public void connect(final String jid, final String password, final String host, final int port) {
        // After disconnect the executor would reject new tasks, so connect returns quietly instead
        // of throwing.
        if (executor.isShutdown()) {
            return;
        }
        // Only queues the attempt; the connecting happens on the executor thread, so connect
        // returns at once.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                connectNow(jid, password, host, port);
            }
        });
    }

    private void connectNow(final String jid, final String password, final String host, final int port) {
        // Repeated connect calls are harmless, because once a connection is stored every further
        // attempt returns here.
        if (disconnected || connection != null) {
            return;
        }
        // A new attempt replaces any retry still waiting, so failures never stack up retries.
        if (retry != null) {
            // cancel(false) does not interrupt, so when this call is itself the retry, the run
            // already under way continues.
            retry.cancel(false);
            retry = null;
        }
        if (!providersRegistered) {
            setupStrategy.registerProviders();
            providersRegistered = true;
        }
        // The domain part of jid serves as the XMPP service name; host and port only say where the
        // socket is opened.
        ConnectionConfiguration configuration = new ConnectionConfiguration(host, port, StringUtils.parseServer(jid));
        configuration.setReconnectionAllowed(true);
        // The first presence waits until the strategy's listeners are in place, or the messages and
        // subscription requests the server sends on it could arrive before anyone listens.
        configuration.setSendPresence(false);
        // A new connection object is made for each attempt, and a failed one is never reused.
        XMPPTCPConnection newConnection = new XMPPTCPConnection(configuration);
        try {
            Timber.i("Connecting to %s:%d.", host, port);
            newConnection.connect();
            newConnection.login(StringUtils.parseName(jid), password, RESOURCE);
        } catch (Exception e) {
            // Any exception from connect or login takes this path, a refused login included.
            Timber.w(e, "Connecting failed, trying again in %d s.", RETRY_DELAY_SECONDS);
            try {
                // Closes whatever the failed attempt opened, such as a socket that connected
                // before login failed, so retries leave no connections behind.
                newConnection.disconnect();
            } catch (SmackException.NotConnectedException ignored) {
                // Never connected: nothing to close.
            }
            // Scheduled on the same single thread, so it never overlaps another attempt.
            retry = executor.schedule(new Runnable() {
                @Override
                public void run() {
                    connectNow(jid, password, host, port);
                }
            }, RETRY_DELAY_SECONDS, TimeUnit.SECONDS);
            return;
        }
        Timber.i("Logged in as %s.", newConnection.getUser());
        // Stored before the listener runs, so from here on connectNow returns early.
        connection = newConnection;
        // The listener sees the connection before the strategy starts anything that reads it.
        connectionListener.call(newConnection);
        // Logins after a reconnection send the presence themselves: the listeners stay in place.
        configuration.setSendPresence(true);
        try {
            setupStrategy.setUpConnection(newConnection);
            newConnection.sendPacket(new Presence(Presence.Type.available));
        } catch (SmackException.NotConnectedException e) {
            // The reconnection manager brings the link back and announces the presence then.
            Timber.w(e, "Connection lost while setting it up.");
        }
    }

    /**
     * Closes the connection and stops the holder's thread; the holder cannot connect again.
     */
    public void disconnect() {
        if (executor.isShutdown()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Set first, so a connectNow that still runs after this task returns without
                // connecting.
                disconnected = true;
                if (connection != null) {
                    try {
                        connection.disconnect();
                    } catch (SmackException.NotConnectedException e) {
                        Timber.d("Connection was already closed.");
                    }
                    // Cleared after closing; with disconnected set, nothing creates a new
                    // connection.
                    connection = null;
                }
            }
        });
        // shutdown still runs the close task queued just above, while the policy set in the
        // constructor drops any waiting retry.
        executor.shutdown();
    }
}
