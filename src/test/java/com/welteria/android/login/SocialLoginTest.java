/*
 * Tests Facebook and Twitter sign-in from the launcher. Facebook uses a stub session token that
 * the test servers either know or do not. For Twitter, a dialog shows the authorise page in a
 * WebView, and the test acts as the browser: it loads the page itself, takes the callback link and
 * hands it to the WebView's client as a redirect. Success is shown by the queue fragment, the
 * backend user and the stored token, and failure by a toast or alert with nothing stored.
 */
package com.welteria.android.login;

import static com.welteria.android.login.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dapper.welteria.R;
import com.facebook.Session;
import com.welteria.android.TestApp;
import com.welteria.android.core.auth.TokenStore;
import com.welteria.android.ui.login.PreLoginActivity;
import com.welteria.android.ui.login.twitter.TwitterLoginDialogFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StoredUser;

@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

  @Test public void facebookSignsInWithTheSessionsToken() {
    String nickname = Screens.uniqueNickname("fay");
    String token = "fb-token-" + nickname;
    // The token and uid both come from the unique nickname, and the Facebook user is registered
    // before the app asks for it.
    TestApp.servers().addFacebookUser(token, "fb-" + nickname, "Fay", "Book", nickname + "@fb.example");
    PreLoginActivity app = Screens.openApp();
    Session.setStubAccessToken(token);
    click(app, R.id.login_button_facebook);

    Screens.awaitFragment(app, "TAG_WAITING_IN_QUEUE");
    // Facebook users are looked up by e-mail here.
    StoredUser user = TestApp.servers().userByLogin(nickname + "@fb.example");
    assertEquals("fb-" + nickname, user.fbUid());
    assertEquals(user.token(), TestApp.get(TokenStore.class).getToken());
  }

  @Test public void twitterSignsInThroughTheAuthorisePage() throws Exception {
    String screenName = Screens.uniqueNickname("tilly");
    long twitterUid = TestApp.servers().addTwitterUser(screenName, "Tilly Tweet");
    // Sets which account the authorise page signs in as.
    TestApp.servers().authorizeTwitterAs(screenName);
    PreLoginActivity app = Screens.openApp();
    WebView page = openTwitterPage(app);
    // The stand-in's authorise page sends the browser on to the app's callback
    Matcher callback = Pattern.compile("id=\"callback\" href=\"([^\"]+)\"")
        .matcher(Rest.page(Shadows.shadowOf(page).getLastLoadedUrl()));
    // Asserted, so that a missing link fails here rather than at group(1).
    assertTrue(callback.find());
    // The href is HTML-escaped, so &amp; is turned back into & before the query parameters are
    // read.
    redirect(page, callback.group(1).replace("&amp;", "&"));

    Screens.awaitFragment(app, "TAG_WAITING_IN_QUEUE");
    StoredUser user = TestApp.servers().users().stream()
        .filter(u -> Long.valueOf(twitterUid).equals(u.twitterUid())).findFirst().get();
    // The display name given at registration is split into first and last name.
    assertEquals("Tilly Tweet", user.firstName() + " " + user.lastName());
    assertEquals(user.token(), TestApp.get(TokenStore.class).getToken());
  }

  @Test public void anInterruptedOrRefusedTwitterSignInIsReported() {
    TestApp.servers().authorizeTwitterAs(null);
    PreLoginActivity app = Screens.openApp();
    // A callback with denied and no token reports the denial in a toast.
    redirect(openTwitterPage(app), "welteria://com.welteria.android/?denied=abc");
    assertEquals(app.getString(R.string.signup_denied_message), ShadowToast.getTextOfLatestToast());

    // Twitter refuses the exchange: a page never authorised, a verifier it never gave
    WebView page = openTwitterPage(app);
    // The request token is read from the URL the WebView loaded.
    String requestToken = Uri.parse(Shadows.shadowOf(page).getLastLoadedUrl()).getQueryParameter("oauth_token");
    // The server never issued the verifier "forged", so the exchange fails and the app shows its
    // generic error rather than a server message.
    redirect(page, "welteria://com.welteria.android/?oauth_token=" + requestToken + "&oauth_verifier=forged");
    assertEquals(app.getString(R.string.error_unknown), Screens.awaitAlertMessage());
    Screens.awaitIdle();
    assertFalse(TestApp.get(TokenStore.class).hasToken());
  }

  @Test public void aFacebookTokenTheBackendRefusesIsReported() {
    PreLoginActivity app = Screens.openApp();
    // No registered Facebook user has this token, and the alert carries the backend's message.
    Session.setStubAccessToken("fb-token-nobody-registered");
    click(app, R.id.login_button_facebook);

    assertEquals("Facebook did not accept this access token.", Screens.awaitAlertMessage());
    Screens.awaitIdle();
    assertFalse(TestApp.get(TokenStore.class).hasToken());
  }

  /** Picks Twitter and returns the WebView of the dialog that shows Twitter's authorise page. */
  private static WebView openTwitterPage(PreLoginActivity app) {
    click(app, R.id.login_button_twitter);
    // The dialog fragment is added asynchronously.
    TestApp.await("Twitter dialog", () ->
        app.getSupportFragmentManager().findFragmentByTag("TAG_DIALOG_TWITTER_WEBVIEW") != null);
    TwitterLoginDialogFragment dialog = (TwitterLoginDialogFragment)
        app.getSupportFragmentManager().findFragmentByTag("TAG_DIALOG_TWITTER_WEBVIEW");
    // Lets the dialog build its view before the WebView is looked up.
    Screens.idle();
    return findWebView(dialog.getDialog().getWindow().getDecorView());
  }

  /** What the WebView does when the page sends it on to the URL. */
  private static void redirect(WebView page, String url) {
    // The URL is handed straight to the client's hook, and its return value is ignored.
    Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
    Screens.idle();
  }

  /**
   * Depth-first search that returns the first WebView in child order, or null if there is none.
   */
  private static WebView findWebView(View view) {
    if (view instanceof WebView) {
      return (WebView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        WebView found = findWebView(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
