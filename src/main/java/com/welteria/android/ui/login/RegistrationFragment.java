/*
 * Shows the account creation form and turns a valid form into a createAccount request. Views come
 * from the view binder and services from injection. onViewCreated attaches client-side validators,
 * and onActivityCreated subscribes to the status handler so loading and errors reach the screen.
 * onSuccessButtonClicked validates, checks the age, then sends the data, and getErrorsPresenter
 * routes server field errors back to the matching inputs.
 */
package com.welteria.android.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dapper.welteria.R;
import com.welteria.android.core.registration.UserAccountService;
import com.welteria.android.core.registration.UserAccountService$CreateAccountData;
import com.welteria.android.core.registration.UserProfileUpdateStatusHandler;
import com.welteria.android.error.FieldErrorsPresenter;
import com.welteria.android.ui.base.BaseFragment;
import com.welteria.android.ui.base.BaseFragment$$Lambda$1;
import com.welteria.android.ui.error.presenters.UIFieldErrorsPresenter;
import com.welteria.android.ui.login.view.InputWithSuccessIndicatorView;
import com.welteria.android.ui.login.view.InputWithSuccessIndicatorView$EmailValidator;
import com.welteria.android.ui.login.view.InputWithSuccessIndicatorView$NotEmptyValidator;
import com.welteria.android.utils.DateUtils;

import java.util.Arrays;

import javax.inject.Inject;

public class RegistrationFragment extends BaseFragment
{
	// views are bound by RegistrationFragment$$ViewInjector
	InputWithSuccessIndicatorView emailView;
	InputWithSuccessIndicatorView nicknameView;
	InputWithSuccessIndicatorView firstNameView;
	InputWithSuccessIndicatorView lastNameView;
	InputWithSuccessIndicatorView passwordView;
	InputWithSuccessIndicatorView passwordRepeatView;
	InputWithSuccessIndicatorView birthDateView;
	InputWithSuccessIndicatorView invitationCodeView;

	@Inject UserAccountService accountService;
	@Inject UserProfileUpdateStatusHandler profileUpdateStatusHandler;
	@Inject PreLoginActivity.PickTypeHandler pickTypeHandler;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Loading states from the status handler drive a progress dialog, and its errors go to the
		// action built from this fragment.
		subscribe(new RegistrationProgressAndErrorSubscriber(profileUpdateStatusHandler, getActivity(), BaseFragment$$Lambda$1.create(this)));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		//attaching client-side input validators
		emailView.setValidator(new InputWithSuccessIndicatorView$EmailValidator());
		// The name and invitation code views get no validator in this method.
		nicknameView.setValidator(new InputWithSuccessIndicatorView$NotEmptyValidator());
		birthDateView.setValidator(new InputWithSuccessIndicatorView$NotEmptyValidator());

		// The password checks are attached to the repeat view, so a short or mismatched password
		// is reported there.
		passwordRepeatView.setValidator(new RegistrationFragment$PasswordValidator(this, passwordView, passwordRepeatView));
	}

	@Override
	@SuppressWarnings("unchecked")
	public final FieldErrorsPresenter getErrorsPresenter()
	{
		// Each server error key is paired with the view that shows it; "password" goes to the
		// repeat view, which also carries the client-side password check.
		return UIFieldErrorsPresenter
				.builder(InputWithSuccessIndicatorView.singleErrorPresenter)
				.addPresenter("email", emailView)
				.addPresenter("nickname", nicknameView)
				.addPresenter("password", passwordRepeatView)
				.addPresenter("first_name", firstNameView)
				.addPresenter("last_name", lastNameView)
				.build();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Passing false leaves attaching the inflated view to the container to the fragment
		// framework.
		return inflater.inflate(R.layout.fragment_login_create_account, container, false);
	}

	void onAlreadyHaveAccountTextClicked()
	{
		// Switches the pre-login screen to a new LoginFragment through the injected handler.
		pickTypeHandler.showFragment(new LoginFragment());
	}

	void onSuccessButtonClicked()
	{
		// stops at the first field that fails validation
		boolean validationResult = true;
		// Fields after a failing one are not checked on this click.
		for (InputWithSuccessIndicatorView editText : Arrays.asList(emailView, nicknameView, passwordRepeatView, passwordRepeatView, birthDateView, invitationCodeView))
			if (!editText.validate())
			{
				validationResult = false;
				break;
			}

		if (!validationResult)
			return;

		// Checked only once every listed field passes; a date that is not old enough opens a
		// dialog and nothing is sent.
		if (!DateUtils.isOldEnough(birthDateView.getInputDate()))
		{
			new NotOldEnoughDialogFragment().show(getFragmentManager(), null);
			return;
		}

		// Texts are taken as typed, without trimming; the password comes from passwordView, which
		// the validator has already compared with the repeat field.
		UserAccountService$CreateAccountData createAccountData = new UserAccountService$CreateAccountData(
				emailView.getTextContentView().getText().toString(),
				nicknameView.getTextContentView().getText().toString(),
				passwordView.getTextContentView().getText().toString(),
				invitationCodeView.getTextContentView().getText().toString(),
				firstNameView.getTextContentView().getText().toString(),
				lastNameView.getTextContentView().getText().toString(),
				birthDateView.getInputDate());
		// Any result of the call is not used here; the screen's feedback comes through the
		// subscription set up in onActivityCreated.
		accountService.createAccount(createAccountData);
	}

}
