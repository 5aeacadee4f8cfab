/*
 * Helpers for the Robolectric chat tests, which talk to the stubbed backend over HTTP and to
 * stubbed XMPP peers (Buddy). A test typically signs a stored user in and binds the app's services
 * (connectWithFriend), then drives ChatActivity through openChat, send and the row readers.
 * befriend has its own order: it waits for the invitation to reach pal before pal accepts, then
 * waits until the app's repository records the friendship. Every wait goes through await, which
 * advances the paused main looper and also runs MessageQueueService starts the app asked for. The
 * static queueService holds that service instance between waits and between tests.
 */
package com.welteria.android.chat;

import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.welteria.android.Buddy;
import com.welteria.android.TestApp;
import com.welteria.android.command.invite.XMPPInvitationSender;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.invites.IncomingInvitesStore;
import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.core.friends.model.Friend$SubscriptionStatus;
import com.welteria.android.ui.main.XMPPCommandQueueProvider;
import com.welteria.android.ui.main.chat.ChatActivity;
import com.welteria.android.xmpp.MessageQueueService;
import com.welteria.android.xmpp.XMPPService;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.jivesoftware.smack.packet.Presence;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import rx.Observable;
import stubs.backend.StoredUser;

/** What the chat tests share: a signed-in user with friends, their screens, and the services Android runs. */
final class Chats {
  /**
   * Image bytes that newArtwork uploads as the artwork's picture, decoded from Base64 once when
   * the class loads (flag 0 is Base64.DEFAULT).
   */
  private static final byte[] PNG = Base64.decode(
      "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAYAAABytg0kAAAAEUlEQVR4nGP4z8DwH4QZYAwAR8oH+WdZbrcAAAAASUVORK5CYII=", 0);
  /**
   * Static, so it can outlive the test and application it was built for; runStartedServices
   * therefore checks its application before reusing it.
   */
  private static ServiceController<MessageQueueService> queueService;

  /** Signs the user in, connects the app's XMPPService and makes pal their friend. */
  static XMPPService connectWithFriend(StoredUser user, Buddy pal) throws Exception {
    TestApp.signIn(user);
    XMPPService xmpp = TestApp.bindServices();
    befriend(xmpp, user, pal);
    return xmpp;
  }

  /** The app invites pal (as ActivitiesTest does), who accepts. */
  static void befriend(XMPPService xmpp, StoredUser user, Buddy pal) throws Exception {
    invite(xmpp, pal);
    // The packet's from address is compared with startsWith, so a full JID carrying a resource
    // after the bare JID still matches.
    await("invitation", () -> pal.received.stream().anyMatch(packet -> packet instanceof Presence
        && ((Presence) packet).getType() == Presence.Type.subscribe && packet.getFrom().startsWith(user.jid())));
    // pal accepts only after the subscribe request from the user has reached it.
    pal.accept(user.jid());
    await("friend accepted", () -> {
      // firstOrDefault(null) blocks for the first value emitted and gives null if the stream
      // completes empty, so a missing friend only makes the condition false.
      Friend friend = TestApp.get(FriendRepository.class).getFriendByJid(pal.user.jid()).toBlocking().firstOrDefault(null);
      return friend != null && friend.getSubscriptionStatus() == Friend$SubscriptionStatus.SUBSCRIBED;
    });
  }

  /** The app invites pal, who is then on its roster. */
  static void invite(XMPPService xmpp, Buddy pal) {
    // The command queue provider wraps the already connected service, so the invitation goes out
    // over that connection; the wait that follows ends once the repository holds any record for
    // pal.
    new XMPPInvitationSender(new XMPPCommandQueueProvider(Observable.just(xmpp)),
        TestApp.get(IncomingInvitesStore.class)).sendInvitation(pal.user.jid(), pal.user.nickname());
    await("on the roster", () -> TestApp.get(FriendRepository.class).getFriendByJid(pal.user.jid())
        .toBlocking().firstOrDefault(null) != null);
  }

