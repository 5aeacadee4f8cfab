/*
 * Rejects input unless Android's e-mail address pattern matches the whole text.
 */
package com.welteria.android.ui.login.view;

import android.util.Patterns;

import com.dapper.welteria.R;

/**
 * Fails unless the input holds an e-mail address and nothing else (it is sent as typed).
 */
public class InputWithSuccessIndicatorView$EmailValidator implements InputWithSuccessIndicatorView$Validator {

    @Override
    public void validate(InputWithSuccessIndicatorView sender) throws InputWithSuccessIndicatorView$Validator$ValidationException {
        String email = sender.getTextContentView().getText().toString();
        // matches() needs the entire text to fit, so a single trailing space fails the check.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            throw new InputWithSuccessIndicatorView$Validator$ValidationException(R.string.input_validation_error_email);
        }
    }
}
