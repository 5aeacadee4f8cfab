/*
 * Validates the password pair on the registration form and keeps the check current. The fragment
 * sets it as the validator of the repeat field. It also watches the first password field, so each
 * edit there makes the repeat field validate again. A password shorter than five characters fails
 * first; otherwise the two texts must be equal, character for character.
 */
package com.welteria.android.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.dapper.welteria.R;
import com.welteria.android.ui.login.view.InputWithSuccessIndicatorView;
import com.welteria.android.ui.login.view.InputWithSuccessIndicatorView$Validator;
import com.welteria.android.ui.login.view.InputWithSuccessIndicatorView$Validator$ValidationException;

class RegistrationFragment$PasswordValidator implements TextWatcher, InputWithSuccessIndicatorView$Validator
{
	final RegistrationFragment fragment;
	private final InputWithSuccessIndicatorView passwordView;
	private final InputWithSuccessIndicatorView passwordRepeatView;

	RegistrationFragment$PasswordValidator(RegistrationFragment fragment, InputWithSuccessIndicatorView passwordView, InputWithSuccessIndicatorView passwordRepeatView)
	{
		this.fragment = fragment;
		this.passwordView = passwordView;
		this.passwordRepeatView = passwordRepeatView;
		// Registering here means the watch starts as soon as the validator is built, with no
		// separate call needed.
		this.passwordView.getTextContentView().addTextChangedListener(this);
	}

	@Override
	public final void validate(InputWithSuccessIndicatorView sender) throws InputWithSuccessIndicatorView$Validator$ValidationException
	{
		String password = this.passwordView.getTextContentView().getText().toString();
		String passwordRepeat = this.passwordRepeatView.getTextContentView().getText().toString();
		if(password.length() < 5)
		{
			throw new InputWithSuccessIndicatorView$Validator$ValidationException(R.string.registration_validation_error_passwords_too_short);
		}
		else if(!password.equals(passwordRepeat))
		{
			throw new InputWithSuccessIndicatorView$Validator$ValidationException(R.string.registration_validation_error_passwords_dont_match);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Runs on every keystroke in the first password field, so the repeat field's state follows
		// changes to the password it must match.
		this.passwordRepeatView.validate();
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}
}
