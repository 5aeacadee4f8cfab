/*
 * Chat message row whose child views are bound by ButterKnife once inflation finishes. Setting the
 * picture listener installs an ArtworkLinkMovementMethod on the content text. A host may also
 * queue an avatar request, which runs only after layout has given the avatar its size.
 */
package com.welteria.android.ui.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welteria.android.ui.main.chat.spans.TextViewRichContentSpansRenderer;
import com.squareup.picasso.RequestCreator;

public class MessageListItemView extends FrameLayout {

    ImageView friendAvatarView;
    public TextView messageContentView;
    public TextView messageWhen;

    public RequestCreator pictureRequest;
    public TextViewRichContentSpansRenderer spansRenderer;

    public long pictureId;
    public ArtworkLinkMovementMethod$OnPictureClickedListener pictureClickedListener;

    public MessageListItemView(Context context) {
        super(context);
    }

    public MessageListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Views are bound only here, so calling setOnPictureClickedListener before inflation
        // finishes would hit a null messageContentView.
        ButterKnife.inject(this);
    }

    /**
     * Only installs the movement method; the pictureClickedListener field that the avatar click
     * handler reads is a separate public field and is not set here.
     */
    public void setOnPictureClickedListener(ArtworkLinkMovementMethod$OnPictureClickedListener listener) {
        messageContentView.setMovementMethod(new ArtworkLinkMovementMethod(listener));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (pictureRequest != null) {
            // Center-crop the avatar at its laid-out size
            RequestCreator creator = pictureRequest.resize(friendAvatarView.getWidth(), friendAvatarView.getHeight())
                    .centerCrop();
            creator.into(friendAvatarView, null);

            // Clearing the request makes it run a single time; later layout passes do not reload
            // the avatar until a new request is assigned.
            pictureRequest = null;
        }
    }
}
