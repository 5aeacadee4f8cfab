/*
 * Stand-in for the app's backend REST server (shared/backend-api.md) where it talks to Twitter, and
 * for Twitter itself (server_twitter_url = <base>/twitter). The backend's request-token call
 * (GET /users/social/twitter/access_token/), sign-in with a Twitter access token, or linking it
 * to the signed-in user (POST /users/social/twitter/auth/) and the friends/list.json proxy; Twitter's authorize page
 * (GET /twitter/oauth/authorize: a plain HTML page redirecting to the app's welteria:// callback
 * for the Twitter user a test chose, or letting the person at the browser choose) and the
 * access-token exchange (POST /twitter/oauth/access_token, answered form-encoded like Twitter).
 * OAuth signatures are not checked (the app signs with a blank consumer key and secret).
 */
package stubs.backend;

import stubs.backend.Http.ApiError;
import stubs.backend.Http.FieldErrors;
import stubs.backend.Http.Request;
import stubs.backend.Http.Response;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TwitterRoutes {

    private static final String DEFAULT_CALLBACK = "welteria://com.welteria.android/";
    private static final Pattern OAUTH_PARAM = Pattern.compile("(oauth_[a-z_]+)=\"([^\"]*)\"");

    private final Store store;
    private final Routes routes;

    TwitterRoutes(Store store, Routes routes) {
        this.store = store;
        this.routes = routes;
    }

    void register(Http.Router router) {
        router.add("GET", "/users/social/twitter/access_token/?", false, this::requestToken);
        router.add("POST", "/users/social/twitter/auth/?", false, this::signIn);
        router.add("GET", "/users/social/twitter/friends/list\\.json", false, this::friends);
        router.add("GET", "/twitter/oauth/authorize/?", false, this::authorizePage);
        router.add("POST", "/twitter/oauth/access_token/?", false, this::accessToken);
    }

    /** The backend gets a request token "from Twitter" for the app's callback. */
    private Response requestToken(Request r) {
        String callback = r.query("oauth_callback");
        Store.TwitterToken token = new Store.TwitterToken(store.randomHex(16), store.randomHex(20),
                callback == null || callback.isBlank() ? DEFAULT_CALLBACK : callback);
        store.twitterRequestTokens.put(token.token, token);
        String body = "oauth_token=" + token.token + "&oauth_token_secret=" + token.secret
                + "&oauth_callback_confirmed=true";
        return routes.ok(r, 200, new Json.TwitterRequestToken(body));
    }

    /**
     * Twitter's authorize page. With a Twitter user chosen (by a test, or by ?screen_name= from
     * this page's own form) it authorises the request token for that user and redirects to the
     * callback with oauth_token and oauth_verifier; otherwise it shows the choice.
     */
    private Response authorizePage(Request r) {
        String requestToken = r.query("oauth_token");
        Store.TwitterToken token = requestToken == null ? null : store.twitterRequestTokens.get(requestToken);
        if (token == null) {
            return page(400, "Twitter / Error", "<p>This page is no longer valid: the request token is unknown or was already used.</p>");
        }
        String screenName = r.query("screen_name");
        Store.TwitterAccount account = null;
        if (screenName != null && !screenName.isBlank()) {
            // Any screen name typed or passed here is authorised at once, with no password. An
            // unknown name is registered as a new Twitter account on the spot, while Twitter's own
            // page asks that account to sign in and never creates accounts.
            account = store.twitterAccount(screenName.trim(), screenName.trim());
        } else if (store.twitterAuthorizingScreenName != null) {
            account = store.findTwitterAccount(store.twitterAuthorizingScreenName);
        }
        if (account == null) {
            StringBuilder choices = new StringBuilder("<p>Authorize Welteria to use your account?</p><ul>");
            for (Store.TwitterAccount known : store.twitterAccounts.values()) {
                String href = "authorize?oauth_token=" + Http.encode(token.token) + "&screen_name=" + Http.encode(known.screenName);
                choices.append("<li><a href=\"").append(Http.html(href)).append("\">Sign in as @")
                        .append(Http.html(known.screenName)).append("</a></li>");
            }
            choices.append("</ul><form method=\"get\" action=\"authorize\">")
                    .append("<input type=\"hidden\" name=\"oauth_token\" value=\"").append(Http.html(token.token)).append("\">")
                    .append("<label>Screen name <input name=\"screen_name\"></label> <button type=\"submit\">Authorize app</button></form>");
            return page(200, "Twitter / Authorize an application", choices.toString());
        }
        token.uid = account.uid;
        token.verifier = store.randomHex(12);
        String callback = token.callback + (token.callback.contains("?") ? "&" : "?")
                + "oauth_token=" + Http.encode(token.token) + "&oauth_verifier=" + Http.encode(token.verifier);
        String link = Http.html(callback);
        return page(200, "Twitter / Redirecting you back to the application",
                "<p>@" + Http.html(account.screenName) + " authorized Welteria.</p>"
                        + "<p><a id=\"callback\" href=\"" + link + "\">Continue to Welteria</a></p>"
                        + "<script>window.location.replace(document.getElementById('callback').href);</script>",
                "<meta http-equiv=\"refresh\" content=\"0; url=" + link + "\">");
    }

    /** Twitter's POST oauth/access_token: the authorised request token + verifier -> access token. */
    private Response accessToken(Request r) {
        Map<String, String> params = oauthParams(r);
        Store.TwitterToken request = store.twitterRequestTokens.get(params.getOrDefault("oauth_token", ""));
        if (request == null || request.uid == null) {
            return Response.text(401, "text/plain; charset=utf-8", "Invalid request token.");
        }
        if (!request.verifier.equals(params.get("oauth_verifier"))) {
            return Response.text(401, "text/plain; charset=utf-8",
                    "Error processing your OAuth request: Invalid oauth_verifier parameter");
        }
        store.twitterRequestTokens.remove(request.token);
        Store.TwitterAccount account = store.twitterAccounts.get(request.uid);
        Store.TwitterToken access = new Store.TwitterToken(account.uid + "-" + store.randomHex(16), store.randomHex(20), null);
        access.uid = account.uid;
        store.twitterAccessTokens.put(access.token, access);
        return Response.text(200, "application/x-www-form-urlencoded; charset=utf-8",
                "oauth_token=" + Http.encode(access.token) + "&oauth_token_secret=" + Http.encode(access.secret)
                        + "&user_id=" + account.uid + "&screen_name=" + Http.encode(account.screenName));
    }

    /**
     * Sign-in with the user's Twitter access token: the same user again, the signed-in user (whose
     * token the request carries) with Twitter linked, or a new one.
     */
    private Response signIn(Request r) {
        String token = r.string("oauth_token");
        String secret = r.string("oauth_token_secret");
        FieldErrors errors = new FieldErrors();
        if (token == null || token.isBlank()) {
            errors.add("oauth_token", AccountRoutes.REQUIRED);
        }
        if (secret == null || secret.isBlank()) {
            errors.add("oauth_token_secret", AccountRoutes.REQUIRED);
        }
        errors.throwIfAny();
        Store.TwitterToken access = store.twitterAccessTokens.get(token);
        if (access == null || !access.secret.equals(secret)) {
            throw ApiError.nonField("Twitter did not accept these credentials.");
        }
        Store.TwitterAccount account = store.twitterAccounts.get(access.uid);
        Store.User user = store.findUser(u -> Long.valueOf(account.uid).equals(u.twitterUid));
        if (user == null) {
            user = r.user;   // a signed-in user gets Twitter linked
        }
        boolean created = user == null;
        if (created) {
            String[] names = account.name.trim().split("\\s+", 2);
            user = store.createUser(null, store.freeNickname(account.screenName), null,
                    names[0], names.length > 1 ? names[1] : "", false);
        }
        user.twitterUid = account.uid;
        return routes.profile(user, created ? 201 : 200);
    }

    /** Proxy of Twitter's friends/list.json for the token's user (or ?screen_name=), by cursor. */
    private Response friends(Request r) {
        Store.TwitterToken access = store.twitterAccessTokens.get(r.query.getOrDefault("oauth_token", ""));
        if (access == null || !access.secret.equals(r.query("oauth_token_secret"))) {
            return Response.json(401, new Json.TwitterErrors(List.of(new Json.TwitterError(89, "Invalid or expired token."))));
        }
        Store.TwitterAccount account = store.twitterAccounts.get(access.uid);
        String screenName = r.query("screen_name");
        if (screenName != null && !screenName.isBlank()) {
            account = store.findTwitterAccount(screenName);
            if (account == null) {
                return Response.json(404, new Json.TwitterErrors(List.of(new Json.TwitterError(34, "Sorry, that page does not exist."))));
            }
        }
        long cursor = longParam(r, "cursor", -1);
        int count = (int) Math.max(1, Math.min(200, longParam(r, "count", 20)));
        List<Long> friends = account.friends;
        // Cursors here are plain offsets into the friends list, unlike Twitter's opaque cursor
        // values. Only -1 (start at the top) and 0 (nothing more) mean the same as on Twitter. For
        // example, with 45 friends and count 20: cursor -1 gives 0..20 with next 20; cursor 20
        // gives 20..40 with next 40 and previous -20; cursor -20 goes back to 0..20.
        int from = cursor == -1 ? 0 : cursor >= 0 ? (int) Math.min(cursor, friends.size()) : (int) Math.max(0, -cursor - count);
        int to = Math.min(friends.size(), from + count);
        List<Json.TwitterFriend> users = friends.subList(from, to).stream().map(store.twitterAccounts::get)
                .map(a -> new Json.TwitterFriend(a.uid, Long.toString(a.uid), a.name, a.screenName)).toList();
        long next = to < friends.size() ? to : 0;
        long previous = from > 0 ? -from : 0;
        return Response.json(200, new Json.TwitterFriends(users, previous, Long.toString(previous), next, Long.toString(next)));
    }

    // ---- helpers ----

    /** OAuth parameters from the query, a form body, or the "Authorization: OAuth ..." header. */
    private static Map<String, String> oauthParams(Request r) {
        Map<String, String> params = new HashMap<>();
        if (r.authorization != null && r.authorization.startsWith("OAuth ")) {
            Matcher m = OAUTH_PARAM.matcher(r.authorization);
            while (m.find()) {
                params.put(m.group(1), Http.decodePath(m.group(2)));
            }
        }
        if (r.contentType != null && r.contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(Http.parseQuery(new String(r.body, StandardCharsets.UTF_8)));
        }
        params.putAll(r.query);
        return params;
    }

    private static long longParam(Request r, String name, long fallback) {
        try {
            return r.query(name) == null ? fallback : Long.parseLong(r.query(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Response page(int status, String title, String body, String... head) {
        return Response.text(status, "text/html; charset=utf-8", "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<title>" + Http.html(title) + "</title>" + String.join("", head) + "</head>\n<body>"
                + body + "</body></html>\n");
    }
}
