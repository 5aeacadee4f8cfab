/*
 * Forwards any click on the view it is set on to the fragment's "already have an account" handler,
 * ignoring which view was clicked.
 */
package com.welteria.android.ui.login;

import android.view.View;

final class RegistrationFragment$$ViewInjector$1 implements View.OnClickListener {
  final RegistrationFragment target;
  RegistrationFragment$$ViewInjector$1(RegistrationFragment target) {
    this.target = target;
  }

  @Override public void onClick(android.view.View view) {
      target.onAlreadyHaveAccountTextClicked();
    }
}
