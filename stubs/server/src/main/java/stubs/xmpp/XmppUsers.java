/*
 * Stand-in for the XMPP chat server's link to the backend's user database: who may log in (the
 * jid and xmpp_password that sign-up issued) and the profile the pixel:userprofile extensions show.
 */
package stubs.xmpp;

import stubs.backend.BackendServer;
import stubs.backend.StoredUser;

/** The users the XMPP stand-in serves; jids are bare ("42@localhost"). */
public interface XmppUsers {

    /** Whether password is the xmpp_password issued to the jid's user. */
    boolean checkPassword(String jid, String password);

    /** The user's profile, or null for a jid nobody signed up with. */
    Profile profile(String jid);

    /**
     * What pixel:userprofile says about a user: name and surname are the backend's first and
     * last name; the avatar fields are null without an avatar.
     */
    record Profile(String jid, String nickname, String name, String surname, String avatarUrl, Long avatarId) {
    }

    /** The users signed up on the backend stand-in, read live (later sign-ups count too). */
    static XmppUsers of(BackendServer backend) {
        return new XmppUsers() {
            @Override
            public boolean checkPassword(String jid, String password) {
                return backend.checkXmppPassword(jid, password);
            }

            @Override
            public Profile profile(String jid) {
                StoredUser user = backend.userByJid(jid);
                return user == null ? null : new Profile(user.jid(), user.nickname(), user.firstName(),
                        user.lastName(), user.avatarUrl(), user.avatarId());
            }
        };
    }
}
