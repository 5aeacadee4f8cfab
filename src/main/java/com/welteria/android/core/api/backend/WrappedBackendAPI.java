/*
 * Decorates a BackendAPI so that every call is forwarded unchanged to a wrapped delegate and every
 * result passes through a ResponseInterceptorWrapper before it reaches the caller. Methods
 * returning an Observable hand the delegate's Observable to interceptObservable on the injected
 * interceptor and return whatever that produces. The two synchronous methods, setGCMRegisterId and
 * getUserProfile, use the static callAndUnwrap instead, passing the delegate call as a lambda or
 * method reference. The wrapper keeps no state besides the two references set once in the
 * constructor.
 */
package com.welteria.android.core.api.backend;

import com.welteria.android.core.api.backend.model.reqresp.ArtworkListResponse;
import com.welteria.android.core.api.backend.model.reqresp.ArtworkResponse;
import com.welteria.android.core.api.backend.model.reqresp.BaseResponse;
import com.welteria.android.core.api.backend.model.reqresp.BatchArtworkRequest;
import com.welteria.android.core.api.backend.model.reqresp.ChangeAvatarRequest;
import com.welteria.android.core.api.backend.model.reqresp.ChangeProfileRequest;
import com.welteria.android.core.api.backend.model.reqresp.FacebookSignupRequest;
import com.welteria.android.core.api.backend.model.reqresp.InvitationCodeRequest;
import com.welteria.android.core.api.backend.model.reqresp.LoginRequest;
import com.welteria.android.core.api.backend.model.reqresp.MatcherRequest;
import com.welteria.android.core.api.backend.model.reqresp.NewArtworkResponse;
import com.welteria.android.core.api.backend.model.reqresp.RegisterPurchaseRequest;
import com.welteria.android.core.api.backend.model.reqresp.SetRegistrationIdRequest;
import com.welteria.android.core.api.backend.model.reqresp.SignupRequest;
import com.welteria.android.core.api.backend.model.reqresp.SingleArtworkResponse;
import com.welteria.android.core.api.backend.model.reqresp.StoreItemsResponse;
import com.welteria.android.core.api.backend.model.reqresp.TagSuggestionResponse;
import com.welteria.android.core.api.backend.model.reqresp.TwitterAccessTokenResponse;
import com.welteria.android.core.api.backend.model.reqresp.TwitterFriendsResponse;
import com.welteria.android.core.api.backend.model.reqresp.TwitterSignupRequest;
import com.welteria.android.core.api.backend.model.reqresp.UpdateImageRequest;
import com.welteria.android.core.api.backend.model.reqresp.UpdateUserProfileDateRequest;
import com.welteria.android.core.api.backend.model.reqresp.UploadArtworkResponse;
import com.welteria.android.core.api.backend.model.reqresp.UserProfileResponse;
import com.welteria.android.core.api.backend.model.reqresp.UserResponse;
import com.welteria.android.core.api.backend.model.reqresp.common.RegisterPurchaseResponse;

import retrofit.http.Body;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Because it implements BackendAPI itself, callers cannot tell it from the delegate; wrapping an
 * already wrapped instance would send each response through two interceptors.
 */
public class WrappedBackendAPI implements BackendAPI {

    /**
     * Performs the actual requests. It is package-private rather than private, so classes in this
     * package can reach the unwrapped delegate directly.
     */
    final BackendAPI backendApi;
    /**
     * Receives every Observable result; the two synchronous methods go through the class's static
     * helper and never use this instance.
     */
    private final ResponseInterceptorWrapper interceptor;

    /**
     * Neither argument is checked, so a null delegate or interceptor only fails with a
     * NullPointerException on the first call, not here.
     */
    public WrappedBackendAPI(BackendAPI backendApi, ResponseInterceptorWrapper interceptor) {
        this.backendApi = backendApi;
        this.interceptor = interceptor;
    }

    @Override
    public Observable<UserProfileResponse> signUp(@Body SignupRequest params) {
        // The delegate method runs right here on the caller's thread and yields an Observable; the
        // interceptor is handed that result stream, not the request, and whatever it returns goes
        // back to the caller.
        return interceptor.interceptObservable(backendApi.signUp(params));
    }

    /**
     * The profile-changing calls that follow (invitation code, avatar, profile, profile date) all
     * resolve to UserProfileResponse and use the same pattern as signUp, with no handling specific
     * to an endpoint.
     */
    @Override
    public Observable<UserProfileResponse> useInvitationCode(@Body InvitationCodeRequest request) {
        return interceptor.interceptObservable(backendApi.useInvitationCode(request));
    }

