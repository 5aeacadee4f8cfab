/*
 * Shows one artwork's image, favorite count, title, author and clickable tags, and lets the user
 * favorite, flag, delete, set it as avatar, or pick or edit it depending on the browse mode.
 * Arguments written by newInstance are read in onCreate, and onActivityCreated shows the passed-in
 * artwork first, then the one fetched from the backend, both through showArtwork. Per-user meta
 * (favorite, flagged, own) comes from the repository stream in createSubscription and is kept in
 * artworkMeta. That field drives the toggle states, the flag control's visibility and the options
 * menu. Button actions run through ArtworkOperations, which reads the current artwork and meta
 * back through the callbacks object installed in onCreate.
 */
package com.welteria.android.ui.main.artworks.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dapper.welteria.R;
import com.google.common.base.Preconditions;
import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.artwork.ArtworkRepository;
import com.welteria.android.core.registration.UserAccountService;
import com.welteria.android.core.registration.UserProfileUpdateStatusHandler;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.ui.base.ActivityTitleRenderer;
import com.welteria.android.ui.common.FragmentBuilder;
import com.welteria.android.ui.common.view.ProgressWrapper;
import com.welteria.android.ui.draw.DrawActivity;
import com.welteria.android.ui.login.RegistrationProgressAndErrorSubscriber;
import com.welteria.android.ui.main.ChatUIFragment;
import com.welteria.android.ui.main.artworks.ArtworkRenderer;
import com.welteria.android.ui.main.artworks.BrowseArtworksActivity;
import com.welteria.android.ui.main.artworks.BrowseMode;
import com.welteria.android.utils.StringUtils;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ArtworkDetailsFragment extends ChatUIFragment {

    /**
     * Request code for the tag-browsing activity; onActivityResult only forwards results that
     * carry this code.
     */
    private static final int REQUEST_OPEN_OTHER_ARTWORK = 100;

    @Inject ArtworkRepository artworkRepository;

    @Inject ArtworkOperations artworkOperations;

    @Inject BackendAPI backendApi;

    @Inject UserProfileRepository userProfileRepository;
    @Inject ActivityTitleRenderer titleRenderer;
    @Inject UserAccountService userAccountService;
    @Inject UserProfileUpdateStatusHandler profileUpdateStatusHandler;
    @Inject ArtworkRenderer artworkRenderer;
    @Inject Picasso picasso;

    @InjectView(R.id.artwork_image_view) ImageView artworkView;
    @InjectView(R.id.artwork_favorites_count) TextView artworkFavouritesCount;
    @InjectView(R.id.artwork_favorite_button) ToggleButton favoriteButton;
    @InjectView(R.id.artwork_flag_button) ToggleButton flagButton;
    @InjectView(R.id.artwork_favorite_progress_wrapper) ProgressWrapper favoriteProgress;
    @InjectView(R.id.artwork_flag_progress_wrapper) ProgressWrapper flagProgress;
    @InjectView(R.id.artwork_tags_view) TextView tagsView;
    @InjectView(R.id.artwork_use_as_avatar) View useAsAvatarView;

    @InjectView(R.id.artwork_action_button) Button artworkUseEditButton;

    /**
     * Null until supplied by the arguments or the backend; showArtwork replaces it, and
     * getArtworkId prefers its id over the argument id.
     */
    ArtworkInfo artwork;

    /**
     * Null until the first emission in createSubscription; favorite and flag clicks, and the
     * options menu, do nothing while it is null.
     */
    ArtworkRepository.ArtworkMeta artworkMeta;

    BrowseMode browseMode;

    /**
     * Id from the arguments, used only while artwork is still null.
     */
    private long artworkId;

    boolean setAsAvatarEnabled = false;

    // =========================================================================
    // Creation
    // =========================================================================

    public static ArtworkDetailsFragment newInstance(long artworkId, ArtworkInfo artwork, boolean setAsAvatarEnabled, BrowseMode browseMode) {
        // The keys written here must match the ones read in onCreate. The artwork may be null, in
        // which case only the id is known until the backend responds.
        return FragmentBuilder
            .newBuilder(new ArtworkDetailsFragment())
            .putBoolean("SET_AS_AVATAR_ENABLED", setAsAvatarEnabled)
            .putSerializable("ARTWORK_INFO", artwork)
            .putLong("ARG_ARTWORK_ID", artworkId)
            .putSerializable("ARG_BROWSE_MODE", browseMode) // Browse mode can't be null.
            .build();
    }

    // =========================================================================
    // Lifecycle
    // =========================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // These checks reject a fragment built without newInstance. Browse mode must be non-null
        // because onViewCreated and onActionButtonClicked dereference it.
        Preconditions.checkNotNull(getArguments(), "Create fragment with arguments using factory method.");
        Preconditions.checkArgument(getArguments().containsKey("ARG_ARTWORK_ID"), "Create fragment with arguments using factory method.");
        Preconditions.checkNotNull(getArguments().getSerializable("ARG_BROWSE_MODE"));

        artwork = (ArtworkInfo) getArguments().getSerializable("ARTWORK_INFO");
        setAsAvatarEnabled = getArguments().getBoolean("SET_AS_AVATAR_ENABLED");
        artworkId = getArguments().getLong("ARG_ARTWORK_ID");
        browseMode = (BrowseMode) getArguments().getSerializable("ARG_BROWSE_MODE");

        // Set up callback

        artworkOperations.callbacks = new ArtworkOperationsCallbacks();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView has inflated the layout, so the views can be handed to
        // ArtworkOperations. The action button reads "edit" in BROWSE mode and "use" in any other
        // mode.
        super.onViewCreated(view, savedInstanceState);

        // Pass artwork views

        artworkOperations.setupViews(favoriteProgress, favoriteButton, flagProgress, flagButton);

        // Configure view

        artworkUseEditButton.setText(browseMode.equals(BrowseMode.BROWSE) ? R.string.artwork_action_edit : R.string.artwork_action_use);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The artwork stream uses concat, so the artwork from the arguments is emitted first and
        // the backend response second. If the arguments held no artwork, that first item is null
        // and showArtwork ignores it. A backend error finishes the whole activity.
        super.onActivityCreated(savedInstanceState);

        // Listen to registration errors and show progress

        subscribe(new RegistrationProgressAndErrorSubscriber(profileUpdateStatusHandler, getActivity(), errorHandler()));

        // Offer "use as avatar" only if enabled and the artwork isn't the current avatar

        subscribe(() -> userProfileRepository
            .observeUserData()
            .observeOn(AndroidSchedulers.mainThread())
            .map(data -> data.profile)
            .subscribe(profile -> {
                // Because && binds tighter than ||, the option is hidden when the profile's avatar
                // is this artwork, or when the feature is disabled. For example, with the feature
                // enabled and avatar id 7, artwork 7 hides the option and artwork 8 shows it.
                boolean hideUseAsAvatar = profile.hasAvatar() && profile.avatar.id == getArtworkId() || !setAsAvatarEnabled;
                useAsAvatarView.setVisibility(hideUseAsAvatar ? View.GONE : View.VISIBLE);
            }));

        // Listen if avatar has been updated

        subscribe(() -> profileUpdateStatusHandler.profiles
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(profile -> {
                // Every profile emitted by profileUpdateStatusHandler.profiles shows this toast
                // once.
                String avatarUpdatedMessage = getString(R.string.artwork_details_avatar_updated_message);
                Toast.makeText(getActivity(), avatarUpdatedMessage, Toast.LENGTH_SHORT).show();
            }));

        // Show the artwork passed in arguments first, then the one loaded from server

        subscribe(() -> Observable
            .concat(
                Observable.just(artwork),
                backendApi
                    .getArtworkDetails(getArtworkId())
                    .map(response -> response.response)
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::showArtwork, error -> getActivity().finish()));

        // Add listeners to dialog if it's shown

        ArtworkRemovalConfirmationDialog removalConfirmationDialog = (ArtworkRemovalConfirmationDialog) getFragmentManager().findFragmentByTag("REMOVAL_CONFIRMATION_DIALOG");
        // A dialog already registered under this tag, such as one kept by the fragment manager
        // across recreation of this fragment, is given a listener bound to this instance.
        // Confirming it then runs this fragment's removeAction.
        if (removalConfirmationDialog != null) {
            removalConfirmationDialog.listener = new RemovalConfirmationListener();
        }
    }

    /**
     * Each meta emission is stored, updates both toggles, re-renders the image and invalidates the
     * options menu. Invalidating makes onCreateOptionsMenu run again with the new isOwn value.
     */
    @Override
    public final Subscription createSubscription() {
        // Flood with meta information updates

        return artworkRepository.observeArtworkUserMeta(getArtworkId())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(meta -> {
                artworkMeta = meta;

                // Set meta state

                favoriteButton.setChecked(meta.isFavorite);
                flagButton.setChecked(meta.isFlagged);
                // INVISIBLE rather than GONE keeps the flag control's space in the layout for the
                // user's own artworks.
                flagProgress.setVisibility(meta.isOwn ? View.INVISIBLE : View.VISIBLE);

                // Render artwork image

                renderArtworkImage(artwork);

                // Configure menu

                getActivity().invalidateOptionsMenu();
            }, errorHandler());
    }

    // =========================================================================
    // Actions
    // =========================================================================

    final long getArtworkId() {
        // Before any artwork is known, the id falls back to the one passed in the arguments.
        return artwork != null ? artwork.id : artworkId;
    }

    // =========================================================================
    // Updates
    // =========================================================================

    protected final void showArtwork(ArtworkInfo artwork) {
        // A null argument is stored, but nothing is rendered, so the views keep whatever they
        // showed before.
        this.artwork = artwork;

        if (this.artwork != null) {
            // Show artwork

            renderArtworkImage(artwork);

            // Favorites

            artworkFavouritesCount.setText(getString(R.string.artwork_details_favorites) + artwork.likesCount);

            // Details

            titleRenderer.setTitle(artwork.title);

            // Without an author no subtitle is set, so any earlier subtitle stays.
            if (artwork.author != null) {
                titleRenderer.setSubtitle(getString(R.string.artwork_details_by) + StringUtils.toDisplayString(artwork.author.nickname));
            }

            SpannableStringBuilder tags = new SpannableStringBuilder();

            tags.append(getString(R.string.artwork_details_tags));

            // Each tag becomes a "#tag" clickable span followed by four spaces. For example, tags
            // "cat" and "sky" give the label followed by "#cat    #sky    ".
            for (String tag : this.artwork.tags()) {
                String tagString = "#" + tag;

                SpannableString spannableTag = new SpannableString(tagString);
                // The span covers the whole "#tag" text, so a tap anywhere on it opens the tag.
                spannableTag.setSpan(new TagSpan(tag), 0, tagString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tags.append(spannableTag).append("    ");
            }

            tagsView.setText(tags);
            // Without LinkMovementMethod, the TextView does not pass taps to
            // ClickableSpan.onClick.
            tagsView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Opens the browse screen for one tag in the same browse mode, so a pick made there can flow
     * back through onActivityResult.
     */
    private class TagSpan extends ClickableSpan {

        private final String tag;

        TagSpan(String tag) {
            this.tag = tag;
        }

        @Override
        public void onClick(View widget) {
            // Started for a result so that an artwork picked in the nested browse screen reaches
            // this fragment.
            ArtworkDetailsFragment.this.startActivityForResult(BrowseArtworksActivity.newIntent(
                ArtworkDetailsFragment.this.getActivity(),
                tag,
                ArtworkDetailsFragment.this.browseMode
            ), REQUEST_OPEN_OTHER_ARTWORK);
        }
    }

    // =========================================================================
    // Render
    // =========================================================================

    final void renderArtworkImage(ArtworkInfo artwork) {
        // Guards against calls from the meta stream made before any artwork has been loaded.
        if (artwork != null) {
            artworkRenderer
                .createInfoRequest(artwork)
                .into(artworkView, null);
        }
    }

    // =========================================================================
    // Layout
    // =========================================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_artwork_details, container, false);
    }

    // =========================================================================
    // Controls
    // =========================================================================

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Only the owner gets the delete menu. Before meta arrives there is no menu, and the
        // invalidateOptionsMenu call in createSubscription rebuilds it later.
        if (artworkMeta != null && artworkMeta.isOwn) {
            inflater.inflate(R.menu.artwork_details, menu);

            MenuItem deleteItem = menu.findItem(R.id.action_delete);

            deleteItem.setOnMenuItemClickListener(item -> {
                // The dialog is shown under the tag that onActivityCreated looks up, so its
                // listener can be restored there.
                ArtworkRemovalConfirmationDialog dialog = new ArtworkRemovalConfirmationDialog();
                dialog.listener = new RemovalConfirmationListener();
                dialog.show(getFragmentManager(), "REMOVAL_CONFIRMATION_DIALOG");

                return true;
            });
        }
    }

    @OnClick(R.id.artwork_favorite_button)
    public void onFavoriteButtonClicked() {
        // The action is chosen from the stored meta, not from the toggle's new checked state. A
        // click before meta has loaded is ignored.
        if (artworkMeta != null) {
            if (artworkMeta.isFavorite) {
                artworkOperations.unfavoriteAction.execute();
            } else {
                artworkOperations.favoriteAction.execute();
            }
        }
    }

    @OnClick(R.id.artwork_flag_button)
    public void onFlagButtonClicked() {
        // Same rule as the favorite button: the stored isFlagged value picks flag or unflag, and
        // nothing happens before meta arrives.
        if (artworkMeta != null) {
            if (artworkMeta.isFlagged) {
                artworkOperations.unflagAction.execute();
            } else {
                artworkOperations.flagAction.execute();
            }
        }
    }

    @OnClick(R.id.artwork_use_as_avatar)
    public void onUseAsAvatarClicked() {
        // No result is handled here; the success toast comes from the
        // profileUpdateStatusHandler.profiles subscription in onActivityCreated.
        userAccountService.setAvatar(getArtworkId());
    }

    @OnClick(R.id.artwork_action_button)
    public void onActionButtonClicked() {
        // Ignored until an artwork is known. PICK returns the artwork under "RESULT_ARTWORK" and
        // finishes. BROWSE finishes and opens the drawing screen to edit the artwork. Any other
        // mode does nothing.
        if (artwork != null) {
            switch (browseMode) {
                case PICK:
                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("RESULT_ARTWORK", artwork));
                    getActivity().finish();
                    break;
                case BROWSE:
                    getActivity().finish();
                    startActivity(DrawActivity.createEditIntent(getActivity(), artwork));
                    break;
            }
        }
    }

    // =========================================================================
    // Results
    // =========================================================================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result that carries data is forwarded, so a cancelled tag browse leaves this
        // screen open. A pick therefore travels back up through every nested browse screen.
        if (requestCode == REQUEST_OPEN_OTHER_ARTWORK && resultCode == Activity.RESULT_OK && data != null) {
            // Pass the result on to the calling activity

            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

    // =========================================================================
    // Listeners and callbacks
    // =========================================================================

    private class RemovalConfirmationListener implements ArtworkRemovalConfirmationDialog$RemovalConfirmationListener {

        @Override
        public void onRemovalConfirmed() {
            // Runs only after the user confirms in the removal dialog.
            artworkOperations.removeAction.execute();
        }
    }

    /**
     * ArtworkOperations reads the artwork and meta through these methods on demand, so it always
     * sees the current fields. Its updates go through showArtwork, which refreshes the views.
     */
    private class ArtworkOperationsCallbacks implements ArtworkOperations.Callbacks {

        @Override
        public ArtworkInfo getArtwork() {
            return artwork;
        }

        @Override
        public ArtworkRepository.ArtworkMeta getMeta() {
            return artworkMeta;
        }

        @Override
        public void setArtwork(ArtworkInfo artwork) {
            showArtwork(artwork);
        }
    }
}
