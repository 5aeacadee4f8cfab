/*
 * Serializable author record. The only constructor sets id 0 and empty jid and nickname but leaves
 * avatar null, so callers must null-check the avatar.
 */
package com.welteria.android.core.api.backend.model;

import com.welteria.android.core.api.backend.model.reqresp.UserResponse;

import java.io.Serializable;

public class ArtworkInfo$Author implements Serializable {
        public final long id;
        public final String jid;
        public final String nickname;
        public final UserResponse.Avatar avatar;

        public ArtworkInfo$Author() {
            this.id = 0;
            this.jid = "";
            this.nickname = "";
            this.avatar = null;
        }
    }
