/*
 * Dagger binding that exposes the ErrorMessageDialogPresenter binding under the
 * ErrorMessagePresenter interface key, so code asking for the interface receives the dialog
 * presenter. It is registered as non-singleton, so whether instances are shared depends on the
 * dialog presenter's own binding.
 */
package com.welteria.android.ui;

import com.welteria.android.error.ErrorMessagePresenter;
import com.welteria.android.ui.error.presenters.ErrorMessageDialogPresenter;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ActivityScopedModule$$ModuleAdapter$ProvideErrorMessagePresenterProvidesAdapter
  extends ProvidesBinding<ErrorMessagePresenter>
  implements Provider<ErrorMessagePresenter>
{
  private final ActivityScopedModule module;
  private Binding<ErrorMessageDialogPresenter> presenter;
  
  public ActivityScopedModule$$ModuleAdapter$ProvideErrorMessagePresenterProvidesAdapter(ActivityScopedModule module)
  {
    super("com.welteria.android.error.ErrorMessagePresenter", false, "com.welteria.android.ui.ActivityScopedModule", "provideErrorMessagePresenter");
    this.module = module;
    setLibrary(true);
  }
  
  @Override
  public final void attach(Linker linker)
  {
    // The concrete presenter is requested by its class name, so that class must itself be
    // injectable in the graph.
    this.presenter = (Binding<ErrorMessageDialogPresenter>) linker.requestBinding("com.welteria.android.ui.error.presenters.ErrorMessageDialogPresenter", ActivityScopedModule.class, getClass().getClassLoader());
  }
  
  @Override
  public final ErrorMessagePresenter get()
  {
    // provideErrorMessagePresenter returns its argument unchanged, so this binding only widens the
    // type.
    return ActivityScopedModule.provideErrorMessagePresenter(this.presenter.get());
  }
}
