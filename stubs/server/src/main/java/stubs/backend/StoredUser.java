/*
 * Stand-in for the app's backend REST server (shared/backend-api.md): a read-only snapshot of one
 * of its users, for tests' assertions and for the XMPP stand-in that shares these users.
 */
package stubs.backend;

import java.util.Date;

/**
 * One user as the backend stores it. {@code jid} is "<id>@localhost", with
 * {@code xmppPassword} for the XMPP server; {@code token} is the API token ("Authorization: Token <token>"); {@code queuePlace} is the 1-based place in the signup
 * queue, 0 once admitted; avatar fields are null without an avatar; {@code twitterUid} and
 * {@code fbUid} are null unless linked.
 */
public record StoredUser(long id, String jid, String xmppPassword, String nickname, String firstName, String lastName,
                         String email, String dateOfBirth, Long avatarId, String avatarUrl,
                         String token, int queuePlace, Date subscriptionExpires, String deviceId,
                         String fbUid, Long twitterUid) {

    public boolean admitted() {
        return queuePlace == 0;
    }

    static StoredUser of(Store store, Store.User u) {
        int place = store.signupQueue.indexOf(u.id) + 1;
        return new StoredUser(u.id, u.jid(), u.xmppPassword, u.nickname, u.firstName, u.lastName, u.email,
                u.dateOfBirth, u.avatarId, u.avatarUrl, u.token, place,
                u.subscriptionExpires == null ? null : new Date(u.subscriptionExpires.getTime()),
                u.deviceId, u.fbUid, u.twitterUid);
    }
}
