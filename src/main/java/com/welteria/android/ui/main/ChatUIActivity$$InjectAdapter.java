/*
 * Injects a ChatUIActivity's members for the Dagger object graph. attach looks up the
 * UserStateSupervisor binding and the BaseActivity members binding. injectMembers then sets the
 * supervisor field and lets the supertype binding fill in the inherited fields, so attach must run
 * before any injection.
 */
package com.welteria.android.ui.main;

import com.welteria.android.core.registration.UserStateSupervisor;
import com.welteria.android.ui.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class ChatUIActivity$$InjectAdapter extends Binding<ChatUIActivity> implements MembersInjector<ChatUIActivity> {
  private Binding<UserStateSupervisor> userStateSupervisor;
  private Binding<BaseActivity> supertype;

  public ChatUIActivity$$InjectAdapter() {
    super(null, "members/com.welteria.android.ui.main.ChatUIActivity", NOT_SINGLETON, ChatUIActivity.class);
  }

  @Override
  public final void attach(Linker linker) {
    userStateSupervisor = (Binding<UserStateSupervisor>) linker.requestBinding("com.welteria.android.core.registration.UserStateSupervisor", ChatUIActivity.class, getClass().getClassLoader());
    // The false flag lets BaseActivity have no @Inject members of its own, and the true flag marks
    // the request as library use.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.welteria.android.ui.base.BaseActivity", ChatUIActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final void injectMembers(ChatUIActivity chatuiactivity) {
    chatuiactivity.userStateSupervisor = userStateSupervisor.get();
    supertype.injectMembers(chatuiactivity);
  }

}
