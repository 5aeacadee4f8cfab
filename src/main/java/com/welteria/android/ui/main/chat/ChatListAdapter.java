/*
 * Binds each ChatListItemView$Content, a friend plus their last message, into a row inflated from
 * view_chat_list_item. The row gets the avatar loaded by Picasso, the nickname, a relative time
 * from PrettyTime and the message text. The text is either rendered from parsed rich content or
 * taken as plain content. Each row view keeps its own spans renderer, created on first bind and
 * reused when the list recycles the view.
 */
package com.welteria.android.ui.main.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dapper.welteria.R;
import com.welteria.android.core.chat.RichContent;
import com.welteria.android.core.chat.RichContentMessageParser;
import com.welteria.android.core.chat.RichContentMessageParser$MalformedMessageException;
import com.welteria.android.ui.common.BindableArrayAdapter;
import com.welteria.android.ui.main.artworks.ArtworkRenderer;
import com.welteria.android.ui.main.chat.spans.TextViewRichContentSpansRenderer;
import com.welteria.android.ui.main.chat.view.ChatListItemView;
import com.welteria.android.ui.main.chat.view.ChatListItemView$Content;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Date;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

import timber.log.Timber;

public class ChatListAdapter extends BindableArrayAdapter {

    private final Picasso picasso;
    private final PrettyTime prettyTime;
    private final RichContentMessageParser richContentMessageParser;
    private final ArtworkRenderer artworkRenderer;

    @Override
    public final View newView(LayoutInflater inflater, int position, ViewGroup container) {
        // attachToRoot is false because the ListView adds the returned row itself.
        return inflater.inflate(R.layout.view_chat_list_item, container, false);
    }

    @Override
    public final void bindView(Object item, int position, View view) {
        final ChatListItemView$Content content = (ChatListItemView$Content) item;
        final ChatListItemView itemView = (ChatListItemView) view;
        // The renderer is created once per row view and cached on it, so recycled rows skip
        // rebuilding it.
        if (itemView.spansRenderer == null) {
            itemView.spansRenderer = new TextViewRichContentSpansRenderer(itemView.messageView, artworkRenderer, picasso, false);
        }
        RequestCreator creator = picasso.load(content.friend.getAvatarUrl());
        // fit() scales the image to the avatar view's measured size.
        creator.fit();
        creator.into(itemView.avatarView, null);
        itemView.nicknameView.setText(content.friend.getNickname());
        // The timestamp is epoch milliseconds. PrettyTime formats it relative to now, for example
        // "5 minutes ago".
        itemView.timestampView.setText(prettyTime.format(new Date(content.lastMessage.getTimestamp().longValue())));
        if (content.lastMessage.hasRichContent()) {
            try {
                // A malformed rich message is logged and shows as empty text, as a reused row must
                // not keep the previous chat's message.
                RichContent richContent = RichContentMessageParser.parse(content.lastMessage.getRichContent());
                CharSequence text = itemView.spansRenderer.render(richContent);
                itemView.messageView.setText(text);
            } catch (RichContentMessageParser$MalformedMessageException e) {
                Timber.e(e, "Error parsing parsing message.");
                itemView.messageView.setText("");
            }
        } else {
            String text = content.lastMessage.getContent();
            // A null plain message shows as empty text, so a recycled row does not keep the
            // previous chat's message.
            itemView.messageView.setText(text == null ? "" : text);
        }
    }

    /**
     * The chats list is handed to BindableArrayAdapter as the items that bindView receives.
     */
    public ChatListAdapter(Context context, List<ChatListItemView$Content> chats, Picasso picasso, PrettyTime prettyTime, RichContentMessageParser
            richContentMessageParser, ArtworkRenderer artworkRenderer) {
        super(context, chats);
        this.picasso = picasso;
        this.prettyTime = prettyTime;
        this.richContentMessageParser = richContentMessageParser;
        this.artworkRenderer = artworkRenderer;
    }
}
