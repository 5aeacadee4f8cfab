/*
 * Turns errors into a logged warning plus a long toast. showErrorCode resolves a string resource
 * and showFieldErrors flattens a map of errors into text, and both end in showErrorMessage.
 */
package com.welteria.android.ui.error.presenters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.welteria.android.error.ErrorMessagePresenter;
import com.welteria.android.error.FieldErrorsPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Logs errors and shows them in a toast, for screens without inputs to put field errors on: the
 * field errors' texts are shown too, one field a line.
 */
public class ErrorMessageToastPresenter implements ErrorMessagePresenter, FieldErrorsPresenter {

    private final Context context;

    public ErrorMessageToastPresenter(Context context) {
        this.context = context;
    }

    @Override
    public final void showErrorCode(Throwable t, int stringId) {
        showErrorMessage(t, context.getString(stringId));
    }

    @Override
    public final void showErrorMessage(Throwable t, String text) {
        // The warning keeps the throwable in the log, while the user sees only the text.
        Timber.w(t, text);
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showFieldErrors(Throwable t, Map<String, List<String>> fieldErrors) {
        List<String> lines = new ArrayList<>();
        // Field names are dropped and lines follow the map's iteration order: {email: [taken,
        // invalid], name: [empty]} gives "taken, invalid\nempty". An empty map still shows an
        // empty toast.
        for (List<String> errors : fieldErrors.values()) {
            lines.add(TextUtils.join(", ", errors));
        }
        showErrorMessage(t, TextUtils.join("\n", lines));
    }
}
