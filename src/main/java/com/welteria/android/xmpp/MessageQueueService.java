/*
 * Connects the TaskQueue to the bound XMPPService. executeNext peeks at the head task and runs it
 * on a single background thread. The task reports back through onMessageSent or onMessageError,
 * both of which hop to the main thread. The running flag keeps one send in flight at a time, and a
 * send is started on every start command, when the binding arrives and after each success.
 */
package com.welteria.android.xmpp;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.squareup.tape.TaskQueue;
import com.welteria.android.WelteRiaApp;
import com.welteria.android.core.chat.queue.MessageSentCallback;
import com.welteria.android.core.chat.queue.SendMessageTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.jivesoftware.smack.XMPPConnection;

import timber.log.Timber;

/**
 * Drains the queue of messages waiting to be sent, one at a time and in order, over the XMPP
 * service's connection. A message leaves the queue only once it is sent. Without a logged-in
 * connection, or after a failed send, the service stops and the rest waits: the XMPP service
 * starts it again when it has logged in or reconnected, and every new message starts it too.
 */
public class MessageQueueService extends Service implements MessageSentCallback {

    @Inject TaskQueue<SendMessageTask> queue;

    /**
     * The send thread posts its callbacks here, which keeps queue changes on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Sends run here, so the main thread never waits on the connection. */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final ServiceConnection xmppServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            xmppService = ((XMPPService.Binder) binder).service;
            // Start commands that arrived before the binding returned early in executeNext, so the
            // first send begins here.
            executeNext();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With no service, executeNext waits for the next binding instead of sending.
            xmppService = null;
        }
    };

    private XMPPService xmppService;
    /** True while a send is under way; only read and written on the main thread. */
    private boolean running = false;
    private boolean destroyed = false;

    public static void start(Context context) {
        context.startService(new Intent(context, MessageQueueService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WelteRiaApp.get(this).graph().plus(new XMPPModule()).inject(this);
        // Bound for the connection; while bound, the XMPP service stays up to send.
        bindService(new Intent(this, XMPPService.class), xmppServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        executeNext();
        // START_STICKY makes the system recreate the service after it is killed; onCreate then
        // binds again, and the binding resumes the queue.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Set first so that callbacks posted after destruction cannot start another send.
        destroyed = true;
        unbindService(xmppServiceConnection);
        // shutdown, unlike shutdownNow, lets a send already under way finish.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sends the message at the head of the queue, or stops the service when the queue is empty or
     * there is no logged-in connection. Before the XMPP service is bound it waits for the binding.
     */
    private void executeNext() {
        if (running || destroyed || xmppService == null) {
            return;
        }
        // peek leaves the task at the head; only onMessageSent removes it.
        final SendMessageTask task = queue.peek();
        XMPPConnection connection = getConnection();
        if (task == null || connection == null || !connection.isAuthenticated()) {
            Timber.i(task == null ? "Message queue is empty." : "No connection, messages wait.");
            stopSelf();
            return;
        }
        // Set before the task is handed over, so any executeNext that comes before the callback
        // returns at once.
        running = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                task.execute(MessageQueueService.this);
            }
        });
    }

    @Override
    public void onMessageSent() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                queue.remove();
                running = false;
                executeNext();
            }
        });
    }

    @Override
    public void onMessageError() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The failed message stays at the head and is tried first on the next start.
                running = false;
                stopSelf();
            }
        });
    }

    @Override
    public XMPPConnection getConnection() {
        // Read once into a local, so the null check and the field read use the same reference even
        // if the binding drops in between.
        XMPPService service = xmppService;
        return service != null ? service.connection : null;
    }
}