    @Override
    public Observable<UserProfileResponse> updateUserAvatar(@Body ChangeAvatarRequest request) {
        return interceptor.interceptObservable(backendApi.updateUserAvatar(request));
    }

    @Override
    public Observable<UserProfileResponse> updateUserProfile(@Body ChangeProfileRequest request) {
        return interceptor.interceptObservable(backendApi.updateUserProfile(request));
    }

    @Override
    public Observable<UserProfileResponse> updateUserProfileDate(@Body UpdateUserProfileDateRequest request) {
        return interceptor.interceptObservable(backendApi.updateUserProfileDate(request));
    }

    /**
     * Login and both token-based signups also yield UserProfileResponse, so the interceptor sees
     * the same response type on every authentication path.
     */
    @Override
    public Observable<UserProfileResponse> login(@Body LoginRequest params) {
        return interceptor.interceptObservable(backendApi.login(params));
    }

    @Override
    public Observable<UserProfileResponse> signUpWithToken(@Body FacebookSignupRequest params) {
        return interceptor.interceptObservable(backendApi.signUpWithToken(params));
    }

    @Override
    public Observable<UserResponse> matchUsers(@Body MatcherRequest request) {
        return interceptor.interceptObservable(backendApi.matchUsers(request));
    }

    /**
     * The query and page are forwarded as given; the wrapper applies no bounds or defaults to the
     * page number.
     */
    @Override
    public Observable<UserResponse> searchUser(@Query("query") String query, int page) {
        return interceptor.interceptObservable(backendApi.searchUser(query, page));
    }

    @Override
    public Observable<TwitterAccessTokenResponse> getTwitterAccessToken(@Query("oauth_callback") String callbackUri) {
        // The callback URI reaches the delegate verbatim, without encoding or validation here.
        return interceptor.interceptObservable(backendApi.getTwitterAccessToken(callbackUri));
    }

    @Override
    public Observable<UserProfileResponse> signUpWithTwitterOauth(@Body TwitterSignupRequest params) {
        return interceptor.interceptObservable(backendApi.signUpWithTwitterOauth(params));
    }

    @Override
    public Observable<ArtworkResponse> getPublicArtworks(int page) {
        return interceptor.interceptObservable(backendApi.getPublicArtworks(page));
    }

    @Override
    public Observable<UploadArtworkResponse> getUploadAccessData(@Path("artwork_id") long id) {
        // The id is forwarded as-is; nothing checks it against known artworks before the call.
        return interceptor.interceptObservable(backendApi.getUploadAccessData(id));
    }

    /**
     * Takes no input. The new artwork's data arrives only in the NewArtworkResponse, which passes
     * through the interceptor like any other response.
     */
    @Override
    public Observable<NewArtworkResponse> createArtwork() {
        return interceptor.interceptObservable(backendApi.createArtwork());
    }

    @Override
    public Observable<SingleArtworkResponse> forkArtwork(@Path("artwork_id") long artworkId) {
        return interceptor.interceptObservable(backendApi.forkArtwork(artworkId));
    }

    @Override
    public Observable<SingleArtworkResponse> updateArtworkImage(@Path("artwork_id") long id, @Body UpdateImageRequest request) {
        // The path id and the body are passed in the order the delegate declares them.
        return interceptor.interceptObservable(backendApi.updateArtworkImage(id, request));
    }

    @Override
    public Observable<TwitterFriendsResponse> requestFriends(@Query("screen_name") String userHandle,
                                                               @Query("cursor") long cursor, @Query("count") int count,
                                                               @Query("skip_status") boolean skipStatus, @Query("include_user_entities") boolean includeUserEntities,
                                                               @Query("oauth_token") String accessToken, @Query("oauth_token_secret") String tokenSecret) {
        // All seven arguments are forwarded by position. If one parameter list is reordered
        // without the other, values of the same type are silently swapped, such as the two boolean
        // flags or the two token strings.
        return interceptor.interceptObservable(backendApi.requestFriends(userHandle, cursor, count, skipStatus, includeUserEntities, accessToken, tokenSecret));
    }

    /**
     * Unlike its neighbours, this returns the response object directly rather than an Observable.
     */
    @Override
    public UserProfileResponse setGCMRegisterId(@Body SetRegistrationIdRequest request) {
        // The delegate call is wrapped in a lambda, so callAndUnwrap invokes it from inside the
        // helper instead of the call being evaluated before the helper is entered.
        return ResponseInterceptorWrapper.callAndUnwrap(() -> backendApi.setGCMRegisterId(request));
    }

