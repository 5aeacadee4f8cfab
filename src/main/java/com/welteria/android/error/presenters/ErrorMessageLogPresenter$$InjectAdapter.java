package com.welteria.android.error.presenters;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation to instantiate
 * {@link ErrorMessageLogPresenter} instances with constructor
 * and field injections.
 */
public final class ErrorMessageLogPresenter$$InjectAdapter
  extends Binding<ErrorMessageLogPresenter>
  implements Provider<ErrorMessageLogPresenter> {
  /**
   * Set in attach and read by get(), so linking must finish before any presenter is built.
   */
  private Binding<Context> contextBinding;

  public ErrorMessageLogPresenter$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so every get() builds a new presenter.
    super("com.welteria.android.error.presenters.ErrorMessageLogPresenter", "members/com.welteria.android.error.presenters.ErrorMessageLogPresenter", false, ErrorMessageLogPresenter.class);
  }

  /**
   * Invoked by Dagger with the fully resolved dependencies for this binding. The
   * {@code linker} is supplied to bind dependencies for any fields in this instance.
   */
  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", ErrorMessageLogPresenter.class, getClass().getClassLoader());
  }

  /**
   * Invoked by Dagger to create an instance.
   */
  @Override
  public ErrorMessageLogPresenter get() {
    return new ErrorMessageLogPresenter(contextBinding.get());
  }
}
