/*
 * Profile of the signed-in user: account state, subscription expiry, credentials and personal
 * details, plus helpers that derive values from the raw fields. Every field is final, and the
 * private constructor and field initializers leave each one null or false. For that reason every
 * helper copes with a missing avatar or passes the raw value on to a utility.
 */
package com.welteria.android.core.api.backend.model;

import com.welteria.android.core.api.backend.APIUtils;
import com.welteria.android.core.api.backend.model.reqresp.UserResponse;
import com.welteria.android.xmpp.utils.JidUtils;

import java.io.Serializable;
import java.util.Date;

public class UserProfile implements Serializable {

    public final boolean isActive;
    public final Date subscriptionExpires;
    public final String xmppPassword;
    public final String token;
    public final String firstName;
    public final String lastName;
    public final String jid = null;
    public final String nickname = null;
    public final UserResponse.Avatar avatar = null;
    public final String emailMatcher = null;
    public final String fbUidMatcher = null;
    public final String email = null;
    public final String fbUid = null;
    public final String dateOfBirth = null;

    private UserProfile() {
        this.isActive = false;
        this.subscriptionExpires = null;
        this.xmppPassword = null;
        this.token = null;
        this.firstName = null;
        this.lastName = null;
    }

    /**
     * The date of birth is kept as a string; parsing it, including what happens with null or
     * malformed text, is left to APIUtils.parseDate.
     */
    public Date getDateOfBirth() {
        return APIUtils.parseDate(this.dateOfBirth);
    }

    public boolean hasAvatar() {
        return avatar != null;
    }

    /**
     * No numeric id is stored; it is derived from the jid on each call through JidUtils.extractId.
     */
    public long getId() {
        return JidUtils.extractId(jid);
    }

    public String getAvatarUrl() {
        return avatar != null ? avatar.url : null;
    }

    /**
     * Returns -1 when there is no avatar, which matches hasAvatar() being false.
     */
    public long getAvatarId(){
        return avatar != null ? avatar.id : -1;
    }
}
