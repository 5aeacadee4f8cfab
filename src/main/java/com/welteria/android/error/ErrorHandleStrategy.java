/*
 * One link in the chain: it tests an error, handles it, and receives a presenter.
 */
package com.welteria.android.error;

public interface ErrorHandleStrategy
{
    boolean canHandle(Throwable throwable);

    void handle(Throwable throwable);

    void bindPresenter(FieldErrorsPresenter fieldErrorsPresenter);
}
