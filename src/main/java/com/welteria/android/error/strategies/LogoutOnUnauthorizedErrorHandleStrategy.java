/*
 * Handles UnauthorizedException by signing the user out through the user state supervisor, without
 * showing any message itself.
 */
package com.welteria.android.error.strategies;

import com.welteria.android.core.api.backend.UnauthorizedException;
import com.welteria.android.core.registration.UserStateSupervisor;
import com.welteria.android.error.ErrorHandleStrategy;
import com.welteria.android.error.FieldErrorsPresenter;

import javax.inject.Inject;

public class LogoutOnUnauthorizedErrorHandleStrategy implements ErrorHandleStrategy {

    private final UserStateSupervisor userStateSupervisor;

    @Inject
    public LogoutOnUnauthorizedErrorHandleStrategy(UserStateSupervisor userStateSupervisor) {
        this.userStateSupervisor = userStateSupervisor;
    }

    @Override
    public final boolean canHandle(Throwable t) {
        return t instanceof UnauthorizedException;
    }

    @Override
    public final void handle(Throwable t) {
        // The throwable's content is ignored; every UnauthorizedException leads to the same sign
        // out.
        userStateSupervisor.signOut();
    }

    /**
     * Left empty because this strategy never shows field errors.
     */
    @Override
    public final void bindPresenter(FieldErrorsPresenter fieldErrorsPresenter) {
    }
}
