/*
 * Widens the backend error strategy to also accept UnauthorizedException, unwrapping it to its
 * cause before the parent's handling runs.
 */
package com.welteria.android.ui.login.error;

import com.welteria.android.core.api.backend.UnauthorizedException;
import com.welteria.android.error.strategies.BackendErrorHandleStrategy;
import com.welteria.android.ui.error.presenters.ErrorMessageDialogPresenter;

import javax.inject.Inject;

public class BackendErrorWithUnauthorizedStrategy extends BackendErrorHandleStrategy {

    @Inject
    public BackendErrorWithUnauthorizedStrategy(ErrorMessageDialogPresenter errorMessageDialogPresenter) {
        super(errorMessageDialogPresenter);
    }

    @Override
    public final boolean canHandle(Throwable throwable) {
        // Adds UnauthorizedException to whatever the parent already accepts.
        return super.canHandle(throwable)
                || throwable instanceof UnauthorizedException;
    }

    @Override
    public final void handle(Throwable throwable) {
        // Only the wrapped cause reaches the parent; if the exception has no cause, null is passed
        // on.
        super.handle(
                throwable instanceof UnauthorizedException
                        ? throwable.getCause()
                        : throwable
        );
    }

}
