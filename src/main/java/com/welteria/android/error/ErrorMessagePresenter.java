/*
 * Displays an error either as a message text or as an integer code.
 */
package com.welteria.android.error;

public interface ErrorMessagePresenter
{
    void showErrorMessage(Throwable throwable, String message);
    void showErrorCode(Throwable throwable, int code);
}
