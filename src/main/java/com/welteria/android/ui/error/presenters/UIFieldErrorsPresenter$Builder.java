/*
 * Collects field-name-to-target pairs together with the single-field error presenter, then builds
 * a UIFieldErrorsPresenter from them.
 */
package com.welteria.android.ui.error.presenters;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a UIFieldErrorsPresenter from field names mapped to their targets.
 */
public class UIFieldErrorsPresenter$Builder<T> {

    private final Map<String, T> presenters = new HashMap<>();
    private final UIFieldErrorsPresenter$SingleErrorPresenter<T> errorPresenter;

    UIFieldErrorsPresenter$Builder(UIFieldErrorsPresenter$SingleErrorPresenter<T> errorPresenter) {
        this.errorPresenter = errorPresenter;
    }

    public final UIFieldErrorsPresenter$Builder<T> addPresenter(String fieldName, T presenter) {
        // Adding the same field name again replaces the earlier target.
        presenters.put(fieldName, presenter);
        return this;
    }

    public final UIFieldErrorsPresenter build() {
        // Hands over this map itself rather than a copy.
        return new UIFieldErrorsPresenter<>(presenters, errorPresenter);
    }

}
