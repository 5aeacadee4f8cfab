/*
 * Binds ChatFragment's views after inflation. inject looks up four required views in the source
 * and stores them in the fragment's fields, and it hooks the send and add-artwork buttons to the
 * fragment's click handlers. reset nulls those four fields again.
 */
package com.welteria.android.ui.main.chat;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dapper.welteria.R;

public class ChatFragment$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from the source, using the quoted text to name the
   * field or method in its error, so every id here must exist in the inflated layout.
   */
  public static void inject(Finder finder, final ChatFragment target, Object source) {
    target.chatListView = (android.widget.ListView) finder.findRequiredView(source, R.id.chat_list_view, "field 'chatListView'");
    target.artworkKeyboard = (com.welteria.android.ui.ime.ArtworkKeyboardView) finder.findRequiredView(source, R.id.artwork_keyboard, "field 'artworkKeyboard'");
    target.chatMessageContentView = (android.widget.EditText) finder.findRequiredView(source, R.id.chat_message_content, "field 'chatMessageContentView'");
    target.actionButtonAnimator = (com.welteria.android.ui.common.BetterViewAnimator) finder.findRequiredView(source, R.id.action_button_animator, "field 'actionButtonAnimator'");
    finder.findRequiredView(source, R.id.send_message_button, "method 'onSendMessageButtonClicked'")
        .setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              View view
            ) {
              target.onSendMessageButtonClicked();
            }
          });
    finder.findRequiredView(source, R.id.add_artwork_button, "method 'onAddArtworkButtonClicked'")
        .setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              View view
            ) {
              target.onAddArtworkButtonClicked();
            }
          });
  }

  /**
   * Only the view fields are cleared; the click listeners stay on the button views and keep their
   * reference to target.
   */
  public static void reset(ChatFragment target) {
    target.chatListView = null;
    target.artworkKeyboard = null;
    target.chatMessageContentView = null;
    target.actionButtonAnimator = null;
  }
}
