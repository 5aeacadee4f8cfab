/*
 * IntentService that runs each queued purchase token through billing consumption and server
 * registration on its worker thread. enqueue packs the token into an Intent. onCreate injects the
 * processor and error handler from the app graph extended with SubscriptionModule. onHandleIntent
 * then builds the flow and blocks until it finishes. A token already marked consumed skips the
 * billing bind, and any Throwable ends in the ErrorHandler.
 */
package com.welteria.android.services.subscription;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.welteria.android.WelteRiaApp;
import com.welteria.android.error.ErrorHandler;
import com.welteria.android.services.subscription.model.SubscriptionTokenToProcess;

import javax.inject.Inject;

import rx.Observable;
import rx.observables.BlockingObservable;

import timber.log.Timber;

public class SubscriptionProcessorService extends IntentService {

    @Inject SubscriptionProcessor processor;
    @Inject ErrorHandler errorHandler;

    public static void enqueue(Context context, SubscriptionTokenToProcess tokenToProcess) {
        // The token travels as the TOKEN_TO_PROCESS extra and is read back with
        // getParcelableExtra.
        context.startService(new Intent(context, SubscriptionProcessorService.class).putExtra("TOKEN_TO_PROCESS", tokenToProcess));
    }

    @Override public void onCreate() {
        super.onCreate();
        // Injection must finish here, before any onHandleIntent call reads processor or
        // errorHandler.
        WelteRiaApp.get(this).graph().plus(new SubscriptionModule()).inject(this);
    }

    public SubscriptionProcessorService() {
        // Names the worker thread; IntentService handles intents on it one at a time.
        super("SubscriptionProcessorWorker");
    }

    @Override protected void onHandleIntent(Intent intent) {
        final SubscriptionTokenToProcess token = intent.getParcelableExtra("TOKEN_TO_PROCESS");
        try {
            Observable flow;
            if (token.isConsumed()) {
                Timber.d("Token already consumed. Continuing");
                flow = Observable.just(token);
            } else {
                flow = processor.bindBillingService()
                        .flatMap(SubscriptionProcessor$$Lambda$1.create(processor, token));
            }
            // Blocking holds the worker thread on this intent until the server step ends. single
            // also throws if the flow emits no item or more than one, and the catch routes that to
            // the ErrorHandler.
            BlockingObservable.from(flow.flatMap(SubscriptionProcessorService$$Lambda$1.create(processor))).single();
        } catch (Throwable throwable) {
            errorHandler.handleError(throwable);
        }
    }
}
