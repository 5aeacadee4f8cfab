/*
 * Bundles the six profile strings read from pixel:userprofile attributes into an object with final
 * fields. Any field is null when its attribute was absent, and nothing is parsed or checked here.
 * toString prints each field in quotes, writing a null field as the text null.
 */
package com.welteria.android.xmpp.userprofile;

/**
 * A friend's profile as the server sends it in the pixel:userprofile namespace: a roster friend's
 * profile in the profile IQ, or the requester's profile on a subscribe presence.
 */
public class XMPPFriendProfile {
    /**
     * This is the jid exactly as sent. JidUtils.extractId can take the numeric user id from its
     * local part.
     */
    public final String jid;
    public final String nickname;
    public final String avatarUrl;
    public final String name;
    public final String surname;
    /** The avatar artwork's id as text; Friend parses it and takes -1 when it is missing. */
    public final String avatarId;

    public XMPPFriendProfile(String jid, String nickname, String avatarUrl, String name, String surname, String avatarId) {
        this.jid = jid;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.surname = surname;
        this.avatarId = avatarId;
    }

    @Override
    public String toString() {
        return "XMPPFriendProfile{" +
                "jid='" + jid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", name='" + name + '\'' +
                ", surname='" + surname + '\'' +
                ", avatarId='" + avatarId + '\'' +
                '}';
    }
}
