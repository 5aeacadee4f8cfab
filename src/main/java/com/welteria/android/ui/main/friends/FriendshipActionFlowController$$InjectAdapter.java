/*
 * Dagger binding that builds a FriendshipActionFlowController by constructor injection with the
 * graph's FragmentActivity. attach must run before get, or activityBinding is still null.
 */
package com.welteria.android.ui.main.friends;

import android.support.v4.app.FragmentActivity;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class FriendshipActionFlowController$$InjectAdapter
    extends Binding<FriendshipActionFlowController>
    implements Provider<FriendshipActionFlowController> {

  private Binding<FragmentActivity> activityBinding;

  @Override
  public FriendshipActionFlowController get() {
    return new FriendshipActionFlowController(activityBinding.get());
  }

  public FriendshipActionFlowController$$InjectAdapter() {
    // false marks the binding as not a singleton, so each get creates a new controller around the
    // current activity binding.
    super("com.welteria.android.ui.main.friends.FriendshipActionFlowController",
        "members/com.welteria.android.ui.main.friends.FriendshipActionFlowController", false, FriendshipActionFlowController.class);
  }

  @Override
  public void attach(Linker linker) {
    activityBinding = (Binding<FragmentActivity>) linker.requestBinding("android.support.v4.app.FragmentActivity",
        FriendshipActionFlowController.class, getClass().getClassLoader());
  }
}
