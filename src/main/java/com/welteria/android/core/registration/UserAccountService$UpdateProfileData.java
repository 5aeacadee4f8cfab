/*
 * Carries the edited profile fields in final fields, unchecked.
 */
package com.welteria.android.core.registration;

import java.util.Date;

/**
 * The profile fields the settings screen edits.
 */
public class UserAccountService$UpdateProfileData {
  public final String nickname;
  public final String firstName;
  public final String lastName;
  public final Date dateOfBirth;

  public UserAccountService$UpdateProfileData(String nickname, String firstName, String lastName,
      Date dateOfBirth) {
    this.nickname = nickname;
    this.firstName = firstName;
    this.lastName = lastName;
    // As with the registration data, the caller's Date object is kept, not copied.
    this.dateOfBirth = dateOfBirth;
  }
}
