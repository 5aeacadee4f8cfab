/*
 * Turns binding to the in-app billing service into an Observable that, for each subscriber, binds,
 * emits the converted binder once and completes. Unsubscribing unbinds the connection. On Lollipop
 * and later the bind intent is first resolved to exactly one service component. Zero or several
 * matches end the stream with IllegalStateException before any bind is attempted.
 */
package com.welteria.android.services.subscription;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.IBinder;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

public class ServiceBindObservable {

    static final Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");

    public static <T> Observable<T> bindService(final Context context, final Func1<IBinder, T> binderToValue) {
        return Observable.create((Subscriber<? super T> subscriber) -> {
            ServiceConnection serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    T value = binderToValue.call(service);
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };

            // Copying the shared static intent keeps setComponent below from changing it for later
            // subscribers.
            Intent intent = new Intent(serviceIntent);
            // From Lollipop on, Android rejects binding with an implicit service intent, so the
            // single matching component is set explicitly; older versions bind with the action
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                List<ResolveInfo> resInfo = context.getPackageManager().queryIntentServices(serviceIntent, 0);

                if (resInfo.isEmpty()) {
                    subscriber.onError(new IllegalStateException("There is not IAP Service available on device."));
                    // Returning here skips both the bind and the unbind registration, since
                    // nothing was bound.
                    return;
                } else if (resInfo.size() > 1) {
                    subscriber.onError(new IllegalStateException("There are multiple IAP Services - security problem?"));
                    return;
                } else {
                    ResolveInfo serviceInfo = resInfo.get(0);
                    ComponentName component = new ComponentName(serviceInfo.serviceInfo.packageName, serviceInfo.serviceInfo.name);
                    intent.setComponent(component);
                }
            }

            // try to bind service
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

            subscriber.add(Subscriptions.create(() -> context.unbindService(serviceConnection)));
        });
    }
}
