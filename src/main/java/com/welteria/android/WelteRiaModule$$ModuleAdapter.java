/*
 * Registers WelteRiaModule's provider methods with a Dagger 1 graph by string key, using one
 * ProvidesBinding subclass per method. When the graph is created it builds this adapter and
 * getBindings adds each binding under the key of its return type. The Linker then calls attach on
 * each binding so it can request the bindings for its method's parameters, and get later calls the
 * module method with their values. Keys are fully qualified type names, with a "members/" prefix
 * for members injection and type arguments spelled out for generic types. They must match the keys
 * at injection sites exactly. The singleton flag on each binding carries the module's @Singleton.
 */
package com.welteria.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;
import com.squareup.tape.TaskQueue;
import com.welteria.android.core.api.twitter.TwitterAPIModule;
import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.backend.ResponseInterceptorWrapper;
import com.welteria.android.core.api.backend.TokenRequestInterceptor;
import com.welteria.android.core.auth.preferences.TokenPreferences;
import com.welteria.android.core.auth.preferences.TokenPreferencesImpl;
import com.welteria.android.core.chat.ChatManager;
import com.welteria.android.core.chat.ChatManagerImpl;
import com.welteria.android.core.chat.queue.MessageQueueListener;
import com.welteria.android.core.chat.queue.SendMessageTask;
import com.welteria.android.core.chat.store.ChatStore;
import com.welteria.android.core.chat.store.SQLiteChatStore;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.RosterFriendsRepository;
import com.welteria.android.core.friends.invites.IncomingInvitesStore;
import com.welteria.android.core.friends.invites.IncomingInvitesStoreImpl;
import com.welteria.android.core.registration.UserAccountService;
import com.welteria.android.core.registration.UserAccountServiceImpl;
import com.welteria.android.core.registration.UserProfileUpdateStatusHandler;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.core.user.UserProfileRepositoryImpl;
import com.welteria.android.core.user.UserProfileStore;
import com.welteria.android.core.user.UserProfileStoreImpl;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * What Dagger 1 loads for WelteRiaModule: its includes, injects and provides bindings.
 */
public final class WelteRiaModule$$ModuleAdapter extends ModuleAdapter<WelteRiaModule> {
  /**
   * Besides the service, the app-wide singletons: listed here they are linked in the root graph,
   * so the graphs that activities and services plus onto it share them.
   */
  private static final String[] INJECTS = {
    "members/com.welteria.android.services.UpdateUserProfileService",
    "members/com.welteria.android.core.api.twitter.TwitterAuthDataStore",
    "members/com.welteria.android.core.artwork.ArtworkRepository",
    "members/com.welteria.android.core.artwork.RecentArtworkIdsService",
    "members/com.welteria.android.core.artwork.update.ArtworkUpdateService",
    "members/com.welteria.android.core.auth.twitter.TwitterAuthenticator",
    "members/com.welteria.android.core.cache.DiskCache",
    "members/com.welteria.android.core.chat.history.CompleteHistoryTracker",
    "members/com.welteria.android.core.chat.store.NotificationForNewMessagePresenter",
    "members/com.welteria.android.core.chat.store.ObservedChatsTracker",
    "members/com.welteria.android.core.common.request.RequestExecutor",
    "members/com.welteria.android.core.registration.UserStateSupervisor"
  };
  /**
   * No static fields are injected from this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[0];
  /**
   * TwitterAPIModule is loaded along with this module, and its bindings join the same graph.
   */
  private static final Class<?>[] INCLUDES = { TwitterAPIModule.class };

