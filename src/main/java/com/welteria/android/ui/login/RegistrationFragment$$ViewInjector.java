/*
 * Binds the registration screen's widgets to RegistrationFragment using ButterKnife. inject finds
 * each view by id in the source, casts it into the matching fragment field, and hooks up listeners
 * on the two buttons. reset clears the stored references. The fragment's validation and submit
 * code needs these fields, so inject must run on the inflated layout before any of that code runs.
 */
package com.welteria.android.ui.login;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dapper.welteria.R;
import com.welteria.android.ui.login.view.InputWithSuccessIndicatorView;

public class RegistrationFragment$$ViewInjector {
  public static void inject(Finder finder, final RegistrationFragment target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source; the quoted text only names the
    // target in that error message.
    view = finder.findRequiredView(source, R.id.login_input_email, "field 'emailView'");
    // The cast throws ClassCastException if the layout holds a different widget type under this
    // id.
    target.emailView = (InputWithSuccessIndicatorView) view;
    view = finder.findRequiredView(source, R.id.login_input_nickname, "field 'nicknameView'");
    target.nicknameView = (InputWithSuccessIndicatorView) view;
    view = finder.findRequiredView(source, R.id.login_input_first_name, "field 'firstNameView'");
    target.firstNameView = (InputWithSuccessIndicatorView) view;
    view = finder.findRequiredView(source, R.id.login_input_last_name, "field 'lastNameView'");
    target.lastNameView = (InputWithSuccessIndicatorView) view;
    view = finder.findRequiredView(source, R.id.login_input_password, "field 'passwordView'");
    target.passwordView = (InputWithSuccessIndicatorView) view;
    view = finder.findRequiredView(source, R.id.login_input_password_repeat, "field 'passwordRepeatView'");
    target.passwordRepeatView = (InputWithSuccessIndicatorView) view;
    view = finder.findRequiredView(source, R.id.login_input_birth_date, "field 'birthDateView'");
    target.birthDateView = (InputWithSuccessIndicatorView) view;
    view = finder.findRequiredView(source, R.id.login_input_invitation_code, "field 'invitationCodeView'");
    target.invitationCodeView = (InputWithSuccessIndicatorView) view;
    // The two buttons are not kept in fields; they only receive click listeners.
    view = finder.findRequiredView(source, R.id.login_create_already_have_account_button, "method 'onAlreadyHaveAccountTextClicked'");
    view.setOnClickListener(
      new RegistrationFragment$$ViewInjector$1(target)
    );
    view = finder.findRequiredView(source, R.id.success_button, "method 'onSuccessButtonClicked'");
    view.setOnClickListener(
      new RegistrationFragment$$ViewInjector$2(target)
    );
  }

  /**
   * Only the eight input fields are cleared; the listeners set on the button views stay on those
   * views.
   */
  public static void reset(RegistrationFragment target) {
    target.emailView = null;
    target.nicknameView = null;
    target.firstNameView = null;
    target.lastNameView = null;
    target.passwordView = null;
    target.passwordRepeatView = null;
    target.birthDateView = null;
    target.invitationCodeView = null;
  }
}
