/*
 * Profile screen that delegates loading and actions to a FetchContentStrategy chosen in onCreate:
 * the friend strategy, given friendId, when the arguments carry ARG_FRIEND_ID, and the user
 * strategy otherwise. createSubscription observes strategy.loadContent on the main thread, and
 * each ViewModel it emits is drawn by showContent into the header views, the artwork adapter and
 * the LazyLoader. Grid taps and the action button call back into the strategy, and friendProfile
 * decides which action method is called, so it must match the strategy. View fields are set in
 * onViewCreated.
 */
package com.welteria.android.ui.main.profile;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.etsy.android.grid.StaggeredGridView;
import com.squareup.picasso.Picasso;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.api.backend.model.reqresp.ArtworkResponse;
import com.welteria.android.core.common.rx.Paging$Paged;
import com.welteria.android.ui.common.AdapterViewWrapper;
import com.welteria.android.ui.common.FragmentBuilder;
import com.welteria.android.ui.common.LazyLoader;
import com.welteria.android.ui.main.ChatUIFragment;
import com.welteria.android.ui.main.artworks.ArtworkListAdapter;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Profile screen: avatar, name, nickname, an action button and the artworks of the user. Built
 * with newInstance() it shows the signed-in user (the action opens the settings); with
 * newInstance(friendId) it shows that friend (the action invites, accepts or removes).
 */
public class UserProfileFragment extends ChatUIFragment {

    /**
     * The presence of the key marks a friend profile, whatever its value, so friend id 0 still
     * counts.
     */
    private static final String ARG_FRIEND_ID = "ARG_FRIEND_ID";

    /**
     * Providers build a strategy only on get(), so onCreate creates just the one it needs.
     */
    @Inject Provider<UserProfileDisplayStrategy> userProfileStrategy;
    @Inject Provider<FriendProfileDisplayStrategy> friendProfileStrategy;
    @Inject Picasso picasso;

    ImageView avatarView;
    TextView titleView;
    TextView nicknameView;
    ImageButton actionButton;
    TextView stickersHeaderView;
    AdapterViewWrapper artworksWrapper;

    FetchContentStrategy strategy;
    /**
     * Chooses between toggleFriendship and openSettings. Calling the other method reaches the
     * interface default, which throws UnsupportedOperationException.
     */
    boolean friendProfile;
    LazyLoader lazyLoader;
    ArtworkListAdapter artworkAdapter;

    /**
     * The signed-in user's own profile.
     */
    public static UserProfileFragment newInstance() {
        // No arguments are set, so getArguments() is null; onCreate checks for that before looking
        // up the key.
        return new UserProfileFragment();
    }

    /**
     * The profile of the friend with this id.
     */
    public static UserProfileFragment newInstance(long friendId) {
        return FragmentBuilder.newBuilder(new UserProfileFragment()).putLong(ARG_FRIEND_ID, friendId).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields were injected in onAttach, so the strategy can be built here.
        friendProfile = getArguments() != null && getArguments().containsKey(ARG_FRIEND_ID);
        if (friendProfile) {
            FriendProfileDisplayStrategy friendStrategy = friendProfileStrategy.get();
            // friendId is assigned after get() and before createSubscription calls loadContent, so
            // the strategy must not read it while being constructed.
            friendStrategy.friendId = getArguments().getLong(ARG_FRIEND_ID);
            strategy = friendStrategy;
        } else {
            strategy = userProfileStrategy.get();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        avatarView = (ImageView) view.findViewById(R.id.profile_avatar_view);
        titleView = (TextView) view.findViewById(R.id.profile_title_view);
        nicknameView = (TextView) view.findViewById(R.id.profile_nickname_view);
        actionButton = (ImageButton) view.findViewById(R.id.profile_action_button);
        stickersHeaderView = (TextView) view.findViewById(R.id.profile_stickers_header_view);
        artworksWrapper = (AdapterViewWrapper) view.findViewById(R.id.profile_artworks_wrapper);

        artworksWrapper.setEmptyText(R.string.profile_no_stickers);
        // The cast requires the wrapper's adapter view to be a StaggeredGridView.
        lazyLoader = LazyLoader.forStaggeredGridView((StaggeredGridView) artworksWrapper.getAdapterView());
        // The item is read through the view's own adapter, which wraps the artwork adapter with the
        // loading footer.
        artworksWrapper.getAdapterView().setOnItemClickListener((parent, itemView, position, id) ->
                strategy.openArtwork((ArtworkInfo) parent.getAdapter().getItem(position)));
        actionButton.setOnClickListener(button -> {
            if (friendProfile) {
                // Only the friend strategy overrides toggleFriendship, and only the user strategy
                // overrides openSettings.
                strategy.toggleFriendship();
            } else {
                strategy.openSettings();
            }
        });
        // Hidden until the first content arrives with its icon.
        actionButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter belongs to the destroyed grid; the next view gets a new one.
        artworkAdapter = null;
    }

    @Override
    public Subscription createSubscription() {
        // Errors go straight to errorHandler; the grid's shown child is left as it was.
        return strategy.loadContent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showContent, errorHandler());
    }

