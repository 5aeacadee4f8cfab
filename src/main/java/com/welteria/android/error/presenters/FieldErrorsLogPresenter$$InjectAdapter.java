package com.welteria.android.error.presenters;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation to instantiate
 * {@link FieldErrorsLogPresenter} instances with constructor
 * and field injections.
 */
public final class FieldErrorsLogPresenter$$InjectAdapter
  extends Binding<FieldErrorsLogPresenter>
  implements Provider<FieldErrorsLogPresenter> {

  public FieldErrorsLogPresenter$$InjectAdapter() {
    // There is nothing to link, so attach is not overridden. The false flag means each get()
    // returns a new instance.
    super("com.welteria.android.error.presenters.FieldErrorsLogPresenter", "members/com.welteria.android.error.presenters.FieldErrorsLogPresenter", false, FieldErrorsLogPresenter.class);
  }

  /**
   * Invoked by Dagger to create an instance.
   */
  @Override
  public FieldErrorsLogPresenter get() {
    return new FieldErrorsLogPresenter();
  }
}
