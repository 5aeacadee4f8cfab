/*
 * Declares the backend's REST endpoints for Retrofit, which builds an implementation from the
 * annotations. Each method maps to an HTTP verb and path: @Path values are substituted into the
 * URL, @Query values are appended as query parameters, and @Body objects are serialized as the
 * request body. Methods returning Observable run their call when subscribed and report failures
 * through onError. The two methods returning a plain response type run on the calling thread and
 * throw on failure instead.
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
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface BackendAPI
{
    @GET("/me/favorites/")
    Observable<ArtworkListResponse> getLikedArtworks();

    /**
     * Synchronous: the request runs on the calling thread and either returns the parsed profile or
     * throws, unlike the Observable-based methods around it.
     */
    @GET("/me/")
    UserProfileResponse getUserProfile();

    @GET("/me/artwork/")
    Observable<ArtworkListResponse> getMyArtworks();

    @GET("/me/flagged/")
    Observable<ArtworkListResponse> getFlaggedArtworks();

    @POST("/users/login/")
    Observable<UserProfileResponse> login(@Body LoginRequest userCredentials);

    @POST("/users/signup/")
    Observable<UserProfileResponse> signUp(@Body SignupRequest userCredentials);

    @POST("/users/social/twitter/auth/")
    Observable<UserProfileResponse> signUpWithTwitterOauth(@Body TwitterSignupRequest twitterUserCredentials);

    @POST("/users/social/facebook/auth/")
    Observable<UserProfileResponse> signUpWithToken(@Body FacebookSignupRequest credentials);

    /**
     * Also synchronous. This and the next four methods all PATCH /me/ and differ only in the body
     * type, and therefore in which profile fields the request carries.
     */
    @PATCH("/me/")
    UserProfileResponse setGCMRegisterId(@Body SetRegistrationIdRequest gcmId);

    @PATCH("/me/")
    Observable<UserProfileResponse> useInvitationCode(@Body InvitationCodeRequest codeRequest);

    @PATCH("/me/")
    Observable<UserProfileResponse> updateUserProfile(@Body ChangeProfileRequest changeProfileRequest);

    @PATCH("/me/")
    Observable<UserProfileResponse> updateUserProfileDate(@Body UpdateUserProfileDateRequest changeProfileRequest);

    @PATCH("/me/")
    Observable<UserProfileResponse> updateUserAvatar(@Body ChangeAvatarRequest changeAvatarRequest);

    @POST("/store/android/receipt/")
    Observable<RegisterPurchaseResponse> registerPurchase(@Body RegisterPurchaseRequest request);

    /**
     * Artwork ids are longs placed in the path. Likes and flags are added with POST and removed
     * with DELETE on the same sub-path.
     */
    @DELETE("/artwork/{artwork_id}/")
    Observable<BaseResponse> deleteArtwork(@Path("artwork_id") long artworkId);

    @POST("/artwork/{artwork_id}/favorite/")
    Observable<BaseResponse> likeArtwork(@Path("artwork_id") long artworkId);

    @DELETE("/artwork/{artwork_id}/favorite/")
    Observable<BaseResponse> unlikeArtwork(@Path("artwork_id") long artworkId);

    @POST("/artwork/{artwork_id}/flag/")
    Observable<BaseResponse> flagArtwork(@Path("artwork_id") long artworkId);

    @DELETE("/artwork/{artwork_id}/flag/")
    Observable<BaseResponse> unflagArtwork(@Path("artwork_id") long artworkId);

    /**
     * Paged list of one author's artworks, with author and page sent as query parameters, e.g.
     * author=42&page=2.
     */
    @GET("/artwork/")
    Observable<ArtworkResponse> getArtworksByAuthor(@Query("author") long authorId, @Query("page") int page);

    @GET("/artwork/{artwork_id}/")
    Observable<SingleArtworkResponse> getArtworkDetails(@Path("artwork_id") long artworkId);

    @GET("/me/artwork/full/")
    Observable<ArtworkResponse> getBatchArtworkDetails(@Query("id") BatchArtworkRequest ids);

    /**
     * POSTs to the artwork's forks collection with no body, and the response holds a single
     * artwork.
     */
    @POST("/artwork/{artwork_id}/forks/")
    Observable<SingleArtworkResponse> forkArtwork(@Path("artwork_id") long artworkId);

    @GET("/artwork/popular/")
    Observable<ArtworkResponse> getPopularArtworks(@Query("page") int page);

    @GET("/artwork/public/")
    Observable<ArtworkResponse> getPublicArtworks(@Query("page") int page);

    @GET("/tag/")
    Observable<TagSuggestionResponse> getTagSuggestions(@Query("query") String query);

    /**
     * The tag here, and the search query below, go into the path, where Retrofit URL-encodes them,
     * rather than into the query string.
     */
    @GET("/tag/{artwork_tag}/")
    Observable<ArtworkResponse> getArtworksByTag(@Path("artwork_tag") String tag, @Query("page") int page);

    /**
     * The fixed ordering=-created_at parameter written into the path is kept, and author and page
     * are appended after it. All jids are passed as one author string.
     */
    @GET("/artwork/?ordering=-created_at")
    Observable<ArtworkResponse> getFriendsArtworks(@Query("author") String jids, @Query("page") int page);

    /**
     * POST with no request body; the response type differs from the single-artwork responses used
     * elsewhere.
     */
    @POST("/artwork/")
    Observable<NewArtworkResponse> createArtwork();

    @PATCH("/artwork/{artwork_id}/")
    Observable<SingleArtworkResponse> updateArtworkImage(@Path("artwork_id") long artworkId, @Body UpdateImageRequest request);

    @GET("/store/item/")
    Observable<StoreItemsResponse> getStoreItemIds();

    @GET("/artwork/{artwork_id}/uploadmedia/")
    Observable<UploadArtworkResponse> getUploadAccessData(@Path("artwork_id") long artworkId);

    @POST("/users/match/")
    Observable<UserResponse> matchUsers(@Body MatcherRequest request);

    @GET("/users/search/")
    Observable<UserResponse> searchUser(@Query("query") String query, @Query("page") int page);

    @GET("/artwork/search/{query}/")
    Observable<ArtworkResponse> searchArtworks(@Path("query") String query, @Query("page") int page);

    /**
     * Friend listing under the backend's Twitter path. The cursor selects the page and count sets
     * the page size, while the user's OAuth token and secret travel as plain query parameters.
     */
    @GET("/users/social/twitter/friends/list.json")
    Observable<TwitterFriendsResponse> requestFriends(@Query("screen_name") String screenName,
                                                      @Query("cursor") long friendsPage,
                                                      @Query("count") int friendsAmount,
                                                      @Query("skip_status") boolean skipStatus,
                                                      @Query("include_user_entities") boolean includeUserEntities,
                                                      @Query("oauth_token") String token,
                                                      @Query("oauth_token_secret") String tokenSecret);

    @GET("/users/social/twitter/access_token/")
    Observable<TwitterAccessTokenResponse> getTwitterAccessToken(@Query("oauth_callback") String oauthCallback);
}
