/*
 * Supplies a chat list with message rows, left for incoming messages and right for all other
 * types, plus a progress row at position 0 while older messages are still loading. getCount,
 * getItem and getItemViewType account for that extra row, so while it is shown the message at a
 * given position is stored one index lower. bindView fills a MessageListItemView and fades in the
 * last row when updateData has grown the list by exactly one. While that fade runs, updateData
 * parks its arguments in pendingSwap, and the animation end listener replays them.
 */
package com.welteria.android.ui.main.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.welteria.android.core.api.backend.model.UserProfile;
import com.welteria.android.core.chat.model.Message;
import com.welteria.android.core.chat.model.Message$Type;
import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.ui.common.BindableArrayAdapter;
import com.welteria.android.ui.main.artworks.ArtworkRenderer;
import com.welteria.android.ui.main.chat.spans.TextViewRichContentSpansRenderer;
import com.welteria.android.ui.main.chat.view.ArtworkLinkMovementMethod$OnPictureClickedListener;
import com.welteria.android.ui.main.chat.view.MessageListItemView;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

public class MessagesAdapter extends BindableArrayAdapter {

    /**
     * There are three row kinds: left and right message rows and the progress row.
     * getViewTypeCount reports the count so the list recycles views only within a kind.
     */
    private static final int VIEW_TYPE_COUNT = 3;
    private static final int VIEW_TYPE_MESSAGE_LEFT = 0;
    private static final int VIEW_TYPE_MESSAGE_RIGHT = 1;
    private static final int VIEW_TYPE_PROGRESS = 2;
    private final ArtworkRenderer artworkRenderer;
    private final ArtworkLinkMovementMethod$OnPictureClickedListener pictureClickListener;
    private final Picasso picasso;
    /**
     * Holds the latest data passed to updateData during a fade, or null when nothing is waiting.
     * The fade's end listener consumes it and then clears it.
     */
    MessagesAdapter$DataToSwap pendingSwap;
    /**
     * Set when the last update grew the list by one, so the next bind of the last row fades it in.
     * The animation end clears it.
     */
    boolean shouldAnimateLast = false;
    /**
     * True between the fade's start and end callbacks. updateData defers its work while this is
     * set.
     */
    boolean animating = false;
    /**
     * False while older messages remain unloaded. This adds the progress row at position 0.
     */
    boolean allLoaded;
    private Friend friend;
    private UserProfile userProfile;
    private final PrettyTime prettyTime = new PrettyTime();


    public MessagesAdapter(
            final Context context,
            final List<ChatFragment.PreParsedMessage> messages,
            final ArtworkRenderer artworkRenderer,
            final Friend friend,
            final UserProfile userProfile,
            final boolean allLoaded,
            final ArtworkLinkMovementMethod$OnPictureClickedListener pictureClickListener,
            final Picasso picasso) {
        super(context, messages);
        this.artworkRenderer = artworkRenderer;
        this.friend = friend;
        this.pictureClickListener = pictureClickListener;
        this.userProfile = userProfile;
        this.allLoaded = allLoaded;
        this.picasso = picasso;
    }