    /**
     * This list endpoint and the liked and flagged ones after it take no page argument, unlike the
     * public, popular, tag, search and author feeds.
     */
    @Override
    public Observable<ArtworkListResponse> getMyArtworks() {
        return interceptor.interceptObservable(backendApi.getMyArtworks());
    }

    @Override
    public Observable<ArtworkListResponse> getLikedArtworks() {
        return interceptor.interceptObservable(backendApi.getLikedArtworks());
    }

    @Override
    public Observable<ArtworkListResponse> getFlaggedArtworks() {
        return interceptor.interceptObservable(backendApi.getFlaggedArtworks());
    }

    @Override
    public UserProfileResponse getUserProfile() {
        // The method reference binds backendApi when this line runs, but getUserProfile itself is
        // called only when the helper invokes it, which gives the same timing as the lambda in
        // setGCMRegisterId.
        return ResponseInterceptorWrapper.callAndUnwrap(backendApi::getUserProfile);
    }

    @Override
    public Observable<SingleArtworkResponse> getArtworkDetails(@Path("artwork_id") long artworkId) {
        return interceptor.interceptObservable(backendApi.getArtworkDetails(artworkId));
    }

    @Override
    public Observable<ArtworkResponse> getBatchArtworkDetails(@Query("id") BatchArtworkRequest request) {
        // The whole BatchArtworkRequest goes to the delegate as a single argument; the wrapper
        // does not split it into separate ids.
        return interceptor.interceptObservable(backendApi.getBatchArtworkDetails(request));
    }

    @Override
    public Observable<ArtworkResponse> getPopularArtworks(@Query("page") int page) {
        return interceptor.interceptObservable(backendApi.getPopularArtworks(page));
    }

    @Override
    public Observable<ArtworkResponse> getFriendsArtworks(@Query("author") String jids, @Query("page") int page) {
        // The author identifiers arrive as one string and are passed on without being joined or
        // split here.
        return interceptor.interceptObservable(backendApi.getFriendsArtworks(jids, page));
    }

    @Override
    public Observable<BaseResponse> likeArtwork(@Path("artwork_id") long artworkId) {
        // Liking, unliking, flagging, unflagging and deleting all come back as the common
        // BaseResponse, routed through the same interceptor.
        return interceptor.interceptObservable(backendApi.likeArtwork(artworkId));
    }

    @Override
    public Observable<BaseResponse> unlikeArtwork(@Path("artwork_id") long artworkId) {
        return interceptor.interceptObservable(backendApi.unlikeArtwork(artworkId));
    }

    @Override
    public Observable<BaseResponse> flagArtwork(@Path("artwork_id") long artworkId) {
        return interceptor.interceptObservable(backendApi.flagArtwork(artworkId));
    }

    @Override
    public Observable<BaseResponse> unflagArtwork(@Path("artwork_id") long artworkId) {
        return interceptor.interceptObservable(backendApi.unflagArtwork(artworkId));
    }

    @Override
    public Observable<BaseResponse> deleteArtwork(@Path("artwork_id") long artworkId) {
        return interceptor.interceptObservable(backendApi.deleteArtwork(artworkId));
    }

    @Override
    public Observable<ArtworkResponse> getArtworksByTag(@Path("artwork_tag") String tag, @Query("page") int page) {
        // The tag and the page are both passed through untouched, in the delegate's order.
        return interceptor.interceptObservable(backendApi.getArtworksByTag(tag, page));
    }

    @Override
    public Observable<ArtworkResponse> searchArtworks(@Query("query") String query, @Query("page") int page) {
        return interceptor.interceptObservable(backendApi.searchArtworks(query, page));
    }

    @Override
    public Observable<ArtworkResponse> getArtworksByAuthor(@Query("author") long authorId, int page) {
        // Authors are identified by a numeric id here, whereas getFriendsArtworks takes them as a
        // string.
        return interceptor.interceptObservable(backendApi.getArtworksByAuthor(authorId, page));
    }

    @Override
    public Observable<TagSuggestionResponse> getTagSuggestions(String query) {
        return interceptor.interceptObservable(backendApi.getTagSuggestions(query));
    }

    @Override
    public Observable<StoreItemsResponse> getStoreItemIds() {
        // Store and purchase calls get no separate treatment; they go through the same interceptor
        // as every other Observable call.
        return interceptor.interceptObservable(backendApi.getStoreItemIds());
    }

    @Override
    public Observable<RegisterPurchaseResponse> registerPurchase(@Body RegisterPurchaseRequest request) {
        return interceptor.interceptObservable(backendApi.registerPurchase(request));
    }
}
