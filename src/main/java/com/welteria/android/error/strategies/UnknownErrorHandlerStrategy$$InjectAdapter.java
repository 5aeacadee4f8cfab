package com.welteria.android.error.strategies;

import com.welteria.android.error.ErrorMessagePresenter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation to instantiate
 * {@link UnknownErrorHandlerStrategy} instances with constructor
 * and field injections.
 */
public final class UnknownErrorHandlerStrategy$$InjectAdapter
  extends Binding<UnknownErrorHandlerStrategy>
  implements Provider<UnknownErrorHandlerStrategy> {
  /**
   * Set by attach and read by get(), so attach must run first.
   */
  private Binding<ErrorMessagePresenter> errorMessagePresenterBinding;

  public UnknownErrorHandlerStrategy$$InjectAdapter() {
    // Not a singleton, so each get() returns a new strategy wrapping the ErrorMessagePresenter the
    // graph provides.
    super("com.welteria.android.error.strategies.UnknownErrorHandlerStrategy", "members/com.welteria.android.error.strategies.UnknownErrorHandlerStrategy", false, UnknownErrorHandlerStrategy.class);
  }

  /**
   * Invoked by Dagger with the fully resolved dependencies for this binding. The
   * {@code linker} is supplied to bind dependencies for any fields in this instance.
   */
  @Override
  public void attach(Linker linker) {
    // This is the same key BackendErrorHandleStrategy requests, so both strategies resolve to one
    // ErrorMessagePresenter binding.
    errorMessagePresenterBinding = (Binding<ErrorMessagePresenter>) linker.requestBinding("com.welteria.android.error.ErrorMessagePresenter", UnknownErrorHandlerStrategy.class, getClass().getClassLoader());
  }

  /**
   * Invoked by Dagger to create an instance.
   */
  @Override
  public UnknownErrorHandlerStrategy get() {
    return new UnknownErrorHandlerStrategy(errorMessagePresenterBinding.get());
  }
}
