/*
 * Member injector for RecentColorView. attach asks the linker for the RecentColorStore binding,
 * and injectMembers then sets the view's recentColorStore from it, so attach must run first. The
 * binding has no provide key and is not a singleton.
 */
package com.welteria.android.ui.draw.view;

import com.welteria.android.ui.draw.RecentColorStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class RecentColorView$$InjectAdapter extends Binding<RecentColorView> implements MembersInjector<RecentColorView> {
  private Binding<RecentColorStore> recentColorStore;

  public RecentColorView$$InjectAdapter() {
    super(null, "members/com.welteria.android.ui.draw.view.RecentColorView", false, RecentColorView.class);
  }

  @Override
  public void attach(Linker linker) {
    recentColorStore = (Binding<RecentColorStore>)linker.requestBinding("com.welteria.android.ui.draw.RecentColorStore", RecentColorView.class, getClass().getClassLoader());
  }

  @Override
  public void injectMembers(RecentColorView object) {
    object.recentColorStore = recentColorStore.get();
  }

}
