/*
 * Dagger binding that builds MainActivity and fills its three injected fields. attach resolves one
 * binding per field plus a members binding for MenuActivity, so it must run before get or
 * injectMembers, whose fields are null until then. get constructs the activity and then reuses
 * injectMembers.
 */
package com.welteria.android.ui.main;

import com.welteria.android.core.artwork.update.ArtworkUpdateService;
import com.welteria.android.core.registration.UserStateSupervisor;
import com.welteria.android.services.subscription.SubscriptionProcessor;
import com.welteria.android.ui.main.menu.MenuActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Dagger binding that creates MainActivity and injects the members
 * annotated with javax.inject.Inject.
 */
public final class MainActivity$$InjectAdapter extends Binding<MainActivity>
    implements Provider<MainActivity>, MembersInjector<MainActivity> {
  /**
   * Each is set by attach and read with get() on every injection.
   */
  private Binding<UserStateSupervisor> userStateSupervisor;
  private Binding<ArtworkUpdateService> artworkUpdateService;
  private Binding<SubscriptionProcessor> subscriptionProcessor;
  private Binding<MenuActivity> supertype;

  public MainActivity$$InjectAdapter() {
    // Arguments are the provide key, the members-only key, a non-singleton flag, and the class
    // that required this binding.
    super("com.welteria.android.ui.main.MainActivity", "members/com.welteria.android.ui.main.MainActivity", false,
        MainActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    userStateSupervisor = (Binding<UserStateSupervisor>) linker.requestBinding(
        "com.welteria.android.core.registration.UserStateSupervisor",
        MainActivity.class, getClass().getClassLoader());
    artworkUpdateService = (Binding<ArtworkUpdateService>) linker.requestBinding(
        "com.welteria.android.core.artwork.update.ArtworkUpdateService", MainActivity.class,
        getClass().getClassLoader());
    subscriptionProcessor = (Binding<SubscriptionProcessor>) linker.requestBinding(
        "com.welteria.android.services.subscription.SubscriptionProcessor", MainActivity.class,
        getClass().getClassLoader());
    // A members key, not a provide key, so only field injection is requested for the superclass
    // and MenuActivity is never constructed through it.
    supertype = (Binding<MenuActivity>) linker.requestBinding("members/com.welteria.android.ui.main.menu.MenuActivity",
        MainActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(MainActivity object) {
    // This class's fields are set first; the superclass members follow.
    object.userStateSupervisor = userStateSupervisor.get();
    object.artworkUpdateService = artworkUpdateService.get();
    object.subscriptionProcessor = subscriptionProcessor.get();
    supertype.injectMembers(object);
  }

  @Override
  public MainActivity get() {
    MainActivity result = new MainActivity();
    injectMembers(result);
    return result;
  }
}
