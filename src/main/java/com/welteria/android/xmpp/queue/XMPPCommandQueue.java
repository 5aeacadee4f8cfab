/*
 * Keeps commands in a concurrent FIFO and runs them on a single worker thread. Both execute and
 * processQueue only schedule a drain, so callers never block on network work. Each drain runs the
 * head command and removes it only once it finishes or fails with anything but
 * NotConnectedException. A drain stops as soon as there is no authenticated connection.
 */
package com.welteria.android.xmpp.queue;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Runs XMPP commands in the order they were given, one at a time on its own thread, holding them
 * while there is no logged-in connection. The XMPP service sets the connection through
 * processQueue and clears it when the link closes.
 */
public class XMPPCommandQueue {

    /**
     * The connection commands run on, or null while there is none.
     */
    public volatile XMPPConnection connection;

    private final Queue<XMPPCommand> pending = new ConcurrentLinkedQueue<XMPPCommand>();
    /**
     * A single worker means commands never overlap and run strictly in queue order, even when
     * several drains are scheduled.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Queues the command and runs it as soon as a logged-in connection is there.
     */
    public final void execute(XMPPCommand command) {
        pending.add(command);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                drain();
            }
        });
    }

    /**
     * Makes the connection current and runs every command waiting for it.
     */
    public final void processQueue(XMPPConnection connection) {
        this.connection = connection;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                drain();
            }
        });
    }

    private void drain() {
        XMPPCommand command;
        // peek rather than poll, so a command that hits a lost connection stays at the head and
        // runs first next time.
        while ((command = pending.peek()) != null) {
            XMPPConnection current = connection;
            // Checked again before every command, since the connection can drop or be replaced
            // while the loop runs.
            if (current == null || !current.isAuthenticated()) {
                return;
            }
            try {
                command.execute(current);
            } catch (SmackException.NotConnectedException e) {
                Timber.w("Connection lost, command kept for the next connection.");
                return;
            } catch (Exception e) {
                Timber.e(e, "XMPP command failed.");
            }
            pending.remove();
        }
    }
}
