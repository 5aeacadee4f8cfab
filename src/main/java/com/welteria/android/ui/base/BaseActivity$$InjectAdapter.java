package com.welteria.android.ui.base;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class BaseActivity$$InjectAdapter extends Binding implements MembersInjector<BaseActivity>,
    Provider {
  private Binding<ActivityTitleRenderer> titleRendererBinding;

  /**
   * Sets only titleRenderer; objectGraph is set by onCreate.
   */
  @Override public final void a(BaseActivity object){
    object.titleRenderer = titleRendererBinding.get();
  }

  /**
   * Creates an activity outside the framework; onCreate never runs for it, so objectGraph stays
   * null.
   */
  @Override public final Object get(){
    BaseActivity result = new BaseActivity();
    a(result);
    return result;
  }

  public BaseActivity$$InjectAdapter() {
    super("com.welteria.android.ui.base.BaseActivity", "members/com.welteria.android.ui.base.BaseActivity", false, BaseActivity.class);
  }

  @Override public final void a(Linker linker) {
    titleRendererBinding = (Binding<ActivityTitleRenderer>) linker.a("com.welteria.android.ui.base.ActivityTitleRenderer", BaseActivity.class, getClass().getClassLoader());
  }

}
