/*
 * Contract for input validators; the input passes itself so the check can read its text.
 */
package com.welteria.android.ui.login.view;

/**
 * Checks the content of an input; a failed check throws with the message to show on the input.
 */
public interface InputWithSuccessIndicatorView$Validator {
    void validate(InputWithSuccessIndicatorView sender) throws InputWithSuccessIndicatorView$Validator$ValidationException;
}
