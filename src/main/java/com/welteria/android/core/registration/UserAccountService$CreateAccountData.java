/*
 * Carries the registration fields together in final fields; nothing is validated here.
 */
package com.welteria.android.core.registration;

import java.util.Date;

/**
 * What the registration form collects. An empty invitation code means none was given.
 */
public class UserAccountService$CreateAccountData {
  public final String email;
  public final String nickname;
  public final String password;
  public final String invitationCode;
  public final String firstName;
  public final String lastName;
  public final Date birthday;

  public UserAccountService$CreateAccountData(String email, String nickname, String password,
      String invitationCode, String firstName, String lastName, Date birthday) {
    this.email = email;
    this.nickname = nickname;
    this.password = password;
    this.invitationCode = invitationCode;
    this.firstName = firstName;
    this.lastName = lastName;
    // The Date is stored as passed, so if the caller changes it later, this data changes too.
    this.birthday = birthday;
  }
}
