/*
 * Dagger 1 binding for ResponseInterceptorWrapper: attach asks the linker for the
 * ResponseInterceptor binding, and get hands the instance it provides to the wrapper's
 * constructor.
 */
package com.welteria.android.core.api.backend;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * This class is a Dagger generated class\nthat injects dependencies into the
 * com.welteria.android.core.api.backend.ResponseInterceptorWrapper class.
 */
public final class ResponseInterceptorWrapper$$InjectAdapter extends Binding<ResponseInterceptorWrapper>
    implements Provider<ResponseInterceptorWrapper> {
  private Binding<ResponseInterceptor> responseInterceptorBinding;

  public ResponseInterceptorWrapper$$InjectAdapter() {
    // Not singleton-scoped, since the third argument is false, so every get call below builds a
    // fresh wrapper around whatever ResponseInterceptor the linked binding supplies.
    super("com.welteria.android.core.api.backend.ResponseInterceptorWrapper", "members/com.welteria.android.core.api.backend.ResponseInterceptorWrapper", false, ResponseInterceptorWrapper.class);
  }

  @Override
  public void attach(Linker linker) {
    responseInterceptorBinding = (Binding<ResponseInterceptor>)linker.requestBinding("com.welteria.android.core.api.backend.ResponseInterceptor", ResponseInterceptorWrapper.class, getClass().getClassLoader());
  }

  @Override
  public ResponseInterceptorWrapper get() {
    return new ResponseInterceptorWrapper(responseInterceptorBinding.get());
  }
}
