/*
 * Holds one contact's profile and subscription state, built either from a fetched XMPP profile or
 * from a Smack roster entry. A roster entry supplies only nickname, JID and subscription type, so
 * avatar and name fields stay null until updateFromXmppProfile fills them in. The JID is fixed at
 * construction, while profile fields and status can change afterwards. Equality and hashing use
 * JID, nickname, avatar URL and status only.
 */
package com.welteria.android.core.friends.model;

import android.support.annotation.Nullable;

import com.welteria.android.utils.StringUtils;
import com.welteria.android.xmpp.userprofile.XMPPFriendProfile;
import com.welteria.android.xmpp.utils.JidUtils;

import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.packet.RosterPacket.ItemType;

public class Friend {
    private String avatarUrl;
    private      String nickname;
    /**
     * The only final field; both updateFromXmppProfile and the setters leave it unchanged.
     */
    private final String jid;

    private             Friend$SubscriptionStatus subscriptionStatus;
    @Nullable private   String             name;
    @Nullable private   String             surname;
    @Nullable
    private String avatarId;

    public static Friend from(XMPPFriendProfile xmppFriend, Friend$SubscriptionStatus status) {
        return new Friend(xmppFriend.nickname, xmppFriend.jid, xmppFriend.avatarUrl, status, xmppFriend.name, xmppFriend.surname, xmppFriend.avatarId);
    }

    public static Friend fromRosterEntry(RosterEntry entry) {
        // Only a two-way (both) roster subscription maps to SUBSCRIBED; every other item type,
        // including one-way ones, becomes UNKNOWN, so this path never yields INCOMING_INVITATION.
        var status = ItemType.both.equals(entry.getType()) ? Friend$SubscriptionStatus.SUBSCRIBED : Friend$SubscriptionStatus.UNKNOWN;
        return new Friend(entry.getName(), entry.getUser(), null, status, null, null, null);
    }

    public Friend(String nickname, String jid, String avatarUrl, Friend$SubscriptionStatus subscriptionStatus, @Nullable String name, @Nullable String surname, @Nullable String avatarId) {
        this.nickname = nickname;
        this.jid = jid;
        this.avatarUrl = avatarUrl;
        this.subscriptionStatus = subscriptionStatus;
        this.name = name;
        this.surname = surname;
        this.avatarId = avatarId;
    }


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Friend$SubscriptionStatus getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(Friend$SubscriptionStatus subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Name, surname and avatarId are ignored, so two friends that differ only in those fields are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        var friend = (Friend) o;

        if (avatarUrl != null ? !avatarUrl.equals(friend.avatarUrl) : friend.avatarUrl != null) {
            return false;
        }
        if (jid != null ? !jid.equals(friend.jid) : friend.jid != null) {
            return false;
        }
        if (nickname != null ? !nickname.equals(friend.nickname) : friend.nickname != null) {
            return false;
        }
        if (subscriptionStatus != friend.subscriptionStatus) {
            return false;
        }

        return true;
    }

    /**
     * Built from the same four fields as equals, so equal friends hash alike; because the setters
     * mutate these fields, a friend changed while stored in a hash-based collection may no longer
     * be found there.
     */
    @Override
    public int hashCode() {
        var result = jid != null ? jid.hashCode() : 0;
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        result = 31 * result + (subscriptionStatus != null ? subscriptionStatus.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return getFullName();
    }

    /**
     * If getName or getSurname returns null, string concatenation writes the text "null" in its
     * place, for example "null Smith".
     */
    @SuppressWarnings("ConstantConditions")
    public String getFullName() {
        return getName() + " " + getSurname();
    }

    @Nullable
    public String getName() {
        return StringUtils.normalize(name);
    }


    @Nullable
    public String getSurname() {
        return StringUtils.normalize(surname);
    }

    /**
     * Long.parseLong throws NumberFormatException for both null and non-numeric text, so "42"
     * gives 42, while a missing id or "abc" gives -1.
     */
    public long getAvatarId() {
        long id = -1;
        try {
            id = Long.parseLong(avatarId);
        } catch (NumberFormatException e) {
            // missing or non-numeric id: keep -1
        }
        return id;
    }

    public long getId() {
        return JidUtils.extractId(getJid());
    }

    public String getJid() {
        return jid;
    }

    /**
     * Overwrites every profile field from the given profile, null values included, but keeps the
     * JID and the subscription status.
     */
    public void updateFromXmppProfile(XMPPFriendProfile avatarProfile) {
        setNickname(avatarProfile.nickname);
        setAvatarURL(avatarProfile.avatarUrl);
        avatarId = avatarProfile.avatarId;
        name = avatarProfile.name;
        surname = avatarProfile.surname;
    }

    public void setAvatarURL(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
