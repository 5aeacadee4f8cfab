/*
 * Reports errors only by writing them, together with their throwable, to the Timber debug log.
 */
package com.welteria.android.error.presenters;

import android.content.Context;

import com.welteria.android.error.ErrorMessagePresenter;

import javax.inject.Inject;

import timber.log.Timber;

public class ErrorMessageLogPresenter implements ErrorMessagePresenter {

    private final Context context;

    @Inject
    public ErrorMessageLogPresenter(Context context) {
        this.context = context;
    }

    @Override
    public final void showErrorCode(Throwable t, int errorCode) {
        // errorCode is a string resource id; resolving it here lets both entry points end in the
        // same log call.
        showErrorMessage(t, context.getString(errorCode));
    }

    @Override
    public final void showErrorMessage(Throwable t, String errorText) {
        Timber.d(t, errorText);
    }
}
