package com.welteria.android.core.chat.history;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider<com.welteria.android.core.chat.history.CompleteHistoryTracker>}
 * implementation which satisfies dependency injection.
 */
public final class CompleteHistoryTracker$$InjectAdapter extends Binding<CompleteHistoryTracker>
    implements Provider<CompleteHistoryTracker> {
  public CompleteHistoryTracker$$InjectAdapter() {
    // The true flag matches the class's @Singleton. Both keys are the fully qualified class name,
    // one plain and one prefixed with "members/".
    super("com.welteria.android.core.chat.history.CompleteHistoryTracker", "members/com.welteria.android.core.chat.history.CompleteHistoryTracker", true, CompleteHistoryTracker.class);
  }

  /**
   * There are no dependencies to link, so get() builds the tracker directly.
   */
  @Override public final CompleteHistoryTracker get() {
    return new CompleteHistoryTracker();
  }

}
