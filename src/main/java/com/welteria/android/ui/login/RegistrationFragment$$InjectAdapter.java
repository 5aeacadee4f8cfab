/*
 * Supplies and fills RegistrationFragment instances for the Dagger object graph. attach must run
 * first: it asks the linker for bindings of the three services and for the member binding of
 * BaseFragment. injectMembers then reads each binding, writes the three fields, and passes the
 * same object to the BaseFragment binding so its fields are filled too. get builds a new fragment
 * and runs injectMembers on it.
 */
package com.welteria.android.ui.login;

import com.welteria.android.core.registration.UserAccountService;
import com.welteria.android.core.registration.UserProfileUpdateStatusHandler;
import com.welteria.android.ui.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A per-class injection adapter.  This class delegates to the {@link Inject @Inject}-annotated
 * members of this class.
 */
public final class RegistrationFragment$$InjectAdapter extends Binding<RegistrationFragment> implements MembersInjector<RegistrationFragment>, Provider<RegistrationFragment> {
  /**
   * Each of these stays null until attach runs, so calling injectMembers or get before linking
   * throws a NullPointerException.
   */
  private Binding<UserAccountService> accountService;
  private Binding<UserProfileUpdateStatusHandler> profileUpdateStatusHandler;
  private Binding<PreLoginActivity.PickTypeHandler> pickTypeHandler;
  private Binding<BaseFragment> supertype;

  public RegistrationFragment$$InjectAdapter() {
    // The plain key serves requests for the fragment itself and the "members/" key serves field
    // injection only; false marks the binding as not a singleton, so get builds a new fragment on
    // each call.
    super("com.welteria.android.ui.login.RegistrationFragment", "members/com.welteria.android.ui.login.RegistrationFragment", false, RegistrationFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    accountService = (Binding<UserAccountService>)linker.requestBinding("com.welteria.android.core.registration.UserAccountService", RegistrationFragment.class, getClass().getClassLoader());
    profileUpdateStatusHandler = (Binding<UserProfileUpdateStatusHandler>)linker.requestBinding("com.welteria.android.core.registration.UserProfileUpdateStatusHandler", RegistrationFragment.class, getClass().getClassLoader());
    pickTypeHandler = (Binding<PreLoginActivity.PickTypeHandler>)linker.requestBinding("com.welteria.android.ui.login.PreLoginActivity$PickTypeHandler", RegistrationFragment.class, getClass().getClassLoader());
    // The "members/" key asks only to fill BaseFragment's injected fields, not to construct one;
    // the two extra flags relax the checks so the base class is accepted here.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.welteria.android.ui.base.BaseFragment", RegistrationFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Injects any {@link Inject @Inject} annotated fields in the given
   * instance.
   */
  @Override
  public void injectMembers(RegistrationFragment object) {
    // Whether each get returns a shared or a new object depends on how that binding is scoped
    // elsewhere in the graph.
    object.accountService = accountService.get();
    object.profileUpdateStatusHandler = profileUpdateStatusHandler.get();
    object.pickTypeHandler = pickTypeHandler.get();
    // Base class fields are injected after this class's own fields, on the same instance.
    supertype.injectMembers(object);
  }

  /**
   * Returns a new, injected instance of the keyed class.
   */
  @Override
  public RegistrationFragment get() {
    RegistrationFragment instance = new RegistrationFragment();
    injectMembers(instance);
    return instance;
  }

}
