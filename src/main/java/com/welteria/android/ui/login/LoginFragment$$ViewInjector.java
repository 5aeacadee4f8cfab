/*
 * Binds LoginFragment's username and password inputs by id and routes clicks on the confirm button
 * to onLoginButtonClicked. The button is not kept in a field, so reset clears only the two inputs
 * and the listener stays on the view.
 */
package com.welteria.android.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.dapper.welteria.R;
import com.welteria.android.ui.login.view.InputWithSuccessIndicatorView;

public class LoginFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginFragment target, Object source) {
    target.inputUsername = (InputWithSuccessIndicatorView) finder.findRequiredView(source, R.id.login_input_nickname, "field 'inputUsername'");
    target.inputPassword = (InputWithSuccessIndicatorView) finder.findRequiredView(source, R.id.login_input_password, "field 'inputPassword'");
    View view;
    // The failure message names only the method, because the view is used solely to attach the
    // listener.
    view = finder.findRequiredView(source, R.id.confirm_button, "method 'onLoginButtonClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onLoginButtonClicked();
        }
      });
  }

  public static void reset(LoginFragment target) {
    target.inputUsername = null;
    target.inputPassword = null;
  }
}
