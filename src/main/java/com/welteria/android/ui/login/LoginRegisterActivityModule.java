/*
 * Supplies the login screens' activity-scoped objects. These are the PreLoginActivity the module
 * was built with, that activity's pick-type handler exposed as the fragment's listener, and an
 * error handler that chains the backend-error strategy and the unknown-error strategy, in that
 * order.
 */
package com.welteria.android.ui.login;

import com.welteria.android.error.ChainErrorHandler;
import com.welteria.android.error.ErrorHandler;
import com.welteria.android.error.strategies.UnknownErrorHandlerStrategy;
import com.welteria.android.ui.login.error.BackendErrorWithUnauthorizedStrategy;

import javax.inject.Singleton;

class LoginRegisterActivityModule {

    private final PreLoginActivity activity;

    /**
     * Holds the one activity for the module's lifetime. provideLoginActivity returns it on every
     * call.
     */
    LoginRegisterActivityModule(PreLoginActivity activity) {
        this.activity = activity;
    }

    @Singleton
    public PreLoginActivity provideLoginActivity() {
        return activity;
    }

    @Singleton
    public PickLoginTypeFragment.PickTypeListener providePickTypeListener(PreLoginActivity.PickTypeHandler pickTypeHandler) {
        // The handler is returned as the listener type, so PickTypeHandler must be a
        // PickTypeListener.
        return pickTypeHandler;
    }

    @Singleton ErrorHandler provideErrorHandler(BackendErrorWithUnauthorizedStrategy strategy, UnknownErrorHandlerStrategy unknownStrategy) {
        return new ChainErrorHandler(strategy, unknownStrategy);
    }
}
