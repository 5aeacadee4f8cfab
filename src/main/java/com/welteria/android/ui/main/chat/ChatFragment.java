/*
 * Shows one conversation, identified by a jid held in the fragment arguments, and lets the user
 * send plain text or rich content carrying artworks. onCreate reads the jid, onActivityCreated
 * titles the screen from the friend record and starts the first history fetch, and onViewCreated
 * restores a saved draft and wires the list and artwork keyboard. createSubscription merges stored
 * messages, the user profile, the friend record and a one-minute tick into Content objects that
 * RenderChat draws on the main thread. Reaching the top of the list requests older history, and
 * the loadingMore flag shared by PagingScrollListener and RenderChat keeps one page request open
 * at a time.
 */
package com.welteria.android.ui.main.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.dapper.welteria.R;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.welteria.android.command.history.HistoryFetcher;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.api.backend.model.UserProfile;
import com.welteria.android.core.artwork.ArtworkRepository;
import com.welteria.android.core.chat.ChatManager;
import com.welteria.android.core.chat.RichContent;
import com.welteria.android.core.chat.RichContentMessageParser;
import com.welteria.android.core.chat.RichContentMessageParser$MalformedMessageException;
import com.welteria.android.core.chat.history.CompleteHistoryTracker;
import com.welteria.android.core.chat.model.Message;
import com.welteria.android.core.chat.store.ChatStore;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.core.friends.model.Friend$SubscriptionStatus;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.core.user.UserProfileRepository$UserData;
import com.welteria.android.ui.base.ActivityTitleRenderer;
import com.welteria.android.ui.common.BetterViewAnimator;
import com.welteria.android.ui.common.FragmentBuilder;
import com.welteria.android.ui.draw.DrawActivity;
import com.welteria.android.ui.ime.ArtworkKeyboardView;
import com.welteria.android.ui.main.ChatUIFragment;
import com.welteria.android.ui.main.artworks.ArtworkRenderer;
import com.welteria.android.ui.main.artworks.BrowseArtworksActivity;
import com.welteria.android.ui.main.artworks.BrowseMode;
import com.welteria.android.ui.main.artworks.PictureDetailsActivity;
import com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity;
import com.welteria.android.ui.main.chat.spans.EditTextRichContentSpansRenderer;
import com.welteria.android.ui.main.chat.spans.RichContentFromSpannableParser;
import com.welteria.android.ui.main.chat.view.ArtworkLinkMovementMethod$OnPictureClickedListener;
import com.welteria.android.ui.notification.PushNotificationPresenter;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func4;
import rx.observables.BlockingObservable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ChatFragment extends ChatUIFragment {

    /**
     * Argument key under which newInstance stores the conversation jid.
     */
    private static final String ARG_JID = "ARG_JID";

    /**
     * Used as a saved-instance-state key for the draft, not as a fragment argument.
     */
    private static final String ARG_RICH_CONTENT = "RICH_CONTENT";

    @Inject
    ChatManager chatManager;

    @Inject
    ChatStore chatStore;

    @Inject
    FriendRepository friendRepository;

    @Inject
    UserProfileRepository userProfileRepository;

    @Inject
    HistoryFetcher historyFetcher;

    @Inject
    ActivityTitleRenderer activityTitleRenderer;

    @Inject
    PushNotificationPresenter pushNotificationPresenter;

    @Inject
    CompleteHistoryTracker completeHistoryTracker;

    @Inject
    ArtworkRenderer artworkRenderer;

    @Inject
    Picasso picasso;

    @Inject
    ArtworkRepository artworkRepository;

    @InjectView(R.id.chat_list_view)
    ListView chatListView;

    @InjectView(R.id.artwork_keyboard)
    ArtworkKeyboardView artworkKeyboard;

    @InjectView(R.id.chat_message_content)
    EditText chatMessageContentView;

    @InjectView(R.id.action_button_animator)
    BetterViewAnimator actionButtonAnimator;

    /**
     * Read from the arguments in onCreate; every repository, store and fetcher call in this class
     * is keyed by it.
     */
    String jid;

    /**
     * One parser per fragment, used when sending a draft that contains artworks.
     */
    final RichContentFromSpannableParser spannableParser = new RichContentFromSpannableParser();

    /**
     * Set true when a history page is requested on scroll and reset to false after every render,
     * so at most one page request is outstanding between renders.
     */
    boolean loadingMore = false;

    /**
     * The jid goes into the arguments rather than a field, so it is present again when the
     * framework recreates the fragment.
     */
    public static Fragment newInstance(String jid) {
        return FragmentBuilder.newBuilder(new ChatFragment())
                .putString(ARG_JID, jid)
                .build();
    }

    public static void showNotAcceptedToast(Context context) {
        Toast.makeText(context, R.string.message_user_has_not_accepted_your_friendship_yet,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing jid finishes the host activity instead of showing a chat with no partner.
        jid = getArguments().getString(ARG_JID);
        if (jid == null) {
            getActivity().finish();
        } else {
            // Cancel notification
            pushNotificationPresenter.notificationManager.cancel(PushNotificationPresenter.notificationIdFor(jid));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Blocks the calling thread until the friend repository emits its first Friend for this
        // jid, then uses that record for the title and subtitle.
        Friend friend = BlockingObservable.from(friendRepository.getFriendByJid(jid)).first();
        activityTitleRenderer.setTitle(friend.getFullName());
        activityTitleRenderer.setSubtitle(friend.getNickname());
        // Load history
        if (savedInstanceState == null) historyFetcher.fetchHistory(jid);
        // Starts with the send button as the visible child of the action button animator.
        actionButtonAnimator.setDisplayedChildId(R.id.send_message_button);
    }

    /**
     * combineLatest emits nothing until each of the four sources has emitted once, then emits
     * again whenever any one does. The interval starts at 0, so its first tick is immediate, and
     * later ticks rebuild Content once a minute even when no data changed; the tick value itself
     * is ignored by the combiner.
     */
    @Override
    public final Subscription createSubscription() {
        // Messages from the chat store
        return Observable.combineLatest(chatStore.observeMessages(jid)
                        // Parse messages
                        .map(new Func1<List<Message>, List<PreParsedMessage>>() {
                            @Override
                            public List<PreParsedMessage> call(List<Message> messages) {
                                // Lists.transform returns a lazy view, so parseMessage runs each
                                // time an element is read, on whichever thread reads it, rather
                                // than once here.
                                return Lists.transform(messages, new Function<Message, PreParsedMessage>() {
                                    @Override
                                    public PreParsedMessage apply(Message message) {
                                        return parseMessage(message);
                                    }
                                });
                            }
                        })
                        .subscribeOn(Schedulers.io()),
                // Subscribe to changes in user profile
                userProfileRepository.observeUserData(),
                // Subscribe to friendship changes
                friendRepository.getFriendByJid(jid),
                // Periodic update to re-render
                Observable.interval(0, 1, TimeUnit.MINUTES),
                // Combine into content data for rendering
                new Func4<List<PreParsedMessage>, UserProfileRepository$UserData, Friend, Object, Content>() {
                    @Override
                    public Content call(List<PreParsedMessage> preParsedMessages, UserProfileRepository$UserData data, Friend friend, Object tick) {
                        // Only the profile inside UserData is passed on, and a new Content is
                        // built for every emission, timer ticks included.
                        return new Content(ChatFragment.this, preParsedMessages, data.profile, friend);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RenderChat());
    }

    /**
     * A message whose rich content fails to parse is logged and kept with null content rather than
     * dropped, so the result has one entry per stored message.
     */
    static PreParsedMessage parseMessage(Message message) {
        RichContent content = null;
        try {
            content = RichContentMessageParser.parse(message.getRichContent());
        } catch (RichContentMessageParser$MalformedMessageException e) {
            Timber.e("Error parsing rich content message.", e);
        }
        return new PreParsedMessage(message, content);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A draft is only in the saved state when onSaveInstanceState found artwork spans in the
        // field.
        if (savedInstanceState != null && savedInstanceState.containsKey(ARG_RICH_CONTENT)) {
            // The field stays empty until the rendered spans arrive from the background render.
            chatMessageContentView.setText(null);
            // Render the saved rich content asynchronously
            final RichContent content = (RichContent) savedInstanceState.getSerializable(ARG_RICH_CONTENT);
            Observable.create(new Observable.OnSubscribe<CharSequence>() {
                        @Override
                        public void call(Subscriber<? super CharSequence> subscriber) {
                            // The renderer runs on the io scheduler; only setText and setSelection
                            // below run on the main thread.
                            EditTextRichContentSpansRenderer renderer
                                    = new EditTextRichContentSpansRenderer(artworkRenderer, getActivity());
                            subscriber.onNext(renderer.render(content));
                            subscriber.onCompleted();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CharSequence>() {
                        @Override
                        public void call(CharSequence text) {
                            chatMessageContentView.setText(text, TextView.BufferType.SPANNABLE);
                            // Places the cursor after the restored content so typing continues at
                            // the end.
                            chatMessageContentView.setSelection(chatMessageContentView.getText().length());
                        }
                    });
        }
        chatListView.setOnScrollListener(new PagingScrollListener());
        artworkKeyboard.setupForInput(chatMessageContentView);
        artworkKeyboard.setListener(new ArtworkKeyboardView.ObtainArtworkRequestListener() {
            @Override
            public void onBrowseButtonClicked() {
                // Request code 1 means browse and pick; onActivityResult reads its artwork from
                // the RESULT_ARTWORK extra.
                Intent intent = BrowseArtworksActivity.newIntent(getActivity(), BrowseMode.PICK);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onCreateButtonClicked() {
                // Request code 0 means a new drawing; its result arrives in the
                // RESULT_ARTWORK_INFO extra.
                Intent intent = DrawActivity.createDraftIntent(getActivity());
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save message content if any
        if (RichContentFromSpannableParser.hasArtworkSpans(chatMessageContentView.getText())) {
            RichContent richContent = RichContentFromSpannableParser.fromEditable(chatMessageContentView.getText());
            // Only drafts containing artwork spans are written here; text without artworks is not
            // put into outState by this method.
            outState.putSerializable(ARG_RICH_CONTENT, richContent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // A result is used only when the request code matches, the result is RESULT_OK and data is
        // non-null; cancelled or empty results insert nothing.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            final ArtworkInfo info = (ArtworkInfo) data.getSerializableExtra("RESULT_ARTWORK_INFO");
            // Insertion is posted to the keyboard view's message queue so it runs later on the UI
            // thread, not inside this callback.
            artworkKeyboard.post(new Runnable() {
                @Override
                public void run() {
                    artworkKeyboard.insertArtwork(info);
                }
            });
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // Read artwork info
            final ArtworkInfo info = (ArtworkInfo) data.getSerializableExtra("RESULT_ARTWORK");
            artworkKeyboard.post(new Runnable() {
                @Override
                public void run() {
                    artworkKeyboard.insertArtwork(info);
                }
            });
        }
    }

    /**
     * Drafts with artwork spans go out as rich content, other non-empty text as a plain string,
     * and an empty field sends nothing. The field is cleared in all three cases.
     */
    void onSendMessageButtonClicked() {
        if (RichContentFromSpannableParser.hasArtworkSpans(chatMessageContentView.getText())) {
            chatManager.sendMessage(jid, spannableParser.fromEditable(chatMessageContentView.getText()));
        } else if (!TextUtils.isEmpty(chatMessageContentView.getText().toString())) {
            chatManager.sendMessage(jid, chatMessageContentView.getText().toString());
        }
        chatMessageContentView.setText("");
    }

    // Toggles the artwork keyboard, hiding the soft keyboard when it is shown
    void onAddArtworkButtonClicked() {
        if (artworkKeyboard.isVisible()) {
            artworkKeyboard.setVisibility(View.GONE);
        } else {
            artworkKeyboard.inputMethodManager.hideSoftInputFromWindow(
                    artworkKeyboard.editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            artworkKeyboard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pairs a stored message with its parsed rich content; content is null when parsing failed.
     */
    public static class PreParsedMessage {

        public final RichContent content;

        public final Message message;

        public PreParsedMessage(Message message, RichContent content) {
            this.content = content;
            this.message = message;
        }

    }

    /**
     * Snapshot of everything RenderChat needs for one render; messages may be the lazy list built
     * in createSubscription.
     */
    static class Content {

        final List<PreParsedMessage> messages;

        final UserProfile userProfile;

        final Friend friend;

        final ChatFragment fragment;

        private Content(ChatFragment fragment, List<PreParsedMessage> messages, UserProfile userProfile, Friend friend) {
            this.fragment = fragment;
            this.messages = messages;
            this.userProfile = userProfile;
            this.friend = friend;
        }

    }

    /**
     * Receives every Content on the main thread and either builds the adapter or updates it in
     * place.
     */
    private class RenderChat implements Action1<Content> {

        @Override
        public void call(Content content) {
            // A friend who is not SUBSCRIBED ends the screen with a toast; nothing is rendered and
            // the chat is not marked read.
            if (!Friend$SubscriptionStatus.SUBSCRIBED.equals(content.friend.getSubscriptionStatus())) {
                showNotAcceptedToast(getActivity());
                getActivity().finish();
                return;
            }
            // The first emission creates the adapter; later ones update it in place so the list
            // keeps its scroll state.
            if (chatListView.getAdapter() == null) {
                chatListView.setAdapter(new MessagesAdapter(
                        getActivity(),
                        content.messages,
                        artworkRenderer,
                        content.friend,
                        content.userProfile,
                        completeHistoryTracker.isHistoryComplete(jid),
                        new OpenDetailsOnPictureClickedListener(),
                        picasso
                ));
            } else {
                // Get scroll state if any
                int prev = chatListView.getCount();
                // The offset comes from the child at index firstVisiblePosition + 1, which is the
                // second child when the list is at the top, the only case in which the offset is
                // used.
                int firstVisiblePosition = chatListView.getFirstVisiblePosition();
                View firstVisibleView = chatListView.getChildAt(firstVisiblePosition + 1);
                int offset = firstVisibleView != null ? firstVisibleView.getTop() : 0;
                // Update
                ((MessagesAdapter) chatListView.getAdapter()).updateData(
                        content.messages, content.friend, content.userProfile,
                        completeHistoryTracker.isHistoryComplete(jid));
                // Repositions only when a page was requested, the list is at the top and the row
                // count did not grow by exactly one, since a single extra row counts as a new
                // message. Example: 21 rows before and 41 after give nextSection 20 and
                // nextPosition 21, and row 21 is placed offset pixels from the top.
                if (chatListView.getCount() - prev != 1 && firstVisiblePosition == 0 && loadingMore) {
                    // User is loading more and still hasn't new messages
                    int nextSection = chatListView.getCount() - prev;
                    int nextPosition = nextSection + 1;
                    chatListView.setSelectionFromTop(nextPosition, offset);
                }
            }
            // Cleared after every render whether or not a page arrived, which lets the scroll
            // listener request again.
            loadingMore = false;
            // View has been updated, we can mark the chat read
            chatStore.markChatRead(jid);
        }

        /**
         * Routes clicks on pictures in message rows to detail screens.
         */
        private class OpenDetailsOnPictureClickedListener implements ArtworkLinkMovementMethod$OnPictureClickedListener {

            @Override
            public void onPictureClicked(long artworkRemoteId) {
                // Uses request code 1 like browsing, so a result from the details screen is
                // handled by the same branch of onActivityResult.
                Intent intent = ArtworkDetailsActivity.createIntentForArtworkId(
                        ChatFragment.this.getActivity(), artworkRemoteId, BrowseMode.PICK);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onImageReferenceClicked(RichContent.ImageReference imageRef) {
                Intent intent = PictureDetailsActivity.createIntent(getActivity(), imageRef);
                // Started without a request code, so no result comes back for image references.
                startActivity(intent);
            }

            @Override
            public ArtworkRepository getArtworkRepository() {
                return artworkRepository;
            }

        }

    }

    private class PagingScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) { }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // onScroll fires repeatedly while the list is at the top; the guards keep it to one
            // request until the next render clears loadingMore, and stop requests once history is
            // complete or the list is empty. With 21 rows, the page request passes 20.
            boolean scrolledToTop = firstVisibleItem == 0;
            if (scrolledToTop && totalItemCount > 0
                    && !loadingMore
                    && !completeHistoryTracker.isHistoryComplete(jid)) {
                // The number of messages already shown (the rows less the progress row) is passed
                // along with the jid.
                historyFetcher.fetchHistoryPage(jid, totalItemCount - 1);
                loadingMore = true;
            }
        }

    }

}
