package com.welteria.android.error;

import com.welteria.android.error.presenters.FieldErrorsLogPresenter;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A provides binding for {@code LogErrorModule.provideFieldErrorPresenter(FieldErrorsLogPresenter)}.
 *
 */
public final class LogErrorModule$$ModuleAdapter$ProvideFieldErrorPresenterProvidesAdapter extends ProvidesBinding<FieldErrorsPresenter> implements Provider<FieldErrorsPresenter> {
  private final LogErrorModule module;
  private Binding<FieldErrorsLogPresenter> fieldErrorsLogPresenter;

  public LogErrorModule$$ModuleAdapter$ProvideFieldErrorPresenterProvidesAdapter(LogErrorModule module) {
    // The provided key is the interface, so injecting FieldErrorsPresenter yields the log
    // presenter. The error handler binding depends on it.
    super("com.welteria.android.error.FieldErrorsPresenter", false, "com.welteria.android.error.LogErrorModule", "provideFieldErrorPresenter");
    this.module = module;
    setLibrary(true);
  }

  /**
   * Used internally to link bindings/providers together at run time according
   * to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Must run before get(); the key must equal the log presenter's fully qualified name.
    fieldErrorsLogPresenter = (Binding<FieldErrorsLogPresenter>) linker.requestBinding("com.welteria.android.error.presenters.FieldErrorsLogPresenter", LogErrorModule.class, getClass().getClassLoader());
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public FieldErrorsPresenter get() {
    return LogErrorModule.provideFieldErrorPresenter(fieldErrorsLogPresenter.get());
  }
}
