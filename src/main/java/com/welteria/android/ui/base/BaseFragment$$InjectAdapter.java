/*
 * Dagger binding for BaseFragment. attach resolves an ErrorHandler, a
 * LogoutOnUnauthorizedErrorHandleStrategy and the members binding of NotifyingFragment.
 * injectMembers sets the two fields, then lets the parent binding inject inherited fields. get
 * builds and injects a fresh instance. objectGraph.inject on an existing fragment uses
 * injectMembers alone.
 */
package com.welteria.android.ui.base;

import com.welteria.android.error.ErrorHandler;
import com.welteria.android.error.strategies.LogoutOnUnauthorizedErrorHandleStrategy;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class BaseFragment$$InjectAdapter extends Binding<BaseFragment> implements MembersInjector<BaseFragment>,
    Provider<BaseFragment> {
  private Binding<ErrorHandler> errorHandlerBinding;
  private Binding<LogoutOnUnauthorizedErrorHandleStrategy> logoutOnUnauthorizedBinding;
  private Binding<NotifyingFragment> parentBinding;

  @Override public final void injectMembers(BaseFragment object){
    object.errorHandler = errorHandlerBinding.get();
    object.logoutOnUnauthorized = logoutOnUnauthorizedBinding.get();
    // Inherited @Inject fields of NotifyingFragment are filled after this class's own, through the
    // superclass's members-only binding.
    parentBinding.injectMembers(object);
  }

  @Override public final BaseFragment get(){
    BaseFragment result = new BaseFragment();
    injectMembers(result);
    return result;
  }

  public BaseFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton.
    super("com.welteria.android.ui.base.BaseFragment", "members/com.welteria.android.ui.base.BaseFragment", false, BaseFragment.class);
  }

  @Override public final void attach(Linker linker) {
    errorHandlerBinding = (Binding<ErrorHandler>) linker.requestBinding("com.welteria.android.error.ErrorHandler", BaseFragment.class, getClass().getClassLoader());
    logoutOnUnauthorizedBinding = (Binding<LogoutOnUnauthorizedErrorHandleStrategy>) linker.requestBinding("com.welteria.android.error.strategies.LogoutOnUnauthorizedErrorHandleStrategy", BaseFragment.class, getClass().getClassLoader());
    parentBinding = (Binding<NotifyingFragment>) linker.requestBinding("members/com.welteria.android.ui.base.NotifyingFragment", BaseFragment.class, getClass().getClassLoader(), false, true);
  }

}
