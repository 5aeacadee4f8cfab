/*
 * Main screen that hosts one content fragment at a time and a drawer menu that switches between
 * them. Callers build launch intents with an int extra naming the fragment to show. onCreate and
 * onNewIntent both route through showFragmentFromIntent. The menu actions are inner classes bound
 * to this activity so they can reach its injected fields. onCreate also starts background work: an
 * empty artwork store update, GCM registration when needed, a user profile update, and
 * subscription handling.
 */
package com.welteria.android.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dapper.welteria.R;
import com.welteria.android.core.artwork.update.ArtworkUpdateService;
import com.welteria.android.core.artwork.update.StoreUpdater$UpdateRequest;
import com.welteria.android.core.registration.UserStateSupervisor;
import com.welteria.android.services.UpdateUserProfileService;
import com.welteria.android.services.gcm.GCMRegisterIntentService;
import com.welteria.android.services.gcm.GCMUtils;
import com.welteria.android.services.subscription.SubscriptionProcessor;
import com.welteria.android.services.subscription.SubscriptionProcessorService;
import com.welteria.android.ui.draw.DrawActivity;
import com.welteria.android.ui.main.artworks.ArtworkBrowseBehavior;
import com.welteria.android.ui.main.artworks.BrowseArtworksFragment;
import com.welteria.android.ui.main.artworks.MyArtworkListFragment;
import com.welteria.android.ui.main.chat.ChatListFragment;
import com.welteria.android.ui.main.friends.FriendsFragment;
import com.welteria.android.ui.main.menu.MenuActivity;
import com.welteria.android.ui.main.menu.MenuListAdapter;
import com.welteria.android.ui.main.profile.UserProfileFragment;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class MainActivity extends MenuActivity implements ArtworkBrowseBehavior.BrowseBehaviorProvider {

    /**
     * Intent extra key; its int value is one of the SHOW_FRAGMENT_ constants below.
     */
    private static final String FRAGMENT_TO_SHOW = "FRAGMENT_TO_SHOW";

    /**
     * An unknown or missing value falls back to the chat list, the same as this one.
     */
    private static final int SHOW_FRAGMENT_CHAT_LIST = 0;
    private static final int SHOW_FRAGMENT_FRIENDS = 1;
    private static final int SHOW_FRAGMENT_MY_ARTWORKS = 2;

    private static Intent createFragmentIntent(Context context, int fragment) {
        return new Intent(context, MainActivity.class).putExtra(FRAGMENT_TO_SHOW, fragment);
    }

    public static Intent createChatListIntent(Context context) {
        return createFragmentIntent(context, SHOW_FRAGMENT_CHAT_LIST);
    }

    public static Intent createFriendsIntent(Context context) {
        return createFragmentIntent(context, SHOW_FRAGMENT_FRIENDS);
    }

    public static Intent createMyArtworksIntent(Context context) {
        return createFragmentIntent(context, SHOW_FRAGMENT_MY_ARTWORKS);
    }

    /**
     * Carries no extra, so showFragmentFromIntent reads -1 and opens the chat list.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Inject
    UserStateSupervisor userStateSupervisor;

    @Inject
    ArtworkUpdateService artworkUpdateService;

    @Inject
    SubscriptionProcessor subscriptionProcessor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pushes an empty update request into the store updater's stream each time the activity is
        // created.
        artworkUpdateService.storeUpdater.onNext(StoreUpdater$UpdateRequest.empty());

        if (!GCMUtils.isRegistered(this)) {
            GCMRegisterIntentService.start(this);
        }

        // Only on a fresh start; when the activity is recreated from saved state, the fragment is
        // not swapped and the profile update is not restarted.
        if (savedInstanceState == null) {
            showFragmentFromIntent(getIntent());
            UpdateUserProfileService.start(MainActivity.this);
        }

        // Hand a pending subscription to the service, otherwise refresh the subscriptions
        SubscriptionProcessor processor = subscriptionProcessor;
        // A stored token is enqueued to the service. queryPurchases runs only when read() returns
        // null. read() is called twice, once to test and once to pass on.
        if (processor.tokenStore.read() != null) {
            SubscriptionProcessorService.enqueue(processor.context, processor.tokenStore.read());
        } else {
            processor.queryPurchases();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showFragmentFromIntent(intent);
    }

    private void showFragmentFromIntent(Intent intent) {
        // An intent replayed from recents would reopen whatever fragment it first asked for.
        // Dropping the extra sends it to the chat list instead: a friends intent relaunched from
        // history reads -1 and shows chats.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            intent.removeExtra(FRAGMENT_TO_SHOW);
        }
        switch (intent.getIntExtra(FRAGMENT_TO_SHOW, -1)) {
            case SHOW_FRAGMENT_FRIENDS:
                new ShowFriendsFragmentAction().run();
                break;
            case SHOW_FRAGMENT_MY_ARTWORKS:
                new ShowMyArtworksAction().run();
                break;
            case SHOW_FRAGMENT_CHAT_LIST:
            default:
                new ShowChatListFragmentAction().run();
                break;
        }
        // Clears the request after handling, so this Intent object no longer asks for a fragment.
        intent.removeExtra(FRAGMENT_TO_SHOW);
    }

    @Override
    public final List<MenuListAdapter.MenuListItem> getMenuItems() {
        // Arrays.asList returns a fixed-size list. Headers group the entries, and list order is
        // display order. Every item but the last carries an icon.
        return Arrays.asList(
                new MenuListAdapter.MenuHeaderListItem(getString(R.string.menu_header_chat)),
                new MenuListAdapter.MenuActionListItem(R.drawable.ic_menu_messages, getString(R.string.menu_item_messages), new ShowChatListFragmentAction()),
                new MenuListAdapter.MenuActionListItem(R.drawable.ic_menu_friends, getString(R.string.menu_item_friends), new ShowFriendsFragmentAction()),
                new MenuListAdapter.MenuHeaderListItem(getString(R.string.menu_header_stickers)),
                new MenuListAdapter.MenuActionListItem(R.drawable.ic_menu_browse, getString(R.string.menu_item_stickers_browse), new ShowBrowseArtworkFragment()),
                new MenuListAdapter.MenuActionListItem(R.drawable.ic_menu_create, getString(R.string.menu_item_stickers_create), () -> {
                    // Opens a new drawing draft in a separate activity instead of swapping a
                    // fragment, so the drawer is closed here explicitly.
                    MainActivity.this.startActivity(DrawActivity.createDraftIntent(MainActivity.this));
                    closeDrawer();
                }),
                new MenuListAdapter.MenuActionListItem(R.drawable.ic_menu_mine, getString(R.string.menu_item_stickers_mine), new ShowMyArtworksAction()),
                new MenuListAdapter.MenuHeaderListItem(getString(R.string.menu_header_account)),
                new MenuListAdapter.MenuActionListItem(R.drawable.ic_menu_my_account, getString(R.string.menu_item_account_my_account), new SwapFragmentMenuAction(this) {
                    @Override
                    public final Fragment createFragment() {
                        // Declared inline, so there is no SHOW_FRAGMENT_ constant or intent
                        // factory for the profile screen.
                        return UserProfileFragment.newInstance();
                    }
                }),
                new MenuListAdapter.MenuActionListItem(getString(R.string.menu_item_logout), new LogoutAction())
        );
    }

    /**
     * Delegates sign-out to the injected supervisor; the activity takes no further step here.
     */
    private class LogoutAction implements Runnable {

        @Override
        public void run() {
            userStateSupervisor.signOut();
        }

    }

    /**
     * Each run creates a new ChatListFragment; none is reused between menu taps or intents.
     */
    private class ShowChatListFragmentAction extends SwapFragmentMenuAction {

        public ShowChatListFragmentAction() {
            super(MainActivity.this);
        }

        @Override
        public final Fragment createFragment() {
            return new ChatListFragment();
        }

    }

    /**
     * Shared by the menu and by intents created with createFriendsIntent.
     */
    private class ShowFriendsFragmentAction extends SwapFragmentMenuAction {

        public ShowFriendsFragmentAction() {
            super(MainActivity.this);
        }

        @Override
        public final Fragment createFragment() {
            return new FriendsFragment();
        }

    }

    /**
     * Reachable only from the menu, since no intent constant maps to it.
     */
    private class ShowBrowseArtworkFragment extends SwapFragmentMenuAction {

        public ShowBrowseArtworkFragment() {
            super(MainActivity.this);
        }

        @Override
        public final Fragment createFragment() {
            return new BrowseArtworksFragment();
        }

    }

    /**
     * Shared by the menu and by intents created with createMyArtworksIntent.
     */
    private class ShowMyArtworksAction extends SwapFragmentMenuAction {

        public ShowMyArtworksAction() {
            super(MainActivity.this);
        }

        @Override
        public final Fragment createFragment() {
            return new MyArtworkListFragment();
        }

    }

    @Override
    public final ArtworkBrowseBehavior getBrowseBehavior() {
        // Returns a new edit behavior bound to this activity on every call, so fragments asking
        // for it each get their own instance.
        return new ArtworkBrowseBehavior.EditArtworkBrowseBehavior(this);
    }

}
