/*
 * Dagger binding that builds ActivityTitleRenderer. The linker first calls attach to resolve the
 * FragmentActivity dependency; get then constructs a renderer from that activity. The true
 * constructor flag marks the binding as a singleton, matching the class's @Singleton annotation.
 */
package com.welteria.android.ui.base;

import android.support.v4.app.FragmentActivity;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class ActivityTitleRenderer$$InjectAdapter extends Binding<ActivityTitleRenderer> implements Provider<ActivityTitleRenderer> {
  private Binding<FragmentActivity> activityBinding;
  /**
   * Builds a new instance per call from the bound activity; attach(Linker) must have set
   * activityBinding first.
   */
  @Override public final ActivityTitleRenderer get(){
    return new ActivityTitleRenderer(
        activityBinding.get()
    );
  }

  public ActivityTitleRenderer$$InjectAdapter() {
    super("com.welteria.android.ui.base.ActivityTitleRenderer", "members/com.welteria.android.ui.base.ActivityTitleRenderer", true, ActivityTitleRenderer.class);
  }

  @Override public final void attach(Linker linker) {
    // Requests FragmentActivity by its fully qualified key, so the graph this adapter is linked
    // into must be able to supply that type.
    activityBinding = (Binding<FragmentActivity>) linker.requestBinding("android.support.v4.app.FragmentActivity", ActivityTitleRenderer.class, getClass().getClassLoader());
  }

}
