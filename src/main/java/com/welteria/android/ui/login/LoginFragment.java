/*
 * A login screen that sends a username and password to the account service once both fields are
 * non-empty. Views come from the view injector and services from the Dagger binding. onViewCreated
 * attaches the validators, and the click handler checks them. The errors presenter routes backend
 * field errors keyed email and password back onto the two inputs. Registration status is
 * subscribed in onActivityCreated.
 */
package com.welteria.android.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dapper.welteria.R;
import com.welteria.android.core.registration.UserAccountService;
import com.welteria.android.core.registration.UserProfileUpdateStatusHandler;
import com.welteria.android.error.FieldErrorsPresenter;
import com.welteria.android.ui.base.BaseFragment;
import com.welteria.android.ui.base.BaseFragment$$Lambda$1;
import com.welteria.android.ui.error.presenters.UIFieldErrorsPresenter;
import com.welteria.android.ui.login.view.InputWithSuccessIndicatorView;
import com.welteria.android.ui.login.view.InputWithSuccessIndicatorView$NotEmptyValidator;

import javax.inject.Inject;

public class LoginFragment extends BaseFragment {

    @Inject
    UserAccountService userAccountService;
    @Inject
    UserProfileUpdateStatusHandler statusHandler;

    // Set by LoginFragment$$ViewInjector
    InputWithSuccessIndicatorView inputUsername;
    InputWithSuccessIndicatorView inputPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The validators are set after the view fields are bound, so isValid in the click handler
        // reflects whether each field has text.
        inputUsername.setValidator(new InputWithSuccessIndicatorView$NotEmptyValidator());
        inputPassword.setValidator(new InputWithSuccessIndicatorView$NotEmptyValidator());
    }

    void onLoginButtonClicked() {
        // If either field is empty, login is not called at all.
        if (inputUsername.isValid() && inputPassword.isValid()) {
            userAccountService.login(inputUsername.getTextContentView().getText().toString(),
                    inputPassword.getTextContentView().getText().toString());
        }
    }

    @Override
    public final FieldErrorsPresenter getErrorsPresenter() {
        return UIFieldErrorsPresenter.builder(InputWithSuccessIndicatorView.singleErrorPresenter)
                .addPresenter("email", inputUsername)
                .addPresenter("password", inputPassword)
                .build();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unlike InvitationQueueFragment, this subscribes on every activity creation, including
        // after a restore from saved state.
        subscribe(new RegistrationProgressAndErrorSubscriber(statusHandler, getActivity(), BaseFragment$$Lambda$1.create(this)));
    }
}