    /**
     * The progress row gets its own layout. Message rows are cast to MessageListItemView, so both
     * message layouts need that view as their root.
     */
    @Override
    public final View newView(
            final LayoutInflater inflater, final int position, final ViewGroup container) {
        final int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_PROGRESS) {
            return inflater.inflate(R.layout.view_progress_list_item, container, false);
        } else {
            final MessageListItemView view = (MessageListItemView) inflater.inflate(
                    viewType == VIEW_TYPE_MESSAGE_LEFT
                            ? R.layout.view_message_list_item_left
                            : R.layout.view_message_list_item_right,
                    container, false);
            view.setOnPictureClickedListener(pictureClickListener);
            return view;
        }
    }

    @Override
    public final void bindView(final Object o, final int position, final View view) {
        // getItem yields null for the progress row. The cast accepts null, and message is only
        // read inside the branch below.
        final ChatFragment.PreParsedMessage message = (ChatFragment.PreParsedMessage) o;
        if (getItemViewType(position) != VIEW_TYPE_PROGRESS) {
            final MessageListItemView itemView = (MessageListItemView) view;
            final Message chatMessage = message.message;
            itemView.pictureClickedListener = pictureClickListener;
            // The renderer is created once per view and reused on later rebinds. It is tied to
            // that view's content TextView.
            if (itemView.spansRenderer == null) {
                itemView.spansRenderer = new TextViewRichContentSpansRenderer(
                        itemView.messageContentView, artworkRenderer, picasso);
            }
            // Unread messages are bold. The typeface is set on every bind, so a recycled view
            // never keeps the previous message's style.
            itemView.messageContentView.setTypeface(null,
                    !chatMessage.isRead() ? Typeface.BOLD : Typeface.NORMAL);
            // Rich content goes through the span renderer into a spannable buffer so the image
            // spans are kept. Plain messages show their raw content.
            if (message.message.hasRichContent()) {
                itemView.messageContentView.setText(itemView.spansRenderer.render(message.content),
                        TextView.BufferType.SPANNABLE);
            } else {
                itemView.messageContentView.setText(message.message.getContent());
            }
            itemView.messageWhen.setText(prettyTime.format(new Date(chatMessage.getTimestamp())));
            final boolean incoming = Message$Type.INCOMING.equals(chatMessage.getType());
            // Incoming messages show the friend's avatar and all others the user's own. The
            // matching avatar id is stored on the view together with the request.
            final String avatarUrl = incoming ? friend.getAvatarUrl() : userProfile.getAvatarUrl();
            itemView.pictureId = incoming ? friend.getAvatarId() : userProfile.getAvatarId();
            itemView.pictureRequest = artworkRenderer.renderAvatar(itemView.pictureId, avatarUrl);
            // This runs after the timestamp is set, so a pending message shows the sending text in
            // place of a time.
            if (Message$Type.PENDING.equals(chatMessage.getType())) {
                itemView.messageWhen.setText(
                        itemView.getContext().getString(R.string.message_sending_info));
            }
            // Only the final row animates, for example position 6 out of 7 rows, and only while
            // shouldAnimateLast is set.
            final boolean shouldAnimate = shouldAnimateLast && position == getCount() - 1;
            if (shouldAnimate) {
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(800).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(final Animator animation) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        // Clearing both flags stops later binds of the last row from fading again.
                        // updateData is called only after animating is false, so it takes its
                        // immediate branch and does not defer the data a second time.
                        animating = false;
                        shouldAnimateLast = false;
                        if (pendingSwap != null) {
                            updateData(pendingSwap.messages, pendingSwap.friend,
                                    pendingSwap.profile, allLoaded);
                            pendingSwap = null;
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getCount() {
        // Example: 5 messages with allLoaded false gives 6 rows; the extra row is the progress
        // row.
        return allLoaded ? super.getCount() : super.getCount() + 1;
    }

    // While not everything is loaded, position 0 holds the progress item.
    private ChatFragment.PreParsedMessage getMessage(final int position) {
        // Example: with allLoaded false, position 3 reads stored item 2. With allLoaded true,
        // position 3 reads item 3.
        return !allLoaded && position == 0 ? null
                : allLoaded ? (ChatFragment.PreParsedMessage) super.getItem(position)
                : (ChatFragment.PreParsedMessage) super.getItem(position - 1);
    }

    @Override
    public int getItemViewType(final int position) {
        // The progress check comes first because getMessage returns null at that position, and the
        // type lookup would fail on it.
        return position == 0 && !allLoaded ? VIEW_TYPE_PROGRESS :
                getMessage(position).message.getType().equals(Message$Type.INCOMING)
                        ? VIEW_TYPE_MESSAGE_LEFT : VIEW_TYPE_MESSAGE_RIGHT;
    }

    @Override
    public Object getItem(final int position) {
        return getMessage(position);
    }

    @Override
    public boolean isEnabled(final int position) {
        // Every row reports itself disabled, whether message or progress, so the list treats none
        // of them as clickable.
        return false;
    }
    // region Helpers

    public final void updateData(final List<ChatFragment.PreParsedMessage> messages,
                                 final Friend friend, final UserProfile profile,
                                 final boolean allLoaded) {
        // A call made during the fade only replaces pendingSwap, so of several such calls only the
        // latest data is kept.
        if (animating) {
            pendingSwap = new MessagesAdapter$DataToSwap(friend, profile, messages);
        } else {
            this.friend = friend;
            this.userProfile = profile;
            this.allLoaded = allLoaded;
            // Runs before setItems, so super.getCount is the old messages without the progress row.
            // Example: 5 old messages, 6 new messages gives true.
            shouldAnimateLast = messages.size() == super.getCount() + 1;
            setItems(messages);
        }
    }
    // endregion
}
