/*
 * Binds the FieldErrorsPresenter interface to FieldErrorsLogPresenter. attach resolves the
 * implementation's binding, and get returns that instance through
 * GCMModule.provideFieldErrorPresenter unchanged.
 */
package com.welteria.android.services.gcm;

import com.welteria.android.error.FieldErrorsPresenter;
import com.welteria.android.error.presenters.FieldErrorsLogPresenter;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class GCMModule$$ModuleAdapter$ProvideFieldErrorPresenterProvidesAdapter extends ProvidesBinding<FieldErrorsPresenter> implements Provider<FieldErrorsPresenter> {
  private final GCMModule module;
  private Binding<FieldErrorsLogPresenter> presenterBinding;

  public GCMModule$$ModuleAdapter$ProvideFieldErrorPresenterProvidesAdapter(GCMModule module) {
    super("com.welteria.android.error.FieldErrorsPresenter", false, "com.welteria.android.services.gcm.GCMModule", "provideFieldErrorPresenter");
    this.module = module;
    setLibrary(false);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    presenterBinding = (Binding<FieldErrorsLogPresenter>) linker.requestBinding("com.welteria.android.error.presenters.FieldErrorsLogPresenter", GCMModule.class, getClass().getClassLoader());
  }

  @Override
  public final FieldErrorsPresenter get() {
    // The ErrorHandler adapter requests this same FieldErrorsPresenter key, so the handler's
    // presenter is the log implementation supplied here.
    return GCMModule.provideFieldErrorPresenter(presenterBinding.get());
  }
}