  /** A new user with an avatar, so the app lets them chat. */
  static StoredUser userWithAvatar(String name) throws IOException {
    StoredUser user = TestApp.newUser(name);
    // The avatar is a freshly uploaded public artwork (isPrivate false). The stored user is then
    // fetched again, because the one from newUser was taken before the avatar was set.
    call(user, "PATCH", "/me/", "{\"avatar_id\": " + newArtwork(user, false) + "}");
    return TestApp.servers().user(user.id());
  }

  /** A new artwork of the user's with its picture (created, uploaded, updated, as the app does); its id. */
  static long newArtwork(StoredUser user, boolean isPrivate) throws IOException {
    // The upload has four steps: a POST creates an empty artwork, a GET returns s3_upload_dict (an
    // action URL plus form fields), a multipart POST sends the picture to that URL, and a PATCH
    // names the uploaded key.
    long id = call(user, "POST", "/artwork/", "{}").getAsJsonObject().get("id").getAsLong();
    JsonObject upload = call(user, "GET", "/artwork/" + id + "/uploadmedia/", null).getAsJsonObject()
        .getAsJsonObject("s3_upload_dict");
    MultipartBuilder form = new MultipartBuilder().type(MultipartBuilder.FORM);
    String key = null;
    // Every field goes into the form in the server's order. The value of the field named "key" is
    // remembered for the final PATCH.
    for (JsonElement field : upload.getAsJsonArray("fields")) {
      JsonObject pair = field.getAsJsonObject();
      form.addFormDataPart(pair.get("name").getAsString(), pair.get("value").getAsString());
      key = pair.get("name").getAsString().equals("key") ? pair.get("value").getAsString() : key;
    }
    // The file part comes after all the other fields, since an S3 form POST ignores fields that
    // follow the file.
    form.addFormDataPart("Content-Type", "image/png").addFormDataPart("file", "", RequestBody.create(null, PNG));
    // Sent to the action URL without the user's token header.
    execute(new Request.Builder().url(upload.get("action").getAsString()).post(form.build()).build());
    call(user, "PATCH", "/artwork/" + id + "/", "{\"new_s3_key\": \"" + key + "\", \"is_private\": " + isPrivate + "}");
    return id;
  }

