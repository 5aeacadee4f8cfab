package com.welteria.android.error.strategies;

import com.welteria.android.error.ErrorMessagePresenter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation to instantiate
 * {@link BackendErrorHandleStrategy} instances with constructor
 * and field injections.
 */
public final class BackendErrorHandleStrategy$$InjectAdapter
  extends Binding<BackendErrorHandleStrategy>
  implements Provider<BackendErrorHandleStrategy> {
  /**
   * Filled by attach and dereferenced by get(), so linking must finish before the first get().
   */
  private Binding<ErrorMessagePresenter> errorMessagePresenterBinding;

  public BackendErrorHandleStrategy$$InjectAdapter() {
    // Not a singleton, so each get() creates a new strategy with no field-errors presenter bound
    // yet.
    super("com.welteria.android.error.strategies.BackendErrorHandleStrategy", "members/com.welteria.android.error.strategies.BackendErrorHandleStrategy", false, BackendErrorHandleStrategy.class);
  }

  /**
   * Invoked by Dagger with the fully resolved dependencies for this binding. The
   * {@code linker} is supplied to bind dependencies for any fields in this instance.
   */
  @Override
  public void attach(Linker linker) {
    // Only the constructor argument is linked. The fieldErrorsPresenter field must come through
    // bindPresenter.
    errorMessagePresenterBinding = (Binding<ErrorMessagePresenter>) linker.requestBinding("com.welteria.android.error.ErrorMessagePresenter", BackendErrorHandleStrategy.class, getClass().getClassLoader());
  }

  /**
   * Invoked by Dagger to create an instance.
   */
  @Override
  public BackendErrorHandleStrategy get() {
    return new BackendErrorHandleStrategy(errorMessagePresenterBinding.get());
  }
}
