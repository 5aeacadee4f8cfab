/*
 * Mutable, serializable queue position: the queue's length and the user's place in it.
 */
package com.welteria.android.core.api.backend.model;

import java.io.Serializable;

public class SignupQueue implements Serializable {

    public int length;
    public int place;

    public SignupQueue() {
    }
}
