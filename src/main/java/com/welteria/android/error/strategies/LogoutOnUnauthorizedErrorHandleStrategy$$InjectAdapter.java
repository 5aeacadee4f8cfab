package com.welteria.android.error.strategies;

import com.welteria.android.core.registration.UserStateSupervisor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation to instantiate
 * {@link LogoutOnUnauthorizedErrorHandleStrategy} instances with constructor
 * and field injections.
 */
public final class LogoutOnUnauthorizedErrorHandleStrategy$$InjectAdapter
  extends Binding<LogoutOnUnauthorizedErrorHandleStrategy>
  implements Provider<LogoutOnUnauthorizedErrorHandleStrategy> {
  /**
   * Assigned in attach and read by get(), so calling get() before linking throws
   * NullPointerException.
   */
  private Binding<UserStateSupervisor> userStateSupervisorBinding;

  public LogoutOnUnauthorizedErrorHandleStrategy$$InjectAdapter() {
    // The false singleton flag means every get() builds a new strategy. Whether the supervisor is
    // shared depends on its own binding.
    super("com.welteria.android.error.strategies.LogoutOnUnauthorizedErrorHandleStrategy", "members/com.welteria.android.error.strategies.LogoutOnUnauthorizedErrorHandleStrategy", false, LogoutOnUnauthorizedErrorHandleStrategy.class);
  }

  /**
   * Invoked by Dagger with the fully resolved dependencies for this binding. The
   * {@code linker} is supplied to bind dependencies for any fields in this instance.
   */
  @Override
  public void attach(Linker linker) {
    // Keyed by the plain class name with no qualifier, so any UserStateSupervisor binding in the
    // graph satisfies it.
    userStateSupervisorBinding = (Binding<UserStateSupervisor>) linker.requestBinding("com.welteria.android.core.registration.UserStateSupervisor", LogoutOnUnauthorizedErrorHandleStrategy.class, getClass().getClassLoader());
  }

  /**
   * Invoked by Dagger to create an instance.
   */
  @Override
  public LogoutOnUnauthorizedErrorHandleStrategy get() {
    return new LogoutOnUnauthorizedErrorHandleStrategy(userStateSupervisorBinding.get());
  }
}
