/*
 * Request holding only a date of birth, formatted to a string once at construction through
 * APIUtils.formatDate.
 */
package com.welteria.android.core.api.backend.model.reqresp;

import com.welteria.android.core.api.backend.APIUtils;

import java.util.Date;

public class UpdateUserProfileDateRequest {
    private final String dateOfBirth;

    public UpdateUserProfileDateRequest(Date dateOfBirth) {
        this.dateOfBirth = APIUtils.formatDate(dateOfBirth);
    }
}
