/*
 * Handles signup, login, social login, invitation codes and profile edits against the backend,
 * then stores the token, profile and signup queue locally. Each public entry point first marks the
 * status handler as loading and then subscribes to an Rx chain of helper steps. The helper classes
 * read this service's package-private fields. Success is reported through createResetAction or an
 * explicit markIdle with a profile publish. Failure at any step goes to ErrorHandler, which clears
 * loading and emits the error. Callers watch the status handler's subjects for results, because no
 * method returns one.
 */
package com.welteria.android.core.registration;

import android.text.TextUtils;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.backend.model.UserProfile;
import com.welteria.android.core.api.backend.model.reqresp.ChangeAvatarRequest;
import com.welteria.android.core.api.backend.model.reqresp.ChangeProfileRequest;
import com.welteria.android.core.api.backend.model.reqresp.FacebookSignupRequest;
import com.welteria.android.core.api.backend.model.reqresp.InvitationCodeRequest;
import com.welteria.android.core.api.backend.model.reqresp.LoginRequest;
import com.welteria.android.core.api.backend.model.reqresp.SignupRequest;
import com.welteria.android.core.api.backend.model.reqresp.TwitterSignupRequest;
import com.welteria.android.core.api.backend.model.reqresp.UserProfileResponse;
import com.welteria.android.core.auth.TokenStore;
import com.welteria.android.core.user.UserProfileRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserAccountServiceImpl implements UserAccountService {

  /**
   * Package-private so the helper step classes in this package can reach these collaborators
   * directly.
   */
  final TokenStore tokenStore;
  final UserProfileRepository userProfileRepository;
  final UserProfileUpdateStatusHandler statusHandler;
  final BackendAPI backendApi;

  @Inject
  public UserAccountServiceImpl(BackendAPI backendApi, TokenStore tokenStore,
      UserProfileRepository userProfileRepository,
      UserProfileUpdateStatusHandler statusHandler) {
    this.backendApi = backendApi;
    this.tokenStore = tokenStore;
    this.userProfileRepository = userProfileRepository;
    this.statusHandler = statusHandler;
  }

  /**
   * The chain order matters. The token must be stored before the birth-date update, which runs as
   * the newly signed-up user. Then the response is reduced to a profile for the optional
   * invitation step.
   */
  @Override public final void createAccount(UserAccountService$CreateAccountData data) {
    statusHandler.markLoading();
    SignupRequest request =
        new SignupRequest(data.password, data.nickname, data.email, data.firstName, data.lastName);
    Observable<UserProfile> observable = backendApi.signUp(request)
        .flatMap(new UserAccountServiceImpl$StoreTokenAndUserProfile(this))
        .flatMap(new UserAccountServiceImpl$UpdateDateOfBirth(this, data.birthday))
        .flatMap(new UserAccountServiceImpl$ToUserProfile(this));

    // A null or empty invitation code skips redemption, so the chain ends with the signup profile.
    if (!TextUtils.isEmpty(data.invitationCode)) {
      observable = observable.flatMap(
          new UserAccountServiceImpl$UseInvitationCode(this, data.invitationCode));
    }

    // Network work runs on the IO scheduler, and the handlers run on the Android main thread,
    // where subscribers to the status subjects receive events.
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(statusHandler.createResetAction(), new ErrorHandler());
  }

  /**
   * Unlike the other entry points, this chain sets no subscribeOn or observeOn.
   */
  @Override public final void useInvitationCode(String invitationCode) {
    statusHandler.markLoading();
    useInvitationCodeProfile(invitationCode)
        .subscribe(statusHandler.createResetAction(), new ErrorHandler());
  }

  /**
   * Shared by useInvitationCode and the createAccount chain. The repository is updated with the
   * new profile and queue before the profile is emitted. Unlike StoreTokenAndUserProfile, this
   * step stores no token.
   */
  final Observable<UserProfile> useInvitationCodeProfile(String invitationCode) {
    InvitationCodeRequest request = new InvitationCodeRequest(invitationCode);
    return backendApi.useInvitationCode(request).map(new Func1<UserProfileResponse, UserProfile>() {
      @Override public UserProfile call(UserProfileResponse response) {
        userProfileRepository.setUserProfileAndSignupQueue(response.response,
                response.meta.signupQueue);
        return response.response;
      }
    });
  }

  /**
   * On success only the loading flag is reset. The profile reaches observers through the
   * repository write in StoreTokenAndUserProfile.
   */
  @Override public final void login(String login, String password) {
    statusHandler.markLoading();
    backendApi.login(new LoginRequest(login, password))
        .flatMap(new UserAccountServiceImpl$StoreTokenAndUserProfile(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(statusHandler.createResetAction(), new ErrorHandler());
  }

  /**
   * Exchanges a Facebook token for a backend account by calling signUpWithToken, which covers both
   * first signup and a returning user.
   */
  @Override public final void loginWithFacebook(String token) {
    statusHandler.markLoading();
    backendApi.signUpWithToken(new FacebookSignupRequest(token))
        .flatMap(new UserAccountServiceImpl$StoreTokenAndUserProfile(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(statusHandler.createResetAction(), new ErrorHandler());
  }

  @Override public final void onTwitterLoginResult(String oAuthToken, String oAuthTokenSecret) {
    statusHandler.markLoading();
    backendApi.signUpWithTwitterOauth(new TwitterSignupRequest(oAuthToken, oAuthTokenSecret))
        .flatMap(new UserAccountServiceImpl$StoreTokenAndUserProfile(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(statusHandler.createResetAction(), new ErrorHandler());
  }

  /**
   * Unlike the login paths, this success handler also publishes the returned profile on the
   * handler's profiles subject.
   */
  @Override public final void setAvatar(long avatarId) {
    statusHandler.markLoading();
    backendApi.updateUserAvatar(new ChangeAvatarRequest(avatarId))
        .flatMap(new UserAccountServiceImpl$StoreTokenAndUserProfile(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<UserProfileResponse>() {
          @Override public void call(UserProfileResponse response) {
            statusHandler.markIdle();
            statusHandler.publishProfile(response.response);
          }
        }, new ErrorHandler());
  }

  /**
   * The first name, last name, nickname and birth date are all sent in one request. The success
   * path then matches setAvatar: mark idle, then publish.
   */
  @Override public final void updateProfileData(UserAccountService$UpdateProfileData data) {
    statusHandler.markLoading();
    ChangeProfileRequest request = new ChangeProfileRequest(data.firstName, data.lastName,
        data.nickname, data.dateOfBirth);
    backendApi.updateUserProfile(request)
        .flatMap(new UserAccountServiceImpl$StoreTokenAndUserProfile(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<UserProfileResponse>() {
          @Override public void call(UserProfileResponse response) {
            statusHandler.markIdle();
            statusHandler.publishProfile(response.response);
          }
        }, new ErrorHandler());
  }

  /**
   * An inner class, so it can reach statusHandler. Pushing false directly has the same effect as
   * markIdle, so a failed request clears the loading indicator before the error is emitted.
   */
  class ErrorHandler implements Action1<Throwable> {

    @Override public void call(Throwable throwable) {
      statusHandler.loadingState.onNext(false);
      statusHandler.errors.onNext(throwable);
    }
  }
}
