/*
 * Entry point for reporting errors, with a presenter bound for field errors.
 */
package com.welteria.android.error;

public interface ErrorHandler
{
    void handleError(Throwable throwable);

    void bindPresenter(FieldErrorsPresenter fieldErrorsPresenter);
}
