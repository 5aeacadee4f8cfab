/*
 * Rejects input that is empty once leading and trailing white space is trimmed.
 */
package com.welteria.android.ui.login.view;

import android.text.TextUtils;

import com.dapper.welteria.R;

/**
 * Fails when the input holds nothing but white space.
 */
public class InputWithSuccessIndicatorView$NotEmptyValidator implements InputWithSuccessIndicatorView$Validator {

    @Override
    public void validate(InputWithSuccessIndicatorView sender) throws InputWithSuccessIndicatorView$Validator$ValidationException {
        // trim drops spaces and control characters at both ends, so "   " fails while " a "
        // passes.
        if (TextUtils.isEmpty(sender.getTextContentView().getText().toString().trim())) {
            throw new InputWithSuccessIndicatorView$Validator$ValidationException(R.string.input_validation_error_empty);
        }
    }
}
