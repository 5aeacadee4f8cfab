package com.welteria.android.ui.error.presenters;

/**
 * Shows an error message on a single field target.
 */
public interface UIFieldErrorsPresenter$SingleErrorPresenter<T> {
        /**
         * Gets the registered target and all of that field's messages, already joined with ", ".
         */
        void present(T object, String text);
    }
