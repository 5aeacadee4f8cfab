/*
 * Dagger provides-binding for ErrorMessagePresenter. attach looks up the ErrorMessageLogPresenter
 * binding by key, and get returns that instance through
 * LogErrorModule.provideErrorMessagePresenter, so code asking for the interface receives the log
 * presenter.
 */
package com.welteria.android.error;

import com.welteria.android.error.presenters.ErrorMessageLogPresenter;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A provides binding for {@code LogErrorModule.provideErrorMessagePresenter(ErrorMessageLogPresenter)}.
 *
 */
public final class LogErrorModule$$ModuleAdapter$ProvideErrorMessagePresenterProvidesAdapter extends ProvidesBinding<ErrorMessagePresenter> implements Provider<ErrorMessagePresenter> {
  private final LogErrorModule module;
  /**
   * Resolved binding for the concrete presenter; unset until attach runs.
   */
  private Binding<ErrorMessageLogPresenter> errorMessageLogPresenter;

  public LogErrorModule$$ModuleAdapter$ProvideErrorMessagePresenterProvidesAdapter(LogErrorModule module) {
    // Not a singleton, so the instance's lifetime follows whatever the ErrorMessageLogPresenter
    // binding provides.
    super("com.welteria.android.error.ErrorMessagePresenter", false, "com.welteria.android.error.LogErrorModule", "provideErrorMessagePresenter");
    this.module = module;
    // Marked as a library binding, so validation does not flag it when nothing requests
    // ErrorMessagePresenter.
    setLibrary(true);
  }

  /**
   * Used internally to link bindings/providers together at run time according
   * to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Only this one dependency needs resolving, because the provider method just returns its
    // argument.
    errorMessageLogPresenter = (Binding<ErrorMessageLogPresenter>) linker.requestBinding("com.welteria.android.error.presenters.ErrorMessageLogPresenter", LogErrorModule.class, getClass().getClassLoader());
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public ErrorMessagePresenter get() {
    // The static provider method is called directly, without the module instance.
    return LogErrorModule.provideErrorMessagePresenter(errorMessageLogPresenter.get());
  }
}
