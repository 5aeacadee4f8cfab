/*
 * Static helpers that the Robolectric tests call in a fixed order. servers starts the backend and
 * XMPP servers on first use, newUser signs a user up there, signIn logs that user in through the
 * app, and bindServices starts XMPPService and wires service binds so screens can connect. get
 * resolves app objects through the root graph extended with TestEntryPoints. await is the polling
 * loop the other steps use to wait for asynchronous results on the main looper.
 */
package com.welteria.android;

import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dapper.welteria.R;

import com.android.vending.billing.InAppBillingService;
import com.welteria.android.core.registration.UserAccountService;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.xmpp.XMPPService;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import stubs.backend.BackendServer;
import stubs.backend.StoredUser;
import stubs.xmpp.XmppServer;

/**
 * What the tests share: the stub servers, started once a JVM where the app's settings point (so a
 * copy of the tree with other ports in its settings runs beside this one); the
 * app's own objects from its root graph; users signed up on the backend; and the app's bound
 * services, which Robolectric does not create by itself.
 */
public final class TestApp {
  public static final String PASSWORD = "secret12";
  /**
   * This counter is shared by every test in the JVM, so each newUser call adds a fresh suffix:
   * newUser("Ann") gives Ann1, and a later call gives Ann2.
   */
  private static final AtomicInteger USERS = new AtomicInteger();
  /**
   * It is set once and never reset here, so all tests in a JVM share one backend and one XMPP
   * server.
   */
  private static BackendServer backend;

  private TestApp() {
  }

  /**
   * The method is synchronized so that two callers cannot both see null and start servers twice on
   * the same ports.
   */
  public static synchronized BackendServer servers() {
    if (backend == null) {
      Application app = RuntimeEnvironment.getApplication();
      // The backend listens on the port in the app's API URL, so the app's requests reach it
      // unchanged. The XMPP server is handed that same backend.
      backend = BackendServer.start(Uri.parse(app.getString(R.string.server_api_url)).getPort());
      XmppServer.start(Integer.parseInt(app.getString(R.string.server_xmpp_port)), backend);
    }
    return backend;
  }

  /** The app's own instance, as the root graph builds it. */
  public static <T> T get(Class<T> type) {
    // plus builds a child graph on every call. TestEntryPoints' injects make types such as
    // UserAccountService retrievable, while singletons still come from the root graph.
    return WelteRiaApp.get(RuntimeEnvironment.getApplication()).graph()
        .plus(new TestEntryPoints()).get(type);
  }

  /** A new admitted user on the backend; nicknames are unique within the JVM. */
  public static StoredUser newUser(String name) {
    String nickname = name + USERS.incrementAndGet();
    // The suffix goes into both the email and the nickname, so neither collides. Every user shares
    // PASSWORD.
    return servers().createUser(nickname + "@example.com", nickname, PASSWORD, name, "Tester");
  }

  /** Logs the user in through the app's account service, as the login screen does. */
  public static void signIn(StoredUser user) {
    get(UserAccountService.class).login(user.email(), PASSWORD);
    UserProfileRepository profiles = get(UserProfileRepository.class);
    // Login finishes asynchronously. The wait ends once the profile repository holds a profile,
    // and fails after ten seconds.
    await("signed in", () -> profiles.getUserData().profile != null);
  }

  /** Runs the main looper, its clock moving along, until the condition holds (10 s at most). */
  public static void await(String what, Callable<Boolean> condition) {
    // The deadline uses the wall clock, not the looper's simulated clock.
    long end = System.currentTimeMillis() + 10000;
    try {
      do {
        if (System.currentTimeMillis() > end) {
          // fail throws an AssertionError, which is not an Exception, so the catch below passes it
          // through unwrapped.
          fail("Timed out waiting: " + what);
        }
        // Each turn moves the main looper's clock 20 ms ahead and runs the work due by then.
        // Because this is a do-while, the condition is checked only after at least one turn.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The real sleep gives background threads and sockets time to progress between looper
        // turns.
        Thread.sleep(20);
      } while (!condition.call());
    } catch (Exception e) {
      // An exception thrown by the condition or by the sleep becomes a test failure labelled with
      // what.
      throw new AssertionError(what, e);
    }
  }

  /**
   * Starts the app's XMPPService, which connects when a user is signed in, and makes binds reach
   * it and the billing stand-in, as on a device.
   */
  public static XMPPService bindServices() {
    Application app = RuntimeEnvironment.getApplication();
    ShadowApplication shadow = Shadows.shadowOf(app);
    // The service is created and started like a real start, so its start logic runs before
    // anything binds to it.
    XMPPService xmppService = Robolectric.buildService(XMPPService.class).create().startCommand(0, 1).get();
    ComponentName xmpp = new ComponentName(app, XMPPService.class);
    // Binds with exactly this component intent get the binder of the instance above, so the app
    // talks to the same XMPPService object the test holds.
    shadow.setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(xmpp), xmpp,
        xmppService.onBind(null));
    ComponentName billing = new ComponentName(app, InAppBillingService.class);
    // This bind matches only an intent that carries both the billing action and this component.
    shadow.setComponentNameAndServiceForBindServiceForIntent(
        new Intent("com.android.vending.billing.InAppBillingService.BIND").setComponent(billing),
        billing, Robolectric.buildService(InAppBillingService.class).create().get().onBind(null));
    return xmppService;
  }
}
