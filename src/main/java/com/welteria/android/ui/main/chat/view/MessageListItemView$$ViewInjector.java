/*
 * Binds MessageListItemView's avatar, content and timestamp views from its layout and attaches the
 * avatar click handler; reset nulls the same three view fields. findRequiredView fails with the
 * given description when an id is absent, so all three ids must exist in the inflated layout.
 */
package com.welteria.android.ui.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dapper.welteria.R;

public class MessageListItemView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, MessageListItemView target, Object source) {
        View view = finder.findRequiredView(source, R.id.friend_avatar_view, "field 'friendAvatarView' and method 'onAvatarViewClicked'");
        target.friendAvatarView = (ImageView) view;
        view.setOnClickListener(new MessageListItemView$$ViewInjector$1(target));
        target.messageContentView = (TextView) finder.findRequiredView(source, R.id.chat_message_content, "field 'messageContentView'");
        target.messageWhen = (TextView) finder.findRequiredView(source, R.id.chat_message_when, "field 'messageWhen'");
    }

    /**
     * Leaves pictureId, pictureRequest and the listener fields as they are; only view references
     * are cleared.
     */
    public static void reset(MessageListItemView target) {
        target.friendAvatarView = null;
        target.messageContentView = null;
        target.messageWhen = null;
    }
}