    void showContent(ViewModel viewModel) {
        // Content can arrive after the view is gone.
        if (getView() == null) {
            // getView() is null before onCreateView and after onDestroyView, so no header view is
            // touched then.
            return;
        }
        // The same title fills both the activity's title and the profile's title view.
        getActivity().setTitle(viewModel.title);
        titleView.setText(viewModel.title);
        nicknameView.setText(viewModel.nickname);
        stickersHeaderView.setText(viewModel.stickersHeader);
        actionButton.setImageResource(viewModel.actionIcon);
        actionButton.setVisibility(View.VISIBLE);
        // A missing avatar clears the image view.
        picasso.load(TextUtils.isEmpty(viewModel.avatarUrl) ? null : viewModel.avatarUrl).into(avatarView);

        // The adapter is reused while the grid shows its content; otherwise a new one replaces it.
        if (artworkAdapter != null && artworksWrapper.getDisplayedChildId() == R.id.content) {
            // setItems replaces the list in place, so the grid keeps its adapter and scroll
            // position.
            artworkAdapter.setItems(viewModel.artworks.value.response);
        } else {
            // A new adapter is made when none exists or the wrapper shows its empty text. For
            // example, a first ViewModel with no artworks leaves the empty text shown, so the next
            // one with artworks comes here, and setting the adapter brings the grid back.
            artworkAdapter = new ArtworkListAdapter(getActivity(), viewModel.artworks.value.response, picasso);
            artworksWrapper.setAdapter(artworkAdapter);
        }
        // The loader gets the page after the adapter has its items.
        lazyLoader.setPage(viewModel.artworks);
    }

    /**
     * Supplies the shown profile and performs its actions. Only a friend's profile has a
     * friendship to change and only the own profile has settings: each strategy overrides the
     * action it offers, and the fragment calls only that one.
     */
    public interface FetchContentStrategy {

        /**
         * Each emitted ViewModel redraws the whole screen through showContent.
         */
        Observable<ViewModel> loadContent();

        /**
         * Receives the artwork at the tapped position of the grid.
         */
        void openArtwork(ArtworkInfo artworkInfo);

        default void toggleFriendship() {
            throw new UnsupportedOperationException("This profile has no friendship action.");
        }

        default void openSettings() {
            throw new UnsupportedOperationException("This profile has no settings.");
        }
    }

    /**
     * What the profile screen shows.
     */
    public static class ViewModel {
        public final String title;
        public final String nickname;
        /**
         * Its value.response list becomes the adapter's items, and the whole page goes to the
         * LazyLoader.
         */
        public final Paging$Paged<ArtworkResponse> artworks;
        public final String avatarUrl;
        public final String stickersHeader;
        /**
         * A drawable resource id, set on the action button when content arrives.
         */
        @DrawableRes public final int actionIcon;

        public ViewModel(String title, String nickname, Paging$Paged<ArtworkResponse> artworks, String avatarUrl,
                         String stickersHeader, @DrawableRes int actionIcon) {
            this.title = title;
            this.nickname = nickname;
            this.artworks = artworks;
            this.avatarUrl = avatarUrl;
            this.stickersHeader = stickersHeader;
            this.actionIcon = actionIcon;
        }
    }
}
