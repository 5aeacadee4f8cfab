/*
 * Dagger binding for BaseActivity. attach resolves the ActivityTitleRenderer dependency, and
 * injectMembers fills the titleRenderer field from it. get creates a bare BaseActivity and injects
 * it. BaseActivity.onCreate, through objectGraph.inject(this), needs titleRenderer set before it
 * touches the action bar.
 */
package com.welteria.android.ui.base;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class BaseActivity$$InjectAdapter extends Binding<BaseActivity> implements MembersInjector<BaseActivity>,
    Provider<BaseActivity> {
  private Binding<ActivityTitleRenderer> titleRendererBinding;

  @Override public final void injectMembers(BaseActivity object){
    object.titleRenderer = titleRendererBinding.get();
  }

  @Override public final BaseActivity get(){
    BaseActivity result = new BaseActivity();
    injectMembers(result);
    return result;
  }

  public BaseActivity$$InjectAdapter() {
    // The false flag marks the binding as not a singleton.
    super("com.welteria.android.ui.base.BaseActivity", "members/com.welteria.android.ui.base.BaseActivity", false, BaseActivity.class);
  }

  @Override public final void attach(Linker linker) {
    titleRendererBinding = (Binding<ActivityTitleRenderer>) linker.requestBinding("com.welteria.android.ui.base.ActivityTitleRenderer", BaseActivity.class, getClass().getClassLoader());
  }

}
