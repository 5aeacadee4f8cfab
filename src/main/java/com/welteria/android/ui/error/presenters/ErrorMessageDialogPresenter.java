/*
 * Shows errors to the user as an alert dialog on the injected activity. Both entry points end in
 * the same dialog, and the resource-id variant first resolves its string.
 */
package com.welteria.android.ui.error.presenters;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;

import com.dapper.welteria.R;
import com.welteria.android.error.ErrorMessagePresenter;

import javax.inject.Inject;

public class ErrorMessageDialogPresenter implements ErrorMessagePresenter {

    private final FragmentActivity activity;

    @Inject
    public ErrorMessageDialogPresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showErrorCode(Throwable t, int stringId) {
        // Turns the resource id into text through the activity, then reuses the text-based path.
        showErrorMessage(t, activity.getString(stringId));
    }

    @Override
    public final void showErrorMessage(Throwable t, String text) {
        // The OK button has no listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.error_occured)
                .setMessage(text)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

}