  /**
   * After the injects and includes arrays, the flags say the module does not override other
   * modules' bindings and is a library, so bindings that nobody uses are not reported.
   */
  public WelteRiaModule$$ModuleAdapter() {
    // Not complete: the impl classes and their dependencies come from @Inject constructors.
    super(WelteRiaModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Each key string here must equal the key that the binding passes to its own constructor;
   * getBindings runs before any binding is attached.
   */
  @Override public void getBindings(BindingsGroup bindings, WelteRiaModule module) {
    bindings.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
    bindings.contributeProvidesBinding("android.content.SharedPreferences", new ProvideSharedPreferencesProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.squareup.picasso.Picasso", new ProvidePicassoProvidesAdapter(module));
    bindings.contributeProvidesBinding("android.view.inputmethod.InputMethodManager", new ProvideInputMethodManagerProvidesAdapter(module));
    // The key spells out the type argument, so only injection sites that ask for a TaskQueue of
    // SendMessageTask match it.
    bindings.contributeProvidesBinding("com.squareup.tape.TaskQueue<com.welteria.android.core.chat.queue.SendMessageTask>", new ProvideMessageQueueProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.welteria.android.core.api.backend.BackendAPI", new ProvideBackendAPIProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.welteria.android.core.user.UserProfileRepository", new ProvideUserProfileRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.welteria.android.core.user.UserProfileStore", new ProvideUserProfileStoreProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.welteria.android.core.auth.preferences.TokenPreferences", new ProvideTokenPreferencesProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.welteria.android.core.registration.UserAccountService", new ProvideUserAccountServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.welteria.android.core.chat.ChatManager", new ProvideChatManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.welteria.android.core.chat.store.ChatStore", new ProvideChatStoreProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.welteria.android.core.friends.FriendRepository", new ProvideFriendRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.welteria.android.core.friends.invites.IncomingInvitesStore", new ProvideIncomingInvitesStoreProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.welteria.android.core.registration.UserProfileUpdateStatusHandler", new ProvideUserProfileUpdateStatusHandlerProvidesAdapter(module));
  }

  /**
   * Binds Context with no dependencies, so there is no attach; it is not a singleton, yet every
   * call returns the same application.
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final WelteRiaModule module;

    public ProvideContextProvidesAdapter(WelteRiaModule module) {
      // The arguments are the key, the singleton flag, the module class and the name of the module
      // method this binding calls.
      super("android.content.Context", false, "com.welteria.android.WelteRiaModule", "provideContext");
      this.module = module;
      // Library bindings are not reported when nothing in the graph uses them.
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideContext();
    }
  }

  /**
   * Singleton SharedPreferences built from the Context binding.
   */
  public static final class ProvideSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences>
      implements Provider<SharedPreferences> {
    private final WelteRiaModule module;
    /**
     * Filled by attach; every dependency field in the bindings below follows the same rule.
     */
    private Binding<Context> context;

    public ProvideSharedPreferencesProvidesAdapter(WelteRiaModule module) {
      super("android.content.SharedPreferences", true, "com.welteria.android.WelteRiaModule", "provideSharedPreferences");
      // The module instance is the one passed to getBindings, so all bindings share the
      // application it holds.
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Requests the Context binding while the graph links, naming WelteRiaModule as the class
      // that needs it and using this class's loader to look up the key.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", WelteRiaModule.class, getClass().getClassLoader());
    }

    @Override public SharedPreferences get() {
      // Valid only after attach, because the context field is null until the linker has run.
      return module.provideSharedPreferences(context.get());
    }
  }

  /**
   * A singleton with no dependencies, so the whole graph shares one Gson, which the message queue
   * and the backend client also receive.
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson>
      implements Provider<Gson> {
    private final WelteRiaModule module;

    public ProvideGsonProvidesAdapter(WelteRiaModule module) {
      super("com.google.gson.Gson", true, "com.welteria.android.WelteRiaModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }

    @Override public Gson get() {
      return module.provideGson();
    }
  }

  /**
   * A singleton, so Picasso and the backend client get the same OkHttpClient instance.
   */
  public static final class ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient>
      implements Provider<OkHttpClient> {
    private final WelteRiaModule module;

    public ProvideOkHttpClientProvidesAdapter(WelteRiaModule module) {
      super("com.squareup.okhttp.OkHttpClient", true, "com.welteria.android.WelteRiaModule", "provideOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public OkHttpClient get() {
      return module.provideOkHttpClient();
    }
  }

  public static final class ProvidePicassoProvidesAdapter extends ProvidesBinding<Picasso>
      implements Provider<Picasso> {
    private final WelteRiaModule module;
    /**
     * Both dependencies resolve to bindings that this module itself contributes.
     */
    private Binding<Context> context;
    private Binding<OkHttpClient> okHttpClient;

    public ProvidePicassoProvidesAdapter(WelteRiaModule module) {
      super("com.squareup.picasso.Picasso", true, "com.welteria.android.WelteRiaModule", "providePicasso");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", WelteRiaModule.class, getClass().getClassLoader());
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", WelteRiaModule.class, getClass().getClassLoader());
    }

    /**
     * The arguments follow the order of providePicasso's parameters: Context first, then the
     * client.
     */
    @Override public Picasso get() {
      return module.providePicasso(context.get(), okHttpClient.get());
    }
  }

  /**
   * The singleton flag is false, so provideInputMethodManager runs on every injection and fetches
   * the system service from the Context each time.
   */
  public static final class ProvideInputMethodManagerProvidesAdapter extends ProvidesBinding<InputMethodManager>
      implements Provider<InputMethodManager> {
    private final WelteRiaModule module;
    private Binding<Context> context;

    public ProvideInputMethodManagerProvidesAdapter(WelteRiaModule module) {
      super("android.view.inputmethod.InputMethodManager", false, "com.welteria.android.WelteRiaModule", "provideInputMethodManager");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", WelteRiaModule.class, getClass().getClassLoader());
    }

    @Override public InputMethodManager get() {
      return module.provideInputMethodManager(context.get());
    }
  }

  /**
   * Binds the message queue under its generic key and requests its three dependencies in attach.
   */
  public static final class ProvideMessageQueueProvidesAdapter extends ProvidesBinding<TaskQueue<SendMessageTask>>
      implements Provider<TaskQueue<SendMessageTask>> {
    private final WelteRiaModule module;
    private Binding<Context> context;
    private Binding<Gson> gson;
    private Binding<MessageQueueListener> messageQueueListener;

    public ProvideMessageQueueProvidesAdapter(WelteRiaModule module) {
      super("com.squareup.tape.TaskQueue<com.welteria.android.core.chat.queue.SendMessageTask>", true, "com.welteria.android.WelteRiaModule", "provideMessageQueue");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", WelteRiaModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", WelteRiaModule.class, getClass().getClassLoader());
      // MessageQueueListener has no provides binding in this module, so the linker must resolve it
      // from elsewhere in the graph.
      messageQueueListener = (Binding<MessageQueueListener>) linker.requestBinding("com.welteria.android.core.chat.queue.MessageQueueListener", WelteRiaModule.class, getClass().getClassLoader());
    }

    @Override public TaskQueue<SendMessageTask> get() {
      // With the singleton flag set, the module opens the queue file only once per graph, and
      // later calls get that same queue.
      return module.provideMessageQueue(context.get(), gson.get(), messageQueueListener.get());
    }
  }

  /**
   * The backend client needs five bindings: Context, OkHttpClient and Gson come from this module,
   * and the two interceptors come from elsewhere in the graph.
   */
  public static final class ProvideBackendAPIProvidesAdapter extends ProvidesBinding<BackendAPI>
      implements Provider<BackendAPI> {
    private final WelteRiaModule module;
    private Binding<Context> context;
    private Binding<OkHttpClient> okHttpClient;
    private Binding<Gson> gson;
    private Binding<TokenRequestInterceptor> tokenRequestInterceptor;
    private Binding<ResponseInterceptorWrapper> responseInterceptorWrapper;

    public ProvideBackendAPIProvidesAdapter(WelteRiaModule module) {
      super("com.welteria.android.core.api.backend.BackendAPI", true, "com.welteria.android.WelteRiaModule", "provideBackendAPI");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", WelteRiaModule.class, getClass().getClassLoader());
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", WelteRiaModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", WelteRiaModule.class, getClass().getClassLoader());
      // The interceptor keys name concrete classes that have no provides binding in this module.
      tokenRequestInterceptor = (Binding<TokenRequestInterceptor>) linker.requestBinding("com.welteria.android.core.api.backend.TokenRequestInterceptor", WelteRiaModule.class, getClass().getClassLoader());
      responseInterceptorWrapper = (Binding<ResponseInterceptorWrapper>) linker.requestBinding("com.welteria.android.core.api.backend.ResponseInterceptorWrapper", WelteRiaModule.class, getClass().getClassLoader());
    }

    @Override public BackendAPI get() {
      // The order must match provideBackendAPI's parameters: Context, client, Gson, request
      // interceptor, response interceptor.
      return module.provideBackendAPI(context.get(), okHttpClient.get(), gson.get(), tokenRequestInterceptor.get(), responseInterceptorWrapper.get());
    }
  }

  /**
   * Binds the UserProfileRepository interface to UserProfileRepositoryImpl; the interface bindings
   * that follow repeat this pattern.
   */
  public static final class ProvideUserProfileRepositoryProvidesAdapter extends ProvidesBinding<UserProfileRepository>
      implements Provider<UserProfileRepository> {
    private final WelteRiaModule module;
    private Binding<UserProfileRepositoryImpl> userProfileRepositoryImpl;

    public ProvideUserProfileRepositoryProvidesAdapter(WelteRiaModule module) {
      super("com.welteria.android.core.user.UserProfileRepository", true, "com.welteria.android.WelteRiaModule", "provideUserProfileRepository");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // The requested key is the implementation class, which the module does not provide itself.
      userProfileRepositoryImpl = (Binding<UserProfileRepositoryImpl>) linker.requestBinding("com.welteria.android.core.user.UserProfileRepositoryImpl", WelteRiaModule.class, getClass().getClassLoader());
    }

    @Override public UserProfileRepository get() {
      // The module returns the implementation unchanged, and because the singleton flag is set,
      // every injection of the interface in this graph gets that first instance.
      return module.provideUserProfileRepository(userProfileRepositoryImpl.get());
    }
  }

  /**
   * Interface binding for UserProfileStore, resolved from UserProfileStoreImpl.
   */
  public static final class ProvideUserProfileStoreProvidesAdapter extends ProvidesBinding<UserProfileStore>
      implements Provider<UserProfileStore> {
    private final WelteRiaModule module;
    private Binding<UserProfileStoreImpl> userProfileStoreImpl;

    public ProvideUserProfileStoreProvidesAdapter(WelteRiaModule module) {
      super("com.welteria.android.core.user.UserProfileStore", true, "com.welteria.android.WelteRiaModule", "provideUserProfileStore");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      userProfileStoreImpl = (Binding<UserProfileStoreImpl>) linker.requestBinding("com.welteria.android.core.user.UserProfileStoreImpl", WelteRiaModule.class, getClass().getClassLoader());
    }

    @Override public UserProfileStore get() {
      return module.provideUserProfileStore(userProfileStoreImpl.get());
    }
  }

  /**
   * TokenPreferences is served by TokenPreferencesImpl, once per graph.
   */
  public static final class ProvideTokenPreferencesProvidesAdapter extends ProvidesBinding<TokenPreferences>
      implements Provider<TokenPreferences> {
    private final WelteRiaModule module;
    private Binding<TokenPreferencesImpl> tokenPreferencesImpl;

    public ProvideTokenPreferencesProvidesAdapter(WelteRiaModule module) {
      super("com.welteria.android.core.auth.preferences.TokenPreferences", true, "com.welteria.android.WelteRiaModule", "provideTokenPreferences");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      tokenPreferencesImpl = (Binding<TokenPreferencesImpl>) linker.requestBinding("com.welteria.android.core.auth.preferences.TokenPreferencesImpl", WelteRiaModule.class, getClass().getClassLoader());
    }

    @Override public TokenPreferences get() {
      return module.provideTokenPreferences(tokenPreferencesImpl.get());
    }
  }

  /**
   * UserAccountService is served by UserAccountServiceImpl, once per graph.
   */
  public static final class ProvideUserAccountServiceProvidesAdapter extends ProvidesBinding<UserAccountService>
      implements Provider<UserAccountService> {
    private final WelteRiaModule module;
    private Binding<UserAccountServiceImpl> userAccountServiceImpl;

    public ProvideUserAccountServiceProvidesAdapter(WelteRiaModule module) {
      super("com.welteria.android.core.registration.UserAccountService", true, "com.welteria.android.WelteRiaModule", "provideUserAccountService");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      userAccountServiceImpl = (Binding<UserAccountServiceImpl>) linker.requestBinding("com.welteria.android.core.registration.UserAccountServiceImpl", WelteRiaModule.class, getClass().getClassLoader());
    }

    @Override public UserAccountService get() {
      return module.provideUserAccountService(userAccountServiceImpl.get());
    }
  }

  /**
   * ChatManager is served by ChatManagerImpl, once per graph.
   */
  public static final class ProvideChatManagerProvidesAdapter extends ProvidesBinding<ChatManager>
      implements Provider<ChatManager> {
    private final WelteRiaModule module;
    private Binding<ChatManagerImpl> chatManagerImpl;

    public ProvideChatManagerProvidesAdapter(WelteRiaModule module) {
      super("com.welteria.android.core.chat.ChatManager", true, "com.welteria.android.WelteRiaModule", "provideChatManager");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      chatManagerImpl = (Binding<ChatManagerImpl>) linker.requestBinding("com.welteria.android.core.chat.ChatManagerImpl", WelteRiaModule.class, getClass().getClassLoader());
    }

    @Override public ChatManager get() {
      // The linked implementation binding supplies the instance, and the module hands it back as
      // the interface.
      return module.provideChatManager(chatManagerImpl.get());
    }
  }

  /**
   * ChatStore is served by SQLiteChatStore, once per graph.
   */
  public static final class ProvideChatStoreProvidesAdapter extends ProvidesBinding<ChatStore>
      implements Provider<ChatStore> {
    private final WelteRiaModule module;
    private Binding<SQLiteChatStore> sQLiteChatStore;

    public ProvideChatStoreProvidesAdapter(WelteRiaModule module) {
      super("com.welteria.android.core.chat.store.ChatStore", true, "com.welteria.android.WelteRiaModule", "provideChatStore");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      sQLiteChatStore = (Binding<SQLiteChatStore>) linker.requestBinding("com.welteria.android.core.chat.store.SQLiteChatStore", WelteRiaModule.class, getClass().getClassLoader());
    }

    @Override public ChatStore get() {
      return module.provideChatStore(sQLiteChatStore.get());
    }
  }

  /**
   * FriendRepository is served by RosterFriendsRepository, once per graph.
   */
  public static final class ProvideFriendRepositoryProvidesAdapter extends ProvidesBinding<FriendRepository>
      implements Provider<FriendRepository> {
    private final WelteRiaModule module;
    private Binding<RosterFriendsRepository> rosterFriendsRepository;

    public ProvideFriendRepositoryProvidesAdapter(WelteRiaModule module) {
      super("com.welteria.android.core.friends.FriendRepository", true, "com.welteria.android.WelteRiaModule", "provideFriendRepository");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      rosterFriendsRepository = (Binding<RosterFriendsRepository>) linker.requestBinding("com.welteria.android.core.friends.RosterFriendsRepository", WelteRiaModule.class, getClass().getClassLoader());
    }

    @Override public FriendRepository get() {
      return module.provideFriendRepository(rosterFriendsRepository.get());
    }
  }

  /**
   * IncomingInvitesStore is served by IncomingInvitesStoreImpl, once per graph.
   */
  public static final class ProvideIncomingInvitesStoreProvidesAdapter extends ProvidesBinding<IncomingInvitesStore>
      implements Provider<IncomingInvitesStore> {
    private final WelteRiaModule module;
    private Binding<IncomingInvitesStoreImpl> incomingInvitesStoreImpl;

    public ProvideIncomingInvitesStoreProvidesAdapter(WelteRiaModule module) {
      super("com.welteria.android.core.friends.invites.IncomingInvitesStore", true, "com.welteria.android.WelteRiaModule", "provideIncomingInvitesStore");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      incomingInvitesStoreImpl = (Binding<IncomingInvitesStoreImpl>) linker.requestBinding("com.welteria.android.core.friends.invites.IncomingInvitesStoreImpl", WelteRiaModule.class, getClass().getClassLoader());
    }

    @Override public IncomingInvitesStore get() {
      return module.provideIncomingInvitesStore(incomingInvitesStoreImpl.get());
    }
  }

  /**
   * A singleton with no dependencies, so there is no attach; the module constructs the handler
   * itself.
   */
  public static final class ProvideUserProfileUpdateStatusHandlerProvidesAdapter extends ProvidesBinding<UserProfileUpdateStatusHandler>
      implements Provider<UserProfileUpdateStatusHandler> {
    private final WelteRiaModule module;

    public ProvideUserProfileUpdateStatusHandlerProvidesAdapter(WelteRiaModule module) {
      super("com.welteria.android.core.registration.UserProfileUpdateStatusHandler", true, "com.welteria.android.WelteRiaModule", "provideUserProfileUpdateStatusHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override public UserProfileUpdateStatusHandler get() {
      return module.provideUserProfileUpdateStatusHandler();
    }
  }
}
