/*
 * Stand-in for the app's backend REST server (shared/backend-api.md): the JSON shapes it answers
 * with. Gson maps the camelCase record components to the snake_case names the app reads
 * (LOWER_CASE_WITH_UNDERSCORES), and writes dates as yyyy-MM-dd'T'HH:mm:ss'Z' in UTC.
 */
package stubs.backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Json {

    static final DateTimeFormatter DATE_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) ->
                    new JsonPrimitive(DATE_TIME.format(date.toInstant())))
            .serializeNulls()
            .disableHtmlEscaping()
            .create();

    private Json() {
    }

    // Envelope: {"response": ..., "meta": ..., "errors": ...}; paged lists add "paged".
    record Envelope(Object response, Meta meta, Errors errors) {}

    record PagedEnvelope(Object response, Paged paged, Meta meta, Errors errors) {}

    record Meta(SignupQueue signupQueue, Revisions currentRevisions, Revisions updatedRevisions) {}

    record SignupQueue(int length, int place) {}

    record Revisions(Long own, Long liked, Long flagged) {}

    record Paged(Integer next) {}

    record Errors(String detail, List<String> nonFieldErrors, Map<String, List<String>> fieldErrors) {}

    record Avatar(long id, String url) {}

    record ProfileView(long id, String token, String jid, String xmppPassword, String nickname,
                       String firstName, String lastName, String email, String dateOfBirth,
                       Avatar avatar, Date subscriptionExpires, boolean isActive,
                       String emailMatcher, String fbUid, String fbUidMatcher) {}

    record UserView(long id, String jid, String nickname, Avatar avatar, String emailMatcher,
                    String fbUidMatcher, String twUidMatcher, String firstName, String lastName) {}

    record AuthorView(long id, String jid, String nickname, Avatar avatar) {}

    record ForkView(long id, String url) {}

    record ArtworkView(long id, String url, String title, String tags, int width, int height,
                       boolean isPrivate, int likesCount, int flagsCount, int forksCount,
                       int commentsCount, ForkView forkOff, AuthorView author,
                       AuthorView originalAuthor, Date createdAt) {}

    record ArtworkId(long id) {}

    record Param(String name, String value) {}

    record S3UploadDict(String action, List<Param> fields) {}

    record UploadAccess(long id, S3UploadDict s3UploadDict) {}

    record TagSuggestion(String name, int mediaCount) {}

    record StoreItem(String bundleNameAndroid) {}

    record PurchaseResult(ProfileView user) {}

    record TwitterRequestToken(String signedReverseAuthResponse) {}

    // Twitter's own shapes (friends/list.json has no envelope).
    record TwitterFriend(long id, String idStr, String name, String screenName) {}

    record TwitterFriends(List<TwitterFriend> users, long previousCursor, String previousCursorStr,
                          long nextCursor, String nextCursorStr) {}

    record TwitterError(int code, String message) {}

    record TwitterErrors(List<TwitterError> errors) {}
}
