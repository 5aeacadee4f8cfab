/*
 * Catch-all strategy: canHandle accepts every throwable, and handle shows either the string
 * resource carried by a MessageErrorException or a generic unknown error message.
 */
package com.welteria.android.error.strategies;

import com.dapper.welteria.R;
import com.welteria.android.error.ErrorHandleStrategy;
import com.welteria.android.error.ErrorMessagePresenter;
import com.welteria.android.error.FieldErrorsPresenter;
import com.welteria.android.error.MessageErrorException;

import javax.inject.Inject;

public class UnknownErrorHandlerStrategy implements ErrorHandleStrategy {

    private final ErrorMessagePresenter errorMessagePresenter;

    @Inject
    public UnknownErrorHandlerStrategy(ErrorMessagePresenter errorMessagePresenter) {
        this.errorMessagePresenter = errorMessagePresenter;
    }

    @Override
    public final boolean canHandle(Throwable t) {
        // Returns true for any input, null included; handle then shows the generic message for
        // null.
        return true;
    }

    @Override
    public final void handle(Throwable t) {
        if (t instanceof MessageErrorException) {
            // errorCode is passed on as a string resource id, which the presenter resolves to
            // text.
            errorMessagePresenter.showErrorCode(t, ((MessageErrorException) t).errorCode);
        } else {
            errorMessagePresenter.showErrorCode(t, R.string.error_unknown);
        }
    }

    @Override
    public final void bindPresenter(FieldErrorsPresenter fieldErrorsPresenter) {
    }
}
