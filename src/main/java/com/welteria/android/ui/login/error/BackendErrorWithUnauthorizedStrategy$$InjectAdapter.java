/*
 * Builds BackendErrorWithUnauthorizedStrategy instances for Dagger's runtime graph. attach
 * resolves two bindings: one for the presenter the constructor needs, and a members-only binding
 * for the BackendErrorHandleStrategy superclass. get constructs the object with the presenter,
 * then hands it to injectMembers, which passes field injection on to that superclass binding.
 * attach must run before get or injectMembers, because both read the bindings it sets.
 */
package com.welteria.android.ui.login.error;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implementation for {@link com.welteria.android.ui.login.error.BackendErrorWithUnauthorizedStrategy}.
 */
public final class BackendErrorWithUnauthorizedStrategy$$InjectAdapter extends Binding<com.welteria.android.ui.login.error.BackendErrorWithUnauthorizedStrategy> implements Provider<com.welteria.android.ui.login.error.BackendErrorWithUnauthorizedStrategy>, MembersInjector<com.welteria.android.ui.login.error.BackendErrorWithUnauthorizedStrategy> {
  /**
   * Resolved in attach; get uses it to supply the only constructor argument.
   */
  private Binding<com.welteria.android.ui.error.presenters.ErrorMessageDialogPresenter> presenter;
  private Binding<com.welteria.android.error.strategies.BackendErrorHandleStrategy> supertype;

  public BackendErrorWithUnauthorizedStrategy$$InjectAdapter() {
    // The false singleton flag means each get call builds a new strategy instead of reusing one.
    super("com.welteria.android.ui.login.error.BackendErrorWithUnauthorizedStrategy", "members/com.welteria.android.ui.login.error.BackendErrorWithUnauthorizedStrategy", false, com.welteria.android.ui.login.error.BackendErrorWithUnauthorizedStrategy.class);
  }

  /**
   * Used internally to link bindings/providers together at runtime
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<com.welteria.android.ui.error.presenters.ErrorMessageDialogPresenter>) linker.requestBinding("com.welteria.android.ui.error.presenters.ErrorMessageDialogPresenter", com.welteria.android.ui.login.error.BackendErrorWithUnauthorizedStrategy.class, getClass().getClassLoader());
    // The members/ key asks only for field injection. The false flag lets the superclass have no
    // injectable fields, and the true flag marks it as a library binding.
    supertype = (Binding<com.welteria.android.error.strategies.BackendErrorHandleStrategy>) linker.requestBinding("members/com.welteria.android.error.strategies.BackendErrorHandleStrategy", com.welteria.android.ui.login.error.BackendErrorWithUnauthorizedStrategy.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<com.welteria.android.ui.login.error.BackendErrorWithUnauthorizedStrategy>}.
   */
  @Override
  public com.welteria.android.ui.login.error.BackendErrorWithUnauthorizedStrategy get() {
    com.welteria.android.ui.login.error.BackendErrorWithUnauthorizedStrategy result = new com.welteria.android.ui.login.error.BackendErrorWithUnauthorizedStrategy(presenter.get());
    // Construction comes first and field injection second, so inherited fields are set before the
    // instance is returned.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<com.welteria.android.ui.login.error.BackendErrorWithUnauthorizedStrategy>}.
   */
  @Override
  public void injectMembers(com.welteria.android.ui.login.error.BackendErrorWithUnauthorizedStrategy object) {
    supertype.injectMembers(object);
  }

}
