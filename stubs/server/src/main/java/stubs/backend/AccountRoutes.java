/*
 * Stand-in for the app's backend REST server (shared/backend-api.md): the account endpoints.
 * Sign-up, login, Facebook sign-in (tokens a test registered stand in for Facebook's check),
 * the profile (GET/PATCH /me/: device id, invitation code, names, nickname, birth date, avatar),
 * the store (items, receipts that only count once a test marked them paid), and finding users
 * (search by nickname, match by MD5 of e-mail / Facebook uid / Twitter name).
 */
package stubs.backend;

import stubs.backend.Http.ApiError;
import stubs.backend.Http.FieldErrors;
import stubs.backend.Http.Request;
import stubs.backend.Http.Response;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class AccountRoutes {

    static final String REQUIRED = "This field is required.";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern NICKNAME = Pattern.compile("[A-Za-z0-9_.-]{3,30}");
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final Store store;
    private final Routes routes;

    AccountRoutes(Store store, Routes routes) {
        this.store = store;
        this.routes = routes;
    }

    void register(Http.Router router) {
        router.add("POST", "/users/login/?", false, this::login);
        router.add("POST", "/users/signup/?", false, this::signUp);
        router.add("POST", "/users/social/facebook/auth/?", false, this::facebookAuth);
        router.add("GET", "/me/?", true, r -> routes.profile(r.user, 200));
        router.add("PATCH", "/me/?", true, this::updateMe);
        router.add("GET", "/store/item/?", true, this::storeItems);
        router.add("POST", "/store/android/receipt/?", true, this::registerPurchase);
        router.add("GET", "/users/search/?", true, this::searchUsers);
        router.add("POST", "/users/match/?", true, this::matchUsers);
    }

    private Response login(Request r) {
        String login = r.firstString("email", "login", "nickname", "username");
        String password = r.string("password");
        FieldErrors errors = new FieldErrors();
        if (login == null) {
            errors.add("email", REQUIRED);
        }
        if (password == null || password.isEmpty()) {
            errors.add("password", REQUIRED);
        }
        errors.throwIfAny();
        Store.User user = store.userByLogin(login);
        if (user == null) {
            throw FieldErrors.single("email", "No account with this e-mail or nickname.");
        }
        if (!store.checkPassword(user, password)) {
            throw FieldErrors.single("password", user.passwordHash == null
                    ? "This account signs in with Facebook or Twitter." : "Wrong password.");
        }
        return routes.profile(user, 200);
    }

    private Response signUp(Request r) {
        String email = r.string("email");
        String nickname = r.string("nickname");
        String password = r.string("password");
        String firstName = r.string("first_name");
        String lastName = r.string("last_name");
        FieldErrors errors = new FieldErrors();
        checkEmail(errors, email, null);
        checkNickname(errors, nickname, null);
        if (password == null || password.isEmpty()) {
            errors.add("password", REQUIRED);
        } else if (password.length() < 5) {
            errors.add("password", "Ensure this field has at least 5 characters.");
        }
        checkName(errors, "first_name", firstName);
        checkName(errors, "last_name", lastName);
        errors.throwIfAny();
        Store.User user = store.createUser(email, nickname, password, firstName, lastName, false);
        return routes.profile(user, 201);
    }

    private Response facebookAuth(Request r) {
        String accessToken = r.string("access_token");
        if (accessToken == null || accessToken.isBlank()) {
            throw FieldErrors.single("access_token", REQUIRED);
        }
        Store.FacebookAccount account = store.facebookTokens.get(accessToken);
        if (account == null) {
            throw ApiError.nonField("Facebook did not accept this access token.");
        }
        Store.User user = store.findUser(u -> account.uid().equals(u.fbUid));
        if (user == null && account.email() != null) {
            user = store.userByEmail(account.email());   // an e-mail account gets Facebook linked
        }
        boolean created = user == null;
        if (created) {
            user = store.createUser(account.email(), store.freeNickname(account.firstName() + account.lastName()),
                    null, account.firstName(), account.lastName(), false);
        }
        user.fbUid = account.uid();
        return routes.profile(user, created ? 201 : 200);
    }

    private Response updateMe(Request r) {
        Store.User user = r.user;
        FieldErrors errors = new FieldErrors();
        String code = null;
        if (r.has("signup_token")) {
            code = r.string("signup_token");
            if (code == null || code.isBlank()) {
                errors.add("signup_token", REQUIRED);
            } else if (store.queueOf(user) != null) {
                code = code.trim().toUpperCase(Locale.ROOT);
                if (!store.invitationCodes.containsKey(code)) {
                    errors.add("signup_token", "Invalid invitation code.");
                } else if (store.invitationCodes.get(code) != null) {
                    errors.add("signup_token", "This invitation code has already been used.");
                }
            } else {
                code = null;   // already admitted: nothing to redeem
            }
        }
        if (r.has("nickname")) {
            checkNickname(errors, r.string("nickname"), user);
        }
        if (r.has("first_name")) {
            checkName(errors, "first_name", r.string("first_name"));
        }
        if (r.has("last_name")) {
            checkName(errors, "last_name", r.string("last_name"));
        }
        String dateOfBirth = r.string("date_of_birth");
        if (dateOfBirth != null) {
            try {
                if (LocalDate.parse(dateOfBirth).isAfter(LocalDate.now())) {
                    errors.add("date_of_birth", "Date of birth can't be in the future.");
                }
            } catch (DateTimeParseException e) {
                errors.add("date_of_birth", "Date has wrong format. Use one of these formats instead: YYYY-MM-DD.");
            }
        }
        Store.Artwork avatar = null;
        if (r.has("avatar_id")) {
            try {
                avatar = store.artworks.get(Long.parseLong(r.string("avatar_id")));
            } catch (NumberFormatException e) {
                errors.add("avatar_id", "A valid integer is required.");
            }
            if (!errors.has("avatar_id") && (avatar == null || !avatar.complete() || !store.visible(avatar, user))) {
                errors.add("avatar_id", "Invalid pk \"" + r.string("avatar_id") + "\" - object does not exist.");
            }
        }
        errors.throwIfAny();

        if (code != null) {
            store.invitationCodes.put(code, user.id);
            store.admit(user);
        }
        if (r.has("device_id")) {
            user.deviceId = r.string("device_id");
        }
        if (r.has("nickname")) {
            user.nickname = r.string("nickname").trim();
        }
        if (r.has("first_name")) {
            user.firstName = orEmpty(r.string("first_name"));
        }
        if (r.has("last_name")) {
            user.lastName = orEmpty(r.string("last_name"));
        }
        if (r.has("date_of_birth")) {
            user.dateOfBirth = dateOfBirth;
        }
        if (avatar != null) {
            user.avatarId = avatar.id;
            user.avatarUrl = store.mediaUrl(avatar.mediaKey);
        }
        return routes.profile(user, 200);
    }

    private Response storeItems(Request r) {
        List<Json.StoreItem> items = Store.STORE_ITEMS.keySet().stream().sorted()
                .map(Json.StoreItem::new).toList();
        return routes.ok(r, 200, items);
    }

    private Response registerPurchase(Request r) {
        String token = r.string("token");
        String productId = r.string("product_id");
        FieldErrors errors = new FieldErrors();
        if (token == null || token.isBlank()) {
            errors.add("token", REQUIRED);
        }
        if (productId == null || productId.isBlank()) {
            errors.add("product_id", REQUIRED);
        } else if (!Store.STORE_ITEMS.containsKey(productId)) {
            errors.add("product_id", "Unknown product \"" + productId + "\".");
        }
        errors.throwIfAny();
        Long owner = store.registeredPurchases.get(token);
        if (owner != null && owner != r.user.id) {
            throw ApiError.nonField("This purchase is registered to another account.");
        }
        if (owner == null) {
            if (!store.paidPurchaseTokens.contains(token)) {
                throw ApiError.nonField("The store has no payment for this purchase.");
            }
            long now = System.currentTimeMillis();
            Date expires = r.user.subscriptionExpires;
            long from = expires != null && expires.getTime() > now ? expires.getTime() : now;
            r.user.subscriptionExpires = new Date(from + Store.STORE_ITEMS.get(productId) * DAY_MILLIS);
            store.registeredPurchases.put(token, r.user.id);
        }
        return routes.ok(r, 200, new Json.PurchaseResult(store.profile(r.user)));
    }

    private Response searchUsers(Request r) {
        String query = r.query("query") == null ? "" : r.query("query").trim().toLowerCase(Locale.ROOT);
        List<Json.UserView> found = query.isEmpty() ? List.of() : store.users.values().stream()
                .filter(u -> u.id != r.user.id && u.nickname.toLowerCase(Locale.ROOT).contains(query))
                .sorted(Comparator.comparing((Store.User u) -> !u.nickname.toLowerCase(Locale.ROOT).startsWith(query))
                        .thenComparing(u -> u.nickname.toLowerCase(Locale.ROOT)))
                .map(store::userView).toList();
        return routes.page(r, found);
    }

    private Response matchUsers(Request r) {
        String matchers = r.string("matchers");
        Set<String> wanted = matchers == null ? Set.of() : Arrays.stream(matchers.split(","))
                .map(s -> s.trim().toLowerCase(Locale.ROOT)).filter(s -> !s.isEmpty())
                .collect(Collectors.toSet());
        List<Json.UserView> found = store.users.values().stream()
                .filter(u -> u.id != r.user.id)
                .map(store::userView)
                .filter(v -> wanted.contains(v.emailMatcher()) || wanted.contains(v.fbUidMatcher())
                        || wanted.contains(v.twUidMatcher()))
                .toList();
        return Response.json(200, new Json.PagedEnvelope(found, new Json.Paged(null), routes.meta(r.user), null));
    }

    // ---- validation ----

    private void checkEmail(FieldErrors errors, String email, Store.User self) {
        if (email == null || email.isBlank()) {
            errors.add("email", REQUIRED);
        } else if (!EMAIL.matcher(email.trim()).matches() || email.length() > 254) {
            errors.add("email", "Enter a valid email address.");
        } else {
            Store.User other = store.userByEmail(email);
            if (other != null && other != self) {
                errors.add("email", "A user with this e-mail already exists.");
            }
        }
    }

    private void checkNickname(FieldErrors errors, String nickname, Store.User self) {
        if (nickname == null || nickname.isBlank()) {
            errors.add("nickname", REQUIRED);
        } else if (!NICKNAME.matcher(nickname.trim()).matches()) {
            errors.add("nickname", "Use 3 to 30 letters, digits, dots, dashes or underscores.");
        } else {
            Store.User other = store.userByNickname(nickname);
            if (other != null && other != self) {
                errors.add("nickname", "This nickname is already taken.");
            }
        }
    }

    private static void checkName(FieldErrors errors, String field, String value) {
        if (value != null && value.trim().length() > 30) {
            errors.add(field, "Ensure this field has no more than 30 characters.");
        }
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text.trim();
    }
}
