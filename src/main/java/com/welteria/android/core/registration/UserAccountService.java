/*
 * Entry points for signing up, signing in by password, Facebook or Twitter, redeeming an
 * invitation code, and editing the profile or avatar.
 */
package com.welteria.android.core.registration;

/**
 * Account actions the UI starts. None returns a result: progress, errors and updated profiles
 * arrive through UserProfileUpdateStatusHandler, and the stored profile through
 * UserProfileRepository.
 */
public interface UserAccountService {

  void createAccount(UserAccountService$CreateAccountData data);

  void login(String login, String password);

  void useInvitationCode(String invitationCode);

  void loginWithFacebook(String token);

  void onTwitterLoginResult(String oAuthToken, String oAuthTokenSecret);

  void setAvatar(long avatarId);

  void updateProfileData(UserAccountService$UpdateProfileData data);
}
