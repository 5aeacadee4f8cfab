/*
 * Forwards any click, ignoring the clicked view, to the fragment's success-button handler, which
 * validates the form and starts account creation.
 */
package com.welteria.android.ui.login;

import android.view.View;

final class RegistrationFragment$$ViewInjector$2 implements View.OnClickListener {
  final RegistrationFragment target;
  RegistrationFragment$$ViewInjector$2(RegistrationFragment target) {
    this.target = target;
  }

  @Override public void onClick(android.view.View view) {
      target.onSuccessButtonClicked();
    }
}
