/*
 * Stand-in for the app's backend REST server (shared/backend-api.md): its database, kept in
 * memory. Users (tokens, jid and XMPP password, the signup queue, invitation codes, linked
 * Facebook/Twitter accounts, subscriptions), artworks (likes, flags, forks, per-user list
 * revisions), uploaded PNGs, and the Twitter accounts the Twitter stand-in knows.
 * Not thread-safe by itself: callers hold the store's monitor (synchronized (store)).
 */
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Store {

    static final String XMPP_DOMAIN = "localhost";

    /** The store's catalogue: Google Play SKU -> days of subscription it buys. */
    static final Map<String, Integer> STORE_ITEMS = Map.of(
            "welteria_subscription_1_month", 30,
            "welteria_subscription_12_months", 365);

    final SecureRandom random = new SecureRandom();
    String baseUrl = "http://localhost";
    int pageSize = 20;

    private long nextUserId = 1;
    private long nextArtworkId = 1;
    private long nextTwitterUid = 100_001;

    final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    /** User ids waiting for admission, first come first served. */
    final List<Long> signupQueue = new ArrayList<>();
    /** Invitation code -> user id that redeemed it (null while unused). */
    final Map<String, Long> invitationCodes = new LinkedHashMap<>();

    final Map<Long, Artwork> artworks = new LinkedHashMap<>();
    /** Uploaded files by their storage key (the path under /media/). */
    final Map<String, byte[]> media = new HashMap<>();
    /** Upload policy (handed out by /uploadmedia/) -> the key and artwork it allows. */
    final Map<String, UploadTicket> uploadTickets = new HashMap<>();

    final Set<String> paidPurchaseTokens = new LinkedHashSet<>();
    /** Purchase token -> user id it was registered for. */
    final Map<String, Long> registeredPurchases = new HashMap<>();

    final Map<String, FacebookAccount> facebookTokens = new HashMap<>();

    final Map<Long, TwitterAccount> twitterAccounts = new LinkedHashMap<>();
    final Map<String, TwitterToken> twitterRequestTokens = new HashMap<>();
    final Map<String, TwitterToken> twitterAccessTokens = new HashMap<>();
    String twitterAuthorizingScreenName;

    // ---- model ----

    static final class User {
        final long id;
        final String token;
        final String xmppPassword;
        final Date joined = new Date();
        String email;
        String nickname;
        String passwordSalt;
        String passwordHash;
        String firstName = "";
        String lastName = "";
        String dateOfBirth;
        String deviceId;
        String fbUid;
        Long twitterUid;
        Long avatarId;
        String avatarUrl;
        Date subscriptionExpires;
        long ownRevision;
        long likedRevision;
        long flaggedRevision;

        User(long id, String token, String xmppPassword) {
            this.id = id;
            this.token = token;
            this.xmppPassword = xmppPassword;
        }

        String jid() {
            return id + "@" + XMPP_DOMAIN;
        }

        Json.Avatar avatar() {
            return avatarId == null ? null : new Json.Avatar(avatarId, avatarUrl);
        }
    }

    static final class Artwork {
        final long id;
        final long authorId;
        final Date createdAt = new Date();
        Long forkOffId;
        Long originalAuthorId;
        String title = "";
        List<String> tags = new ArrayList<>();
        int width;
        int height;
        boolean isPrivate;
        /** Storage key of the current image; null until a PNG was uploaded and attached. */
        String mediaKey;
        final Set<Long> likedBy = new LinkedHashSet<>();
        final Set<Long> flaggedBy = new LinkedHashSet<>();

        Artwork(long id, long authorId) {
            this.id = id;
            this.authorId = authorId;
        }

        boolean complete() {
            return mediaKey != null;
        }
    }

    record UploadTicket(long artworkId, String key) {}

    record FacebookAccount(String uid, String firstName, String lastName, String email) {}

    static final class TwitterAccount {
        final long uid;
        final String screenName;
        final String name;
        /** Uids this account follows (Twitter's "friends"), in the order added. */
        final List<Long> friends = new ArrayList<>();

        TwitterAccount(long uid, String screenName, String name) {
            this.uid = uid;
            this.screenName = screenName;
            this.name = name;
        }
    }

    /** A request token (before authorisation) or an access token (after the exchange). */
    static final class TwitterToken {
        final String token;
        final String secret;
        final String callback;
        Long uid;
        String verifier;

        TwitterToken(String token, String secret, String callback) {
            this.token = token;
            this.secret = secret;
            this.callback = callback;
        }
    }

    // ---- users ----

    User userByToken(String token) {
        return usersByToken.get(token);
    }

    User userByLogin(String login) {
        String key = login.trim().toLowerCase(Locale.ROOT);
        return findUser(u -> key.equals(lower(u.email)) || key.equals(lower(u.nickname)));
    }

    User userByEmail(String email) {
        String key = email.trim().toLowerCase(Locale.ROOT);
        return findUser(u -> key.equals(lower(u.email)));
    }

    User userByNickname(String nickname) {
        String key = nickname.trim().toLowerCase(Locale.ROOT);
        return findUser(u -> key.equals(lower(u.nickname)));
    }

    User userByJid(String jid) {
        if (jid == null) {
            return null;
        }
        String bare = jid.contains("/") ? jid.substring(0, jid.indexOf('/')) : jid;
        return findUser(u -> u.jid().equalsIgnoreCase(bare));
    }

    User findUser(Predicate<User> predicate) {
        return users.values().stream().filter(predicate).findFirst().orElse(null);
    }

    /** A new user: fresh token, jid and XMPP password; waits in the signup queue unless admitted. */
    User createUser(String email, String nickname, String password, String firstName, String lastName,
                    boolean admitted) {
        User user = new User(nextUserId++, randomHex(20), randomHex(8));
        user.email = email == null ? null : email.trim().toLowerCase(Locale.ROOT);
        user.nickname = nickname.trim();
        user.firstName = firstName == null ? "" : firstName.trim();
        user.lastName = lastName == null ? "" : lastName.trim();
        if (password != null) {
            setPassword(user, password);
        }
        users.put(user.id, user);
        usersByToken.put(user.token, user);
        if (!admitted) {
            signupQueue.add(user.id);
        }
        return user;
    }

    void setPassword(User user, String password) {
        user.passwordSalt = randomHex(8);
        user.passwordHash = sha256(user.passwordSalt + ":" + password);
    }

    boolean checkPassword(User user, String password) {
        return user.passwordHash != null && password != null
                && user.passwordHash.equals(sha256(user.passwordSalt + ":" + password));
    }

    /** The nickname itself if free, else the nickname with the lowest free number appended. */
    String freeNickname(String wanted) {
        String base = wanted.replaceAll("[^A-Za-z0-9_.-]", "");
        if (base.length() < 3) {
            base = "user" + base;
        }
        base = base.substring(0, Math.min(base.length(), 26));
        String nickname = base;
        for (int n = 2; userByNickname(nickname) != null; n++) {
            nickname = base + n;
        }
        return nickname;
    }

    Json.SignupQueue queueOf(User user) {
        int index = signupQueue.indexOf(user.id);
        return index < 0 ? null : new Json.SignupQueue(signupQueue.size(), index + 1);
    }

    void admit(User user) {
        signupQueue.remove(user.id);
    }

    void enqueue(User user) {
        if (!signupQueue.contains(user.id)) {
            signupQueue.add(user.id);
        }
    }

    String newInvitationCode() {
        String code;
        do {
            code = randomCode(8);
        } while (invitationCodes.containsKey(code));
        invitationCodes.put(code, null);
        return code;
    }

    // ---- Twitter ----

    TwitterAccount findTwitterAccount(String screenName) {
        String wanted = screenName.startsWith("@") ? screenName.substring(1) : screenName;
        return twitterAccounts.values().stream()
                .filter(a -> a.screenName.equalsIgnoreCase(wanted)).findFirst().orElse(null);
    }

    /** The Twitter account with this screen name, registered first if Twitter doesn't know it yet. */
    TwitterAccount twitterAccount(String screenName, String name) {
        TwitterAccount account = findTwitterAccount(screenName);
        if (account == null) {
            String clean = screenName.startsWith("@") ? screenName.substring(1) : screenName;
            account = new TwitterAccount(nextTwitterUid++, clean, name == null || name.isBlank() ? clean : name);
            twitterAccounts.put(account.uid, account);
        }
        return account;
    }

    // ---- artworks ----

    Artwork createArtwork(User author) {
        Artwork artwork = new Artwork(nextArtworkId++, author.id);
        artworks.put(artwork.id, artwork);
        author.ownRevision++;
        return artwork;
    }

    /** What the viewer may open: their own artworks, and everybody's finished public ones. */
    boolean visible(Artwork artwork, User viewer) {
        return viewer != null && artwork.authorId == viewer.id || !artwork.isPrivate && artwork.complete();
    }

    /** What feeds list to the viewer: finished public artworks, minus those the viewer flagged. */
    boolean listed(Artwork artwork, User viewer) {
        return !artwork.isPrivate && artwork.complete()
                && (viewer == null || !artwork.flaggedBy.contains(viewer.id));
    }

    List<Artwork> artworks(Predicate<Artwork> filter, Comparator<Artwork> order) {
        return artworks.values().stream().filter(filter).sorted(order).toList();
    }

    static final Comparator<Artwork> NEWEST_FIRST = Comparator.comparingLong((Artwork a) -> a.id).reversed();

    int forksOf(Artwork artwork) {
        return (int) artworks.values().stream().filter(a -> Long.valueOf(artwork.id).equals(a.forkOffId)).count();
    }

    /** A change that other users' liked/flagged lists show (deleted, hidden, new picture). */
    void touchListsContaining(Artwork artwork) {
        artwork.likedBy.forEach(id -> users.get(id).likedRevision++);
        artwork.flaggedBy.forEach(id -> users.get(id).flaggedRevision++);
    }

    String mediaUrl(String key) {
        return key == null ? "" : baseUrl + "/media/" + key;
    }

    // ---- views ----

    Json.ProfileView profile(User user) {
        return new Json.ProfileView(user.id, user.token, user.jid(), user.xmppPassword, user.nickname,
                user.firstName, user.lastName, user.email, user.dateOfBirth, user.avatar(),
                user.subscriptionExpires, true, md5(user.email), user.fbUid, md5(user.fbUid));
    }

    Json.UserView userView(User user) {
        return new Json.UserView(user.id, user.jid(), user.nickname, user.avatar(), md5(user.email),
                // tw_uid_matcher: the MD5 of the Twitter name, the one thing the app's friend list
                // (friends/list.json: name, screen_name) gives it to hash for a Twitter friend
                md5(user.fbUid), md5(user.twitterUid == null ? null : twitterAccounts.get(user.twitterUid).name),
                user.firstName, user.lastName);
    }

    Json.AuthorView author(Long userId) {
        User user = userId == null ? null : users.get(userId);
        return user == null ? null : new Json.AuthorView(user.id, user.jid(), user.nickname, user.avatar());
    }

    Json.ArtworkView artworkView(Artwork a) {
        Artwork original = a.forkOffId == null ? null : artworks.get(a.forkOffId);
        Json.ForkView fork = a.forkOffId == null ? null
                : new Json.ForkView(a.forkOffId, original == null ? "" : mediaUrl(original.mediaKey));
        return new Json.ArtworkView(a.id, mediaUrl(a.mediaKey), a.title, String.join(",", a.tags),
                a.width, a.height, a.isPrivate, a.likedBy.size(), a.flaggedBy.size(), forksOf(a), 0,
                fork, author(a.authorId), author(a.originalAuthorId), a.createdAt);
    }

    Json.Revisions revisions(User user) {
        return new Json.Revisions(user.ownRevision, user.likedRevision, user.flaggedRevision);
    }

    // ---- helpers ----

    String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        return HexFormat.of().formatHex(data);
    }

    String randomCode(int length) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return code.toString();
    }

    /** Lowercase hex MD5 of the text, as the app hashes its contacts; null for null. */
    static String md5(String text) {
        return text == null ? null : digest("MD5", text);
    }

    static String sha256(String text) {
        return digest("SHA-256", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            return HexFormat.of().formatHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String lower(String text) {
        return text == null ? null : text.toLowerCase(Locale.ROOT);
    }
}
