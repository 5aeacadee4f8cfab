/*
 * Request with first name, last name, nickname and date of birth, where the date is kept only as
 * an already formatted string.
 */
package com.welteria.android.core.api.backend.model.reqresp;

import com.welteria.android.core.api.backend.APIUtils;

import java.util.Date;

public class ChangeProfileRequest {
    private final String firstName;
    private final String lastName;
    private final String nickname;
    private final String dateOfBirth;

    public ChangeProfileRequest(String firstName, String lastName, String nickname, Date dateOfBirth) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.nickname = nickname;
        // Formatting happens once here through APIUtils.formatDate, so the request holds no Date
        // object.
        this.dateOfBirth = APIUtils.formatDate(dateOfBirth);
    }
}
