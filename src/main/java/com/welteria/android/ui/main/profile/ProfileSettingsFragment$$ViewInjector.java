/*
 * Binds the four input views of the profile settings layout to the fragment's fields by id, and
 * clears them again. inject uses findRequiredView, so an id missing from the layout fails with an
 * error naming the field. reset nulls the same four fields so the fragment keeps no references to
 * views that are gone.
 */
package com.welteria.android.ui.main.profile;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dapper.welteria.R;
import com.welteria.android.ui.login.view.InputWithSuccessIndicatorView;

public class ProfileSettingsFragment$$ViewInjector {
  public static void inject(Finder finder, final com.welteria.android.ui.main.profile.ProfileSettingsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_input_nickname, "field 'nicknameView'");
    // The cast fails at runtime if the layout element with this id is not an
    // InputWithSuccessIndicatorView.
    target.nicknameView = (InputWithSuccessIndicatorView) view;
    view = finder.findRequiredView(source, R.id.profile_input_first_name, "field 'firstNameView'");
    target.firstNameView = (InputWithSuccessIndicatorView) view;
    view = finder.findRequiredView(source, R.id.profile_input_last_name, "field 'lastNameView'");
    target.lastNameView = (InputWithSuccessIndicatorView) view;
    view = finder.findRequiredView(source, R.id.profile_input_birth_date, "field 'birthDateView'");
    target.birthDateView = (InputWithSuccessIndicatorView) view;
  }

  public static void reset(com.welteria.android.ui.main.profile.ProfileSettingsFragment target) {
    target.nicknameView = null;
    target.firstNameView = null;
    target.lastNameView = null;
    target.birthDateView = null;
  }
}
