/*
 * Chat list row whose child views are looked up by id in onFinishInflate. It therefore works only
 * when inflated from a layout that holds those ids, and until inflation finishes the fields are
 * null. The fields are public so the adapter fills them directly on each bind.
 */
package com.welteria.android.ui.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.welteria.android.ui.main.chat.spans.TextViewRichContentSpansRenderer;

/**
 * Chat list row: the friend's avatar and nickname, when the last message came and its text.
 */
public class ChatListItemView extends LinearLayout {

    public ImageView avatarView;
    public TextView nicknameView;
    public TextView timestampView;
    public TextView messageView;

    /**
     * Set by the adapter on first bind and kept while the row is recycled.
     */
    public TextViewRichContentSpansRenderer spansRenderer;

    public ChatListItemView(Context context) {
        super(context);
    }

    public ChatListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // findViewById returns null for an id the layout lacks, so a missing child leaves its
        // field null instead of failing here.
        avatarView = (ImageView) findViewById(R.id.chat_list_item_avatar);
        nicknameView = (TextView) findViewById(R.id.chat_list_item_nickname);
        timestampView = (TextView) findViewById(R.id.chat_list_item_timestamp);
        messageView = (TextView) findViewById(R.id.chat_list_item_message);
    }
}
