/*
 * Shared base for the own, liked and flagged store strategies, giving all of them one error policy
 * that signs the user out on an unauthorized error and logs anything else.
 */
package com.welteria.android.core.artwork.update;

import com.welteria.android.core.api.backend.UnauthorizedException;

import timber.log.Timber;

abstract class ArtworkUpdateService$BaseStrategy<T> implements StoreUpdater$StoreUpdateStrategy<T> {
    final ArtworkUpdateService service;

    ArtworkUpdateService$BaseStrategy(ArtworkUpdateService service) {
        this.service = service;
    }

    @Override
    public final void onError(Throwable e) {
        // Sign out on an unauthorized exception, otherwise log the error.
        if(e instanceof UnauthorizedException) {
            // Goes through the service's supervisor, so all three stores react to an auth failure
            // by signing out.
            service.supervisor.signOut();
        } else {
            Timber.d(e, "Error syncing store.");
        }
    }
}
