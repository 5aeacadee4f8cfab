/*
 * Routes per-field error messages to UI targets. Each field name that has a registered target gets
 * its messages joined into one string and passed to the single-error presenter. Fields with no
 * registered target are only logged as warnings. Instances are made through builder.
 */
package com.welteria.android.ui.error.presenters;

import android.text.TextUtils;

import com.welteria.android.error.FieldErrorsPresenter;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class UIFieldErrorsPresenter<T> implements FieldErrorsPresenter {

    private final Map<String, T> presenters;
    private final UIFieldErrorsPresenter$SingleErrorPresenter<T> errorPresenter;

    UIFieldErrorsPresenter(Map<String, T> presenters, UIFieldErrorsPresenter$SingleErrorPresenter<T> errorPresenter) {
        this.presenters = presenters;
        this.errorPresenter = errorPresenter;
    }

    @Override
    public final void showFieldErrors(Throwable t, Map<String, List<String>> fieldErrors) {
        // Visits fields in the incoming map's iteration order, and an empty map shows nothing.
        for (Map.Entry<String, List<String>> entry : fieldErrors.entrySet()) {
            if (presenters.containsKey(entry.getKey())) {
                errorPresenter.present(presenters.get(entry.getKey()), joinErrors(entry));
            } else {
                Timber.w("Error for field %s ignored. Message: %s.", entry.getKey(), joinErrors(entry));
            }
        }
    }

    private static String joinErrors(Map.Entry<String, List<String>> entry) {
        // Joins the field's messages with a comma and a space, so [required, too short] gives
        // "required, too short", and an empty list gives an empty string.
        return TextUtils.join(", ", entry.getValue());
    }

    public static <T> UIFieldErrorsPresenter$Builder<T> builder(UIFieldErrorsPresenter$SingleErrorPresenter<T> errorPresenter) {
        return new UIFieldErrorsPresenter$Builder<>(errorPresenter);
    }

}
