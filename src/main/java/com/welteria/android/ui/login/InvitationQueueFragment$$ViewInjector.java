/*
 * Binds InvitationQueueFragment's progress bar, progress text, code input and confirm button to
 * views found in source by id. It also routes clicks on the button to confirmationButtonClicked.
 * inject needs the layout to be present already, because findRequiredView fails for a missing id.
 * reset nulls the same four fields.
 */
package com.welteria.android.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dapper.welteria.R;
import com.welteria.android.ui.login.view.InputWithSuccessIndicatorView;

public class InvitationQueueFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvitationQueueFragment target, Object source) {
    target.queueProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.queue_progress_bar, "field 'queueProgressBar'");
    target.progressInfoView = (TextView) finder.findRequiredView(source, R.id.queue_progress_info, "field 'progressInfoView'");
    target.invitationCodeInput = (InputWithSuccessIndicatorView) finder.findRequiredView(source, R.id.invitation_code_input, "field 'invitationCodeInput'");
    View view;
    // One lookup serves both the field assignment and the click listener. The message names both
    // uses so that a missing view reports each one.
    view = finder.findRequiredView(source, R.id.confirm_button, "field 'confirmationButton' and method 'confirmationButtonClicked'");
    target.confirmationButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.confirmationButtonClicked();
        }
      });
  }

  /**
   * Only the fragment's references are cleared. The listener set in inject remains on the button
   * view.
   */
  public static void reset(InvitationQueueFragment target) {
    target.queueProgressBar = null;
    target.progressInfoView = null;
    target.invitationCodeInput = null;
    target.confirmationButton = null;
  }
}
