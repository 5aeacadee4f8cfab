/*
 * Stand-in for the app's backend REST server (shared/backend-api.md, the app's server_api_url),
 * its S3 upload endpoint and media host, and the Twitter endpoints the app calls
 * (server_twitter_url = <base>/twitter). Everything lives in memory and is computed from what
 * the requests sent. Started in-process by tests (BackendServer.start(0)) or by
 * stubs.StubServers on port 18080. The hooks below are for a test's own calls (and for the XMPP
 * stand-in that shares these users); the app never reaches them.
 */
package stubs.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** The domain of the jids this server issues ("<user id>@localhost"). */
    public static final String XMPP_DOMAIN = Store.XMPP_DOMAIN;

    private final Store store = new Store();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "backend-stub");
        thread.setDaemon(true);
        return thread;
    });

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store.baseUrl = "http://localhost:" + http.getAddress().getPort();
        http.createContext("/", new Routes(store).router());
        http.setExecutor(executor);
        http.start();
    }

    /** Starts listening on localhost:port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException("Backend stand-in could not listen on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://localhost:port, the app's server_api_url. */
    public String baseUrl() {
        return store.baseUrl;
    }

    /** http://localhost:port/twitter, the app's server_twitter_url. */
    public String twitterUrl() {
        return store.baseUrl + "/twitter";
    }

    // ---- users ----

    /** A user who signed up with e-mail and password and was admitted (not in the queue). */
    public StoredUser createUser(String email, String nickname, String password, String firstName, String lastName) {
        synchronized (store) {
            if (store.userByEmail(email) != null || store.userByNickname(nickname) != null) {
                throw new IllegalArgumentException("E-mail or nickname already taken: " + email + ", " + nickname);
            }
            return StoredUser.of(store, store.createUser(email, nickname, password, firstName, lastName, true));
        }
    }

    /** A fresh single-use invitation code; redeeming it (PATCH /me/ signup_token) admits a user. */
    public String newInvitationCode() {
        synchronized (store) {
            return store.newInvitationCode();
        }
    }

    /** Takes the user out of the signup queue. */
    public void admit(long userId) {
        synchronized (store) {
            store.admit(requireUser(userId));
        }
    }

    /** Puts the user at the end of the signup queue (no-op if already waiting). */
    public void enqueue(long userId) {
        synchronized (store) {
            store.enqueue(requireUser(userId));
        }
    }

    public List<StoredUser> users() {
        synchronized (store) {
            return store.users.values().stream().map(u -> StoredUser.of(store, u)).toList();
        }
    }

    /** The user with this id, or null. */
    public StoredUser user(long id) {
        synchronized (store) {
            Store.User user = store.users.get(id);
            return user == null ? null : StoredUser.of(store, user);
        }
    }

    /** The user with this e-mail or nickname (any case), or null. */
    public StoredUser userByLogin(String emailOrNickname) {
        synchronized (store) {
            Store.User user = store.userByLogin(emailOrNickname);
            return user == null ? null : StoredUser.of(store, user);
        }
    }

    /** The user with this jid (a resource part is ignored), or null. For the XMPP stand-in. */
    public StoredUser userByJid(String jid) {
        synchronized (store) {
            Store.User user = store.userByJid(jid);
            return user == null ? null : StoredUser.of(store, user);
        }
    }

    /** Whether this is the xmpp_password issued to the jid's user. For the XMPP stand-in. */
    public boolean checkXmppPassword(String jid, String password) {
        synchronized (store) {
            Store.User user = store.userByJid(jid);
            return user != null && user.xmppPassword.equals(password);
        }
    }

    // ---- store ----

    /** Makes the store's (stand-in) verification accept this purchase token from now on. */
    public void markPurchasePaid(String purchaseToken) {
        synchronized (store) {
            store.paidPurchaseTokens.add(purchaseToken);
        }
    }

    /** The SKUs GET /store/item/ offers. */
    public List<String> storeItemIds() {
        return Store.STORE_ITEMS.keySet().stream().sorted().toList();
    }

    // ---- Facebook and Twitter ----

    /** Makes Facebook (as the backend asks it) accept this access token for that Facebook user. */
    public void addFacebookUser(String accessToken, String fbUid, String firstName, String lastName, String email) {
        synchronized (store) {
            store.facebookTokens.put(accessToken, new Store.FacebookAccount(fbUid, firstName, lastName, email));
        }
    }

    /** Registers a Twitter user (or finds it by screen name) and returns its numeric Twitter uid. */
    public long addTwitterUser(String screenName, String name) {
        synchronized (store) {
            return store.twitterAccount(screenName, name).uid;
        }
    }

    /** screenName follows friendScreenName (both registered if new), as friends/list.json lists. */
    public void addTwitterFriend(String screenName, String friendScreenName) {
        synchronized (store) {
            Store.TwitterAccount account = store.twitterAccount(screenName, null);
            long friend = store.twitterAccount(friendScreenName, null).uid;
            if (!account.friends.contains(friend)) {
                account.friends.add(friend);
            }
        }
    }

    /**
     * The Twitter user the authorize page signs in as, straight away (registered if new); null
     * makes the page ask instead.
     */
    public void authorizeTwitterAs(String screenName) {
        synchronized (store) {
            if (screenName != null) {
                store.twitterAccount(screenName, null);
            }
            store.twitterAuthorizingScreenName = screenName;
        }
    }

    // ---- artworks ----

    public List<StoredArtwork> artworks() {
        synchronized (store) {
            return store.artworks.values().stream().map(a -> StoredArtwork.of(store, a)).toList();
        }
    }

    /** The artwork with this id, or null. */
    public StoredArtwork artwork(long id) {
        synchronized (store) {
            Store.Artwork artwork = store.artworks.get(id);
            return artwork == null ? null : StoredArtwork.of(store, artwork);
        }
    }

    /** The PNG bytes served at the artwork's url, or null before one was attached. */
    public byte[] artworkImage(long id) {
        synchronized (store) {
            Store.Artwork artwork = store.artworks.get(id);
            return artwork == null || artwork.mediaKey == null ? null : store.media.get(artwork.mediaKey).clone();
        }
    }

    /** Items per page of the paged lists (20 unless a test wants paging sooner). */
    public void setPageSize(int pageSize) {
        if (pageSize < 1) {
            throw new IllegalArgumentException("page size must be at least 1");
        }
        synchronized (store) {
            store.pageSize = pageSize;
        }
    }

    private Store.User requireUser(long userId) {
        Store.User user = store.users.get(userId);
        if (user == null) {
            throw new IllegalArgumentException("No user " + userId);
        }
        return user;
    }
}
