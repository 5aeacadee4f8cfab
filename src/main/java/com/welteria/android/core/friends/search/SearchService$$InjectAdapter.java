/*
 * Dagger binding that builds SearchService from its two dependencies. The linker calls attach
 * first to resolve the BackendAPI and FriendRepository bindings by key; get then reads both
 * bindings and constructs a new service on each call. Calling get before attach fails, because the
 * binding fields are still null.
 */
package com.welteria.android.core.friends.search;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.friends.FriendRepository;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class SearchService$$InjectAdapter
  extends Binding<SearchService>
  implements Provider<SearchService>
{
  private Binding<BackendAPI> backendApiBinding;
  private Binding<FriendRepository> friendRepositoryBinding;
  
  public SearchService$$InjectAdapter()
  {
    // Registers the provide key and members key for SearchService; the false flag marks the
    // binding as not a singleton.
    super("com.welteria.android.core.friends.search.SearchService", "members/com.welteria.android.core.friends.search.SearchService", false, SearchService.class);
  }
  
  @Override
  public void attach(Linker linker)
  {
    this.backendApiBinding = (Binding<BackendAPI>) linker.requestBinding("com.welteria.android.core.api.backend.BackendAPI", SearchService.class, getClass().getClassLoader());
    this.friendRepositoryBinding = (Binding<FriendRepository>) linker.requestBinding("com.welteria.android.core.friends.FriendRepository", SearchService.class, getClass().getClassLoader());
  }
  
  @Override
  public SearchService get()
  {
    return new SearchService(this.backendApiBinding.get(), this.friendRepositoryBinding.get());
  }
}
