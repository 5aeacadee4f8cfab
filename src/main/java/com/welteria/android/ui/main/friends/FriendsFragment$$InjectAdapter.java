/*
 * Connects FriendsFragment to Dagger's object graph. attach asks the Linker for the four field
 * dependencies and for the members binding of ChatUIFragment. Both get and injectMembers then fill
 * a fragment through injectFields. attach must run before either of them, because until then every
 * binding field is null and injectFields would throw. get builds a new fragment with the
 * no-argument constructor, while injectMembers fills a fragment that already exists.
 */
package com.welteria.android.ui.main.friends;

import com.welteria.android.core.friends.FriendListService;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.ui.main.ChatUIFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class FriendsFragment$$InjectAdapter
    extends Binding<FriendsFragment>
    implements MembersInjector<FriendsFragment>, Provider<FriendsFragment> {

  private Binding<FriendRepository> friendRepositoryBinding;
  private Binding<FriendListService> friendListServiceBinding;
  private Binding<FriendListAdapterFactory> adapterFactoryBinding;
  private Binding<FriendshipActionFlowController> actionFlowControllerBinding;
  private Binding<ChatUIFragment> superBinding;

  @Override
  public void injectMembers(FriendsFragment object) {
    injectFields(object);
  }

  @Override
  public FriendsFragment get() {
    FriendsFragment target = new FriendsFragment();
    injectFields(target);
    return target;
  }

  public FriendsFragment$$InjectAdapter() {
    // The first key lets the graph provide new fragments and the members/ key lets it inject
    // existing ones; false marks the binding as not a singleton, so each get returns a separate
    // fragment.
    super("com.welteria.android.ui.main.friends.FriendsFragment",
        "members/com.welteria.android.ui.main.friends.FriendsFragment", false, FriendsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    friendRepositoryBinding = (Binding<FriendRepository>) linker.requestBinding("com.welteria.android.core.friends.FriendRepository",
        FriendsFragment.class, getClass().getClassLoader());
    friendListServiceBinding = (Binding<FriendListService>) linker.requestBinding("com.welteria.android.core.friends.FriendListService",
        FriendsFragment.class, getClass().getClassLoader());
    adapterFactoryBinding = (Binding<FriendListAdapterFactory>) linker.requestBinding("com.welteria.android.ui.main.friends.FriendListAdapterFactory",
        FriendsFragment.class, getClass().getClassLoader());
    actionFlowControllerBinding = (Binding<FriendshipActionFlowController>) linker.requestBinding("com.welteria.android.ui.main.friends.FriendshipActionFlowController",
        FriendsFragment.class, getClass().getClassLoader());
    // This is a members binding of the superclass, so ChatUIFragment's own injected fields get
    // filled as well; the false flag means the superclass does not have to declare injectable
    // members itself.
    superBinding = (Binding<ChatUIFragment>) linker.requestBinding("members/com.welteria.android.ui.main.ChatUIFragment",
        FriendsFragment.class, getClass().getClassLoader(), false, true);
  }

  private void injectFields(FriendsFragment object) {
    object.friendRepository = friendRepositoryBinding.get();
    object.friendListService = friendListServiceBinding.get();
    object.adapterFactory = adapterFactoryBinding.get();
    object.actionFlowController = actionFlowControllerBinding.get();
    // The superclass members are injected after this class's four fields, on the same object.
    superBinding.injectMembers(object);
  }
}