  /** The response of an API call with the user's token. */
  static JsonElement call(StoredUser user, String method, String path, String json) throws IOException {
    // A null json gives a null body, which is what the GET calls pass.
    Request request = new Request.Builder().url(TestApp.servers().baseUrl() + path)
        .header("Authorization", "Token " + user.token())
        .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json)).build();
    // The API wraps results in a "response" member, and only that element is returned.
    return new JsonParser().parse(execute(request)).getAsJsonObject().get("response");
  }

  private static String execute(Request request) throws IOException {
    // A new client for every call. A non-2xx status becomes an IOException carrying the URL, the
    // code and the body text.
    Response response = new OkHttpClient().newCall(request).execute();
    if (!response.isSuccessful()) {
      throw new IOException(request.urlString() + ": " + response.code() + " " + response.body().string());
    }
    return response.body().string();
  }

  static ActivityController<ChatActivity> openChat(Buddy pal) {
    // setup() runs the activity through create, start and resume, so the chat is on screen when
    // this returns.
    return Robolectric.buildActivity(ChatActivity.class,
        ChatActivity.createIntent(RuntimeEnvironment.getApplication(), pal.user.jid())).setup();
  }

  static ListView messages(ChatActivity chat) {
    return (ListView) chat.findViewById(R.id.chat_list_view);
  }

  /** The chat's input (the message rows' texts share its id). */
  static EditText input(ChatActivity chat) {
    // The search starts two parents above the send button rather than at the activity, because a
    // plain findViewById could return a message row's text view, which shares the input's id.
    return (EditText) ((ViewGroup) chat.findViewById(R.id.send_message_button).getParent().getParent())
        .findViewById(R.id.chat_message_content);
  }

  static void send(ChatActivity chat, String text) {
    input(chat).setText(text);
    chat.findViewById(R.id.send_message_button).performClick();
  }

  static void await(String what, Callable<Boolean> condition) {
    // Ten seconds by default.
    await(what, 10, condition);
  }

  /** Runs the main looper, its clock moving with the wall clock, and the services started, until the condition holds. */
  static void await(String what, int seconds, Callable<Boolean> condition) {
    // The condition is checked before anything runs, so one that already holds returns at once.
    // Each pass runs started services, moves the main looper 20 ms and sleeps 20 ms, so the
    // looper's clock keeps pace with real time while background threads work.
    long end = System.currentTimeMillis() + seconds * 1000L;
    try {
      while (!condition.call()) {
        if (System.currentTimeMillis() > end) {
          // fail throws AssertionError, an Error rather than an Exception, so it passes the catch
          // below unwrapped.
          fail("Timed out waiting: " + what);
        }
        runStartedServices();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
      }
    } catch (Exception e) {
      // Exceptions from the condition or from sleep become an AssertionError named after what was
      // awaited.
      throw new AssertionError(what, e);
    }
  }

  /** Runs MessageQueueService for each start asked of it, one instance at a time, as Android does. */
  private static void runStartedServices() {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent;
    // Drains every pending start request. Starts for any other service are consumed and dropped.
    while ((intent = Shadows.shadowOf(app).getNextStartedService()) != null) {
      if (!MessageQueueService.class.getName().equals(intent.getComponent().getClassName())) {
        continue;
      }
      // An instance is reused only if it belongs to the current application and has not called
      // stopSelf. Otherwise a fresh one is created, and the old one is destroyed first so that
      // only one instance lives at a time.
      boolean current = queueService != null && queueService.get().getApplication() == app;
      if (!current || Shadows.shadowOf(queueService.get()).isStoppedBySelf()) {
        if (current) {
          queueService.destroy();
        }
        queueService = Robolectric.buildService(MessageQueueService.class, intent).create();
      }
      // Every start is delivered with flags 0 and start id 1.
      queueService.startCommand(0, 1);
    }
  }

  /** The texts of each row of the list (none before it has an adapter), each followed by " | ", a row a line. */
  static String rows(ListView list) {
    StringBuilder rows = new StringBuilder();
    // The adapter is checked on every pass, so a list with none gives "". For example, a row
    // holding TextViews "hi" and "12:00" yields "hi | 12:00 | \n".
    for (int position = 0; list.getAdapter() != null && position < list.getAdapter().getCount(); position++) {
      rows.append(texts(row(list, position))).append('\n');
    }
    return rows.toString();
  }

  static View row(ListView list, int position) {
    // No convertView is passed, so each call inflates a new view from the adapter's data, whatever
    // the list currently shows.
    return list.getAdapter().getView(position, null, list);
  }

  static String texts(View view) {
    // Depth first. Any TextView subclass, such as a Button or EditText, counts as a single text
    // and its children are not visited. Views that are neither text views nor groups add nothing.
    if (view instanceof TextView) {
      return ((TextView) view).getText() + " | ";
    }
    StringBuilder texts = new StringBuilder();
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      texts.append(texts(((ViewGroup) view).getChildAt(i)));
    }
    return texts.toString();
  }

  /** The side of the screen a message row stands on. */
  static String side(View row) {
    View bubble = ((ViewGroup) row).getChildAt(0);
    // Only gravity equal to exactly Gravity.LEFT reads as "left". Any other value, including LEFT
    // combined with vertical flags, reads as "right". The casts throw if the row is not a
    // ViewGroup or its first child lacks FrameLayout params.
    return ((FrameLayout.LayoutParams) bubble.getLayoutParams()).gravity == Gravity.LEFT ? "left" : "right";
  }
}
