/*
 * Drives the backend's social sign-in endpoints over HTTP the way a user's own device would, so
 * tests can get users linked to Facebook or Twitter without going through the app's screens.
 * linkFacebook registers a Facebook identity on the test servers and then posts its token to the
 * Facebook auth endpoint. twitterUser runs the three-step OAuth exchange in twitterAccess, posts
 * the resulting pair to the Twitter auth endpoint, finds the created user by Twitter uid and
 * admits them. Every request goes through Rest.text without an Authorization header.
 */
package com.welteria.android.friends;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.welteria.android.TestApp;
import com.welteria.android.login.Rest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.StoredUser;

/** Users who signed up with Facebook or Twitter, as their own devices call the backend. */
final class Social {
  private Social() {
  }

  /** Links the Facebook account fbUid to the user, who signs in with Facebook once. */
  static void linkFacebook(StoredUser user, String fbUid) {
    // The access token is built from the uid, so the body posted on the next line must build
    // exactly the same string.
    TestApp.servers().addFacebookUser("token-" + fbUid, fbUid, user.firstName(), user.lastName(), user.email());
    post("/users/social/facebook/auth/", "{\"access_token\": \"token-" + fbUid + "\"}");
  }

  /** {token, secret}: the Twitter access a sign-in through Twitter's authorise page gives. */
  static String[] twitterAccess(String screenName) {
    // Comes first so that the authorise page fetched below acts for this screen name.
    TestApp.servers().authorizeTwitterAs(screenName);
    // Step one: the backend answers with a query-string body, and find takes the first
    // oauth_token= value as the request token.
    String requestToken = find("oauth_token=(\\w+)", get("/users/social/twitter/access_token/"));
    // Step two: loading the authorise page with the request token gives the verifier a browser
    // redirect would carry.
    String verifier = find("oauth_verifier=(\\w+)", get("/twitter/oauth/authorize?oauth_token=" + requestToken));
    String access = post("/twitter/oauth/access_token?oauth_token=" + requestToken + "&oauth_verifier=" + verifier, "");
    // The oauth_token= pattern cannot match inside oauth_token_secret=, because an underscore
    // follows oauth_token there, not '='.
    return new String[] {find("oauth_token=([\\w-]+)", access), find("oauth_token_secret=(\\w+)", access)};
  }

  /** The admitted backend user of one who signed up with this Twitter account. */
  static StoredUser twitterUser(String screenName) {
    // The returned uid is the only link to the backend user that the sign-in creates, and it is
    // used to find that user below.
    long uid = TestApp.servers().addTwitterUser(screenName, null);
    String[] access = twitterAccess(screenName);
    post("/users/social/twitter/auth/", "{\"oauth_token\": \"" + access[0] + "\", \"oauth_token_secret\": \"" + access[1] + "\"}");
    // Long.valueOf(uid).equals(...) makes users with a null twitterUid compare false instead of
    // throwing; get() throws NoSuchElementException if the auth post created no matching user.
    StoredUser user = TestApp.servers().users().stream().filter(u -> Long.valueOf(uid).equals(u.twitterUid())).findFirst().get();
    TestApp.servers().admit(user.id());
    return TestApp.servers().user(user.id());
  }

  /**
   * Returns group 1 of the first match; when nothing matches, group(1) throws
   * IllegalStateException, so a missing parameter fails the test at this point.
   */
  static String find(String regex, String text) {
    Matcher matcher = Pattern.compile(regex).matcher(text);
    matcher.find();
    return matcher.group(1);
  }

  static String get(String path) {
    return Rest.text(null, new Request.Builder().url(TestApp.servers().baseUrl() + path));
  }

  private static String post(String path, String json) {
    return Rest.text(null, new Request.Builder().url(TestApp.servers().baseUrl() + path)
        .post(RequestBody.create(MediaType.parse("application/json"), json)));
  }
}
