/*
 * Carries response metadata: the current and updated revisions and the signup queue state, set
 * through the constructor but left public and mutable; for Java serialization to succeed, any
 * non-null field must itself be serializable.
 */
package com.welteria.android.core.api.backend.model.reqresp.common;

import com.welteria.android.core.api.backend.model.CurrentRevisions;
import com.welteria.android.core.api.backend.model.SignupQueue;
import com.welteria.android.core.api.backend.model.UpdatedRevisions;

import java.io.Serializable;

public class Meta implements Serializable {

    public CurrentRevisions currentRevisions;
    public UpdatedRevisions updatedRevisions;
    public SignupQueue signupQueue;

    public Meta( final SignupQueue signupQueue, final CurrentRevisions currentRevisions, final UpdatedRevisions updatedRevisions ) {
        this.signupQueue = signupQueue;
        this.currentRevisions = currentRevisions;
        this.updatedRevisions = updatedRevisions;
    }
}
