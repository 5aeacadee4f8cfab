/*
 * Dagger 1 binding that builds ResponseInterceptor by constructor injection. In attach, the linker
 * resolves the UpdateLocalArtworkInterceptor binding, and get then passes the instance that
 * binding provides into the constructor.
 */
package com.welteria.android.core.api.backend;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * This class is a Dagger generated class\nthat injects dependencies into the
 * com.welteria.android.core.api.backend.ResponseInterceptor class.
 */
public final class ResponseInterceptor$$InjectAdapter extends Binding<ResponseInterceptor>
    implements Provider<ResponseInterceptor> {
  private Binding<UpdateLocalArtworkInterceptor> updateLocalArtworkInterceptorBinding;

  public ResponseInterceptor$$InjectAdapter() {
    // Registers under the class-name key and the members key. The false argument marks the binding
    // as not singleton, so each get call constructs a new ResponseInterceptor.
    super("com.welteria.android.core.api.backend.ResponseInterceptor", "members/com.welteria.android.core.api.backend.ResponseInterceptor", false, ResponseInterceptor.class);
  }

  @Override
  public void attach(Linker linker) {
    updateLocalArtworkInterceptorBinding = (Binding<UpdateLocalArtworkInterceptor>)linker.requestBinding("com.welteria.android.core.api.backend.UpdateLocalArtworkInterceptor", ResponseInterceptor.class, getClass().getClassLoader());
  }

  @Override
  public ResponseInterceptor get() {
    return new ResponseInterceptor(updateLocalArtworkInterceptorBinding.get());
  }
}
