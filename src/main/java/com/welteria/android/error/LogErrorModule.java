/*
 * Provider methods that bind the error presenter interfaces to their log-based implementations and
 * assemble the chained ErrorHandler from three strategies.
 */
package com.welteria.android.error;

import com.welteria.android.error.presenters.ErrorMessageLogPresenter;
import com.welteria.android.error.presenters.FieldErrorsLogPresenter;
import com.welteria.android.error.strategies.BackendErrorHandleStrategy;
import com.welteria.android.error.strategies.LogoutOnUnauthorizedErrorHandleStrategy;
import com.welteria.android.error.strategies.UnknownErrorHandlerStrategy;

public class LogErrorModule
{
    /**
     * Returns its argument unchanged; only the declared type changes, to the interface.
     */
    static ErrorMessagePresenter provideErrorMessagePresenter(ErrorMessageLogPresenter errorMessageLogPresenter)
    {
        return errorMessageLogPresenter;
    }

    static FieldErrorsPresenter provideFieldErrorPresenter(FieldErrorsLogPresenter fieldErrorsLogPresenter)
    {
        return fieldErrorsLogPresenter;
    }

    static ErrorHandler provideErrorHandler(LogoutOnUnauthorizedErrorHandleStrategy logoutOnUnauthorizedErrorHandleStrategy, BackendErrorHandleStrategy backendErrorHandleStrategy, UnknownErrorHandlerStrategy unknownErrorHandlerStrategy, FieldErrorsPresenter fieldErrorsPresenter)
    {
        // The argument order here is the chain's priority, with UnknownErrorHandlerStrategy
        // consulted last.
        ChainErrorHandler chainErrorHandler = new ChainErrorHandler(logoutOnUnauthorizedErrorHandleStrategy, backendErrorHandleStrategy, unknownErrorHandlerStrategy);
        // Binding happens before the handler is returned, so every strategy already holds the
        // presenter when the first error arrives.
        chainErrorHandler.bindPresenter(fieldErrorsPresenter);
        return chainErrorHandler;
    }
}
