/*
 * Flattens a map of field names to error lists into one text block and writes it, with the
 * throwable, to the Timber debug log.
 */
package com.welteria.android.error.presenters;

import android.text.TextUtils;

import com.welteria.android.error.FieldErrorsPresenter;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class FieldErrorsLogPresenter implements FieldErrorsPresenter {

    @Inject
    public FieldErrorsLogPresenter() {
    }

    @Override
    public final void showFieldErrors(Throwable t, Map<String, List<String>> fieldErrors) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : fieldErrors.entrySet()) {
            sb.append(entry.getKey());
            sb.append(": ");
            // Example: {"email": ["taken", "invalid"]} gives the line "email: taken|invalid"; an
            // empty map logs an empty message.
            sb.append(TextUtils.join("|", entry.getValue()));
            sb.append("\n");
        }
        Timber.d(t, sb.toString());
    }
}
