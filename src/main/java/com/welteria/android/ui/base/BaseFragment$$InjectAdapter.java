package com.welteria.android.ui.base;

import com.welteria.android.error.ErrorHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class BaseFragment$$InjectAdapter extends Binding implements MembersInjector<BaseFragment>,
    Provider {
  private Binding<ErrorHandler> errorHandlerBinding;
  private Binding<NotifyingFragment> parentBinding;

  /**
   * errorHandler is assigned before the object is passed to parentBinding.
   */
  @Override public final void a(BaseFragment object){
    object.errorHandler = errorHandlerBinding.get();
    parentBinding.a(object);
  }

  @Override public final Object get(){
    // Creates a fragment outside the framework; it is never added, so handleErrorIfAdded ignores
    // its errors.
    BaseFragment result = new BaseFragment();
    a(result);
    return result;
  }

  public BaseFragment$$InjectAdapter() {
    super("com.welteria.android.ui.base.BaseFragment", "members/com.welteria.android.ui.base.BaseFragment", false, BaseFragment.class);
  }

  @Override public final void a(Linker linker) {
    errorHandlerBinding = (Binding<ErrorHandler>) linker.a("com.welteria.android.error.ErrorHandler", BaseFragment.class, getClass().getClassLoader());
    parentBinding = (Binding<NotifyingFragment>) linker.a("members/com.welteria.android.ui.base.NotifyingFragment", BaseFragment.class, getClass().getClassLoader(), false);
  }

}
