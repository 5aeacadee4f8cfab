/*
 * Binds the ErrorMessagePresenter interface to the ErrorMessageLogPresenter implementation. attach
 * looks up the implementation's binding, and get passes the instance it yields through
 * GCMModule.provideErrorMessagePresenter, which returns it unchanged.
 */
package com.welteria.android.services.gcm;

import com.welteria.android.error.ErrorMessagePresenter;
import com.welteria.android.error.presenters.ErrorMessageLogPresenter;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class GCMModule$$ModuleAdapter$ProvideErrorMessagePresenterProvidesAdapter extends ProvidesBinding<ErrorMessagePresenter> implements Provider<ErrorMessagePresenter> {
  private final GCMModule module;
  private Binding<ErrorMessageLogPresenter> presenterBinding;

  public GCMModule$$ModuleAdapter$ProvideErrorMessagePresenterProvidesAdapter(GCMModule module) {
    // Non-singleton, so each injection of ErrorMessagePresenter calls get; whether instances are
    // shared depends on how ErrorMessageLogPresenter itself is bound.
    super("com.welteria.android.error.ErrorMessagePresenter", false, "com.welteria.android.services.gcm.GCMModule", "provideErrorMessagePresenter");
    this.module = module;
    setLibrary(false);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    presenterBinding = (Binding<ErrorMessageLogPresenter>) linker.requestBinding("com.welteria.android.error.presenters.ErrorMessageLogPresenter", GCMModule.class, getClass().getClassLoader());
  }

  @Override
  public final ErrorMessagePresenter get() {
    return GCMModule.provideErrorMessagePresenter(presenterBinding.get());
  }
}
