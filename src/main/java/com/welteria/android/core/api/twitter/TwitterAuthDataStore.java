/*
 * Persists Twitter credentials in a store named TWITTER_DATA and publishes whether the user counts
 * as authenticated. Every access locks on the store, so a write and the status it emits happen as
 * one step. The subject starts with the status read at construction and gets a new value after
 * each setAuthData, so a subscriber sees the latest status at once and then each later change.
 */
package com.welteria.android.core.api.twitter;

import android.text.TextUtils;

import com.welteria.android.core.common.store.Store;
import com.welteria.android.core.common.store.StoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

@Singleton
public class TwitterAuthDataStore {

    private final Store<TwitterAuthData> store;
    private final BehaviorSubject<Boolean> authenticatedSubject;

    @Inject
    public TwitterAuthDataStore( final StoreFactory storeFactory ) {
        store = storeFactory.create( "TWITTER_DATA", TwitterAuthData.class );
        authenticatedSubject = BehaviorSubject.create( isAuthenticated() );
    }

    /**
     * Authenticated means saved data exists with a non-empty screen name, so a record built with
     * only a token and secret gives false.
     */
    private boolean isAuthenticated( ) {
        synchronized( store ) {
            final TwitterAuthData authData = getAuthData();
            return authData != null && !TextUtils.isEmpty( authData.screenName );
        }
    }

    public final TwitterAuthData getAuthData( ) {
        synchronized( store ) {
            return store.readOrDefault( null );
        }
    }

    public final void setAuthData( final TwitterAuthData twitterAuthData ) {
        synchronized( store ) {
            store.write( twitterAuthData );
            authenticatedSubject.onNext( isAuthenticated() );
        }
    }

    public final Observable<Boolean> observeAuthenticated( ) {
        synchronized( store ) {
            // Values reach observers on the Android main thread, whichever thread called
            // setAuthData.
            return authenticatedSubject.observeOn( AndroidSchedulers.mainThread() );
        }
    }
}
