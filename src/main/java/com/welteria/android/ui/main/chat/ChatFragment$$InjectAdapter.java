/*
 * Wires ChatFragment into a Dagger 1 object graph. attach asks the Linker for one binding per
 * injected dependency, plus a members binding for the ChatUIFragment supertype. injectMembers
 * copies each binding's instance into the fragment's package-visible fields, then lets the
 * supertype binding fill the inherited ones. get builds a fresh fragment and injects it. attach
 * must run before injectMembers or get, because until then every binding field is null.
 */
package com.welteria.android.ui.main.chat;

import com.welteria.android.command.history.HistoryFetcher;
import com.welteria.android.core.artwork.ArtworkRepository;
import com.welteria.android.core.chat.ChatManager;
import com.welteria.android.core.chat.history.CompleteHistoryTracker;
import com.welteria.android.core.chat.store.ChatStore;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.ui.base.ActivityTitleRenderer;
import com.welteria.android.ui.main.ChatUIFragment;
import com.welteria.android.ui.main.artworks.ArtworkRenderer;
import com.welteria.android.ui.notification.PushNotificationPresenter;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Acts as a Binding, a MembersInjector and a Provider at once, so the graph can either create
 * ChatFragment instances or inject fields into ones created elsewhere.
 */
public final class ChatFragment$$InjectAdapter extends Binding<ChatFragment> implements MembersInjector<ChatFragment>, Provider<ChatFragment> {
  private Binding<ChatManager> chatManager;
  private Binding<ChatStore> chatStore;
  private Binding<FriendRepository> friendRepository;
  private Binding<UserProfileRepository> userProfileRepository;
  private Binding<HistoryFetcher> historyFetcher;
  private Binding<ActivityTitleRenderer> activityTitleRenderer;
  private Binding<PushNotificationPresenter> pushNotificationPresenter;
  private Binding<CompleteHistoryTracker> completeHistoryTracker;
  private Binding<ArtworkRenderer> artworkRenderer;
  private Binding<Picasso> picasso;
  private Binding<ArtworkRepository> artworkRepository;
  /**
   * Members-only binding of ChatUIFragment, used to inject the fields ChatFragment inherits rather
   * than to provide instances.
   */
  private Binding<ChatUIFragment> supertype;

  public ChatFragment$$InjectAdapter() {
    // The first key is used for providing ChatFragment instances, the second for injecting members
    // only; NOT_SINGLETON makes every get call build a new fragment.
    super("com.welteria.android.ui.main.chat.ChatFragment", "members/com.welteria.android.ui.main.chat.ChatFragment", NOT_SINGLETON, ChatFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request is keyed by the dependency's fully qualified class name, records ChatFragment
    // as the class requiring it, and uses this adapter's class loader to resolve it.
    chatManager = (Binding<ChatManager>) linker.requestBinding("com.welteria.android.core.chat.ChatManager", ChatFragment.class, getClass().getClassLoader());
    chatStore = (Binding<ChatStore>) linker.requestBinding("com.welteria.android.core.chat.store.ChatStore", ChatFragment.class, getClass().getClassLoader());
    friendRepository = (Binding<FriendRepository>) linker.requestBinding("com.welteria.android.core.friends.FriendRepository", ChatFragment.class, getClass().getClassLoader());
    userProfileRepository = (Binding<UserProfileRepository>) linker.requestBinding("com.welteria.android.core.user.UserProfileRepository", ChatFragment.class, getClass().getClassLoader());
    historyFetcher = (Binding<HistoryFetcher>) linker.requestBinding("com.welteria.android.command.history.HistoryFetcher", ChatFragment.class, getClass().getClassLoader());
    activityTitleRenderer = (Binding<ActivityTitleRenderer>) linker.requestBinding("com.welteria.android.ui.base.ActivityTitleRenderer", ChatFragment.class, getClass().getClassLoader());
    pushNotificationPresenter = (Binding<PushNotificationPresenter>) linker.requestBinding("com.welteria.android.ui.notification.PushNotificationPresenter", ChatFragment.class, getClass().getClassLoader());
    completeHistoryTracker = (Binding<CompleteHistoryTracker>) linker.requestBinding("com.welteria.android.core.chat.history.CompleteHistoryTracker", ChatFragment.class, getClass().getClassLoader());
    artworkRenderer = (Binding<ArtworkRenderer>) linker.requestBinding("com.welteria.android.ui.main.artworks.ArtworkRenderer", ChatFragment.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ChatFragment.class, getClass().getClassLoader());
    artworkRepository = (Binding<ArtworkRepository>) linker.requestBinding("com.welteria.android.core.artwork.ArtworkRepository", ChatFragment.class, getClass().getClassLoader());
    // The members/ prefix asks for the supertype's members injector instead of an instance
    // provider, and the false flag allows ChatUIFragment to have no injectable members of its own.
    supertype = (Binding<ChatUIFragment>) linker.requestBinding("members/com.welteria.android.ui.main.ChatUIFragment", ChatFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Injects any member fields annotated with {@code @Inject}.
   */
  @Override
  public void injectMembers(ChatFragment object) {
    // Fields are filled one by one from the linked bindings; whether get hands back a shared or a
    // new instance depends on how each dependency is bound in the graph.
    object.chatManager = chatManager.get();
    object.chatStore = chatStore.get();
    object.friendRepository = friendRepository.get();
    object.userProfileRepository = userProfileRepository.get();
    object.historyFetcher = historyFetcher.get();
    object.activityTitleRenderer = activityTitleRenderer.get();
    object.pushNotificationPresenter = pushNotificationPresenter.get();
    object.completeHistoryTracker = completeHistoryTracker.get();
    object.artworkRenderer = artworkRenderer.get();
    object.picasso = picasso.get();
    object.artworkRepository = artworkRepository.get();
    // Inherited fields are injected last, after all of ChatFragment's own fields are set.
    supertype.injectMembers(object);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<ChatFragment>}.
   */
  @Override
  public ChatFragment get() {
    // Relies on the public no-argument constructor, so ChatFragment must keep one; no arguments
    // such as the jid are set here, unlike newInstance.
    ChatFragment result = new ChatFragment();
    injectMembers(result);
    return result;
  }

}
