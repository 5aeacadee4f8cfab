/*
 * Builds the app-wide services that the root graph hands out. These are the application as
 * Context, the default SharedPreferences, a Gson configured for the backend, and one OkHttpClient
 * shared by Picasso and the Retrofit backend client. It also builds a file-backed queue for
 * outgoing chat messages and interface bindings that return their implementation classes. The
 * module's bindings call each method with the dependencies listed in its parameters, and each
 * @Singleton method runs once per graph.
 */
package com.welteria.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;

import com.dapper.welteria.R;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.squareup.tape.FileObjectQueue;
import com.squareup.tape.TaskQueue;
import com.welteria.android.core.api.backend.APIErrorTranslator;
import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.backend.ResponseInterceptorWrapper;
import com.welteria.android.core.api.backend.TokenRequestInterceptor;
import com.welteria.android.core.api.backend.WrappedBackendAPI;
import com.welteria.android.core.auth.preferences.TokenPreferences;
import com.welteria.android.core.auth.preferences.TokenPreferencesImpl;
import com.welteria.android.core.chat.ChatManager;
import com.welteria.android.core.chat.ChatManagerImpl;
import com.welteria.android.core.chat.queue.MessageQueueListener;
import com.welteria.android.core.chat.queue.QueueGsonConverter;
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

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * The root module. Its bindings are listed in WelteRiaModule$$ModuleAdapter; it includes
 * TwitterAPIModule and injects UpdateUserProfileService.
 */
public class WelteRiaModule {
  /**
   * The application object, which provideContext hands out as the graph's Context.
   */
  private final WelteRiaApp app;

  public WelteRiaModule(WelteRiaApp app) {
    this.app = app;
  }

  /**
   * Not scoped, but it always returns the same application, so it behaves as a single instance.
   */
  Context provideContext() {
    return app;
  }

  @Singleton SharedPreferences provideSharedPreferences(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }

  /**
   * Backend JSON uses lower-case underscore names (first_name); dates go as UTC ISO-8601.
   */
  @Singleton Gson provideGson() {
    // SimpleDateFormat keeps parse state and is not thread-safe, and this one instance is shared
    // by every Gson call, hence the synchronized blocks; for example, the epoch instant is written
    // as 1970-01-01T00:00:00Z.
    final DateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    utc.setTimeZone(TimeZone.getTimeZone("UTC"));
    return new GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
          // nullSafe wraps this adapter so that JSON null reads as a null Date and a null Date
          // writes JSON null, so read and write never see null.
          @Override public void write(JsonWriter out, Date date) throws IOException {
            synchronized (utc) {
              out.value(utc.format(date));
            }
          }

          @Override public Date read(JsonReader in) throws IOException {
            String text = in.nextString();
            try {
              synchronized (utc) {
                return utc.parse(text);
              }
            } catch (ParseException e) {
              // Text that does not follow this exact pattern, such as a time with milliseconds,
              // fails here as a JsonSyntaxException that carries the text.
              throw new JsonSyntaxException(text, e);
            }
          }
        }.nullSafe())
        .create();
  }

  @Singleton OkHttpClient provideOkHttpClient() {
    // One client for the whole graph; the singleton scope is what lets Picasso and Retrofit share
    // it.
    return new OkHttpClient();
  }

  @Singleton Picasso providePicasso(Context context, OkHttpClient client) {
    // Picasso downloads images through the shared OkHttpClient rather than a client of its own.
    return new Picasso.Builder(context).downloader(new OkHttpDownloader(client)).build();
  }

  InputMethodManager provideInputMethodManager(Context context) {
    // Unscoped, so the service is looked up again on each injection.
    return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  /**
   * Messages wait in a file-backed queue until XMPP sends them; each one added starts the
   * queue's service through the listener.
   */
  @Singleton TaskQueue<SendMessageTask> provideMessageQueue(Context context, Gson gson,
      MessageQueueListener listener) {
    try {
      // The queue is kept in a file in the app's private files directory, so tasks still queued
      // survive a process restart.
      File file = new File(context.getFilesDir(), "message_queue");
      TaskQueue<SendMessageTask> queue = new TaskQueue<SendMessageTask>(
          new FileObjectQueue<SendMessageTask>(file,
              new QueueGsonConverter<SendMessageTask>(gson, SendMessageTask.class)));
      queue.setListener(listener);
      return queue;
    } catch (IOException e) {
      // If the file cannot be opened, the provider fails with IllegalStateException, so injecting
      // the queue throws instead of giving null.
      throw new IllegalStateException("Message queue cannot be opened.", e);
    }
  }

  @Singleton BackendAPI provideBackendAPI(Context context, OkHttpClient client, Gson gson,
      TokenRequestInterceptor tokenInterceptor, ResponseInterceptorWrapper responseInterceptor) {
    // Every request passes through the token interceptor, error responses go through
    // APIErrorTranslator, and bodies are converted with the same Gson as the rest of the app.
    BackendAPI api = new RestAdapter.Builder()
        .setEndpoint(context.getString(R.string.server_api_url))
        .setClient(new OkClient(client))
        .setRequestInterceptor(tokenInterceptor)
        .setErrorHandler(new APIErrorTranslator())
        .setConverter(new GsonConverter(gson))
        .build()
        .create(BackendAPI.class);
    // Callers receive the wrapper, which holds the raw Retrofit client and the response
    // interceptor.
    return new WrappedBackendAPI(api, responseInterceptor);
  }

  /**
   * Interface bindings: each returns the injected implementation as it is, and the singleton scope
   * keeps that first instance for the graph.
   */
  @Singleton UserProfileRepository provideUserProfileRepository(UserProfileRepositoryImpl impl) {
    return impl;
  }

  @Singleton UserProfileStore provideUserProfileStore(UserProfileStoreImpl impl) {
    return impl;
  }

  @Singleton TokenPreferences provideTokenPreferences(TokenPreferencesImpl impl) {
    return impl;
  }

  @Singleton UserAccountService provideUserAccountService(UserAccountServiceImpl impl) {
    return impl;
  }

  @Singleton ChatManager provideChatManager(ChatManagerImpl impl) {
    return impl;
  }

  @Singleton ChatStore provideChatStore(SQLiteChatStore impl) {
    return impl;
  }

  @Singleton FriendRepository provideFriendRepository(RosterFriendsRepository impl) {
    return impl;
  }

  @Singleton IncomingInvitesStore provideIncomingInvitesStore(IncomingInvitesStoreImpl impl) {
    return impl;
  }

  @Singleton UserProfileUpdateStatusHandler provideUserProfileUpdateStatusHandler() {
    // Created directly with its no-argument constructor rather than through the graph.
    return new UserProfileUpdateStatusHandler();
  }
}
