/*
 * Shows the user's place in a signup queue and lets them either redeem an invitation code or open
 * the drawing screen. Dagger fills the repository, account service and status handler, and the
 * view injector fills the four view fields before onActivityCreated uses them. On a fresh start,
 * it subscribes to user data to drive the progress bar and to registration status. Validity
 * changes of the code input relabel the button, and the click handler branches on that same
 * validity.
 */
package com.welteria.android.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.welteria.android.core.api.backend.model.SignupQueue;
import com.welteria.android.core.registration.UserAccountService;
import com.welteria.android.core.registration.UserProfileUpdateStatusHandler;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.core.user.UserProfileRepository$UserData;
import com.welteria.android.error.FieldErrorsPresenter;
import com.welteria.android.ui.base.BaseFragment;
import com.welteria.android.ui.base.BaseFragment$$Lambda$1;
import com.welteria.android.ui.draw.DrawActivity;
import com.welteria.android.ui.error.presenters.UIFieldErrorsPresenter;
import com.welteria.android.ui.login.view.InputWithSuccessIndicatorView;
import com.welteria.android.ui.login.view.InputWithSuccessIndicatorView$NotEmptyValidator;
import com.welteria.android.ui.rx.SingleSubscriptionHandler$Subscriber;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

public class InvitationQueueFragment extends BaseFragment {

    @Inject UserProfileRepository userProfileRepository;
    @Inject UserAccountService userAccountService;
    @Inject UserProfileUpdateStatusHandler statusHandler;

    // Set by InvitationQueueFragment$$ViewInjector
    ProgressBar queueProgressBar;
    TextView progressInfoView;
    InputWithSuccessIndicatorView invitationCodeInput;
    Button confirmationButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invitation_queue, container, false);
    }

    @Override
    public final FieldErrorsPresenter getErrorsPresenter() {
        // Errors keyed signup_token are routed onto the invitation code input. The builder is
        // seeded with the input view's shared single-error presenter.
        return UIFieldErrorsPresenter.builder(InputWithSuccessIndicatorView.singleErrorPresenter)
                .addPresenter("signup_token", invitationCodeInput)
                .build();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With a not-empty validator, "valid" means that some text has been typed. The listener
        // subscribed next relabels the button on each change.
        invitationCodeInput.setValidator(new InputWithSuccessIndicatorView$NotEmptyValidator());
        invitationCodeInput.validityChanges.subscribe(new ConfirmationButtonTextUpdater());

        // Both subscriptions are made only when there is no saved state. A fragment recreated from
        // saved state does not subscribe here again.
        if (savedInstanceState == null) {
            subscribe(new SingleSubscriptionHandler$Subscriber() {
                @Override
                public Subscription createSubscription() {
                    return userProfileRepository.observeUserData().subscribe(new Action1<UserProfileRepository$UserData>() {
                        @Override
                        public void call(final UserProfileRepository$UserData userData) {
                            final SignupQueue queue = userData.signupQueue;
                            // User data without a queue leaves the bar and the label as they were.
                            if (queue != null) {
                                // The bar fills as the place number falls. Example: length 10 and
                                // place 3 give max 10, progress 7 and the text "3 / 10".
                                queueProgressBar.setMax(queue.length);
                                queueProgressBar.setProgress(queue.length - queue.place);
                                progressInfoView.setText(queue.place + " / " + queue.length);
                            }
                        }
                    });
                }
            });

            // Subscribed together with the queue observer and, like it, only on a fresh start.
            subscribe(new RegistrationProgressAndErrorSubscriber(
                    statusHandler, getActivity(), BaseFragment$$Lambda$1.create(this)
            ));
        }
    }

    void confirmationButtonClicked() {
        // This uses the same validity that sets the button label. With text present, the
        // trimmed-free raw text goes to useInvitationCode. With the input empty, the button acts
        // as the stickers action and opens DrawActivity.
        if (invitationCodeInput.isValid()) {
            userAccountService.useInvitationCode(
                    invitationCodeInput.getTextContentView().getText()
                            .toString()
            );
        } else {
            startActivity(DrawActivity.createNewIntent(
                    getActivity()
            ));
        }
    }

    /**
     * Receives each validity change emitted by the code input's validityChanges stream.
     */
    private class ConfirmationButtonTextUpdater implements Action1<Boolean> {
        @Override
        public void call(Boolean isValid) {
            // The check skips the update whenever no button is bound, for example after reset has
            // nulled the field while the stream still emits.
            if (confirmationButton != null) {
                if (isValid) {
                    confirmationButton.setText(getString(R.string.invitation_code_use));
                } else {
                    confirmationButton.setText(R.string.invitation_code_make_stickers);
                }
            }
        }
    }
}
