/*
 * Screen for editing the user's nickname, first and last name and birth date. On a fresh start,
 * createSubscription reads the stored profile and fills the four inputs. The save menu item sends
 * whatever the inputs hold at that moment to the account service. updateStatusHandler drives the
 * progress and error display, and its profiles stream closes the activity once an update comes
 * back. isFreshStart, set in onCreate and read in createSubscription, is the only state the two
 * share.
 */
package com.welteria.android.ui.main.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.dapper.welteria.R;
import com.welteria.android.core.api.backend.model.UserProfile;
import com.welteria.android.core.registration.UserAccountService;
import com.welteria.android.core.registration.UserAccountService$UpdateProfileData;
import com.welteria.android.core.registration.UserProfileUpdateStatusHandler;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.core.user.UserProfileRepository$UserData;
import com.welteria.android.ui.login.RegistrationProgressAndErrorSubscriber;
import com.welteria.android.ui.login.view.InputWithSuccessIndicatorView;
import com.welteria.android.ui.main.ChatUIFragment;
import com.welteria.android.ui.rx.SingleSubscriptionHandler$Subscriber;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ProfileSettingsFragment extends ChatUIFragment {

    @InjectView(R.id.profile_input_nickname) InputWithSuccessIndicatorView nicknameView;
    @InjectView(R.id.profile_input_first_name) InputWithSuccessIndicatorView firstNameView;
    @InjectView(R.id.profile_input_last_name) InputWithSuccessIndicatorView lastNameView;
    @InjectView(R.id.profile_input_birth_date) InputWithSuccessIndicatorView birthDateView;

    @Inject UserProfileRepository profileRepository;
    @Inject UserAccountService accountService;
    @Inject UserProfileUpdateStatusHandler updateStatusHandler;
    /**
     * Stays false when the fragment is recreated with a saved-state bundle, so createSubscription
     * then returns null and does not overwrite the inputs with stored values.
     */
    private boolean isFreshStart = false;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the save action is never hooked
        // up.
        setHasOptionsMenu(true);
        // For example, on first open the bundle is null, so this is true; after a recreation such
        // as a rotation a bundle is passed, so this is false.
        isFreshStart = savedInstanceState == null;

        // Errors from the update are routed to logOnErrorAndToastAction, so they are logged and
        // shown as a toast.
        subscribe(new RegistrationProgressAndErrorSubscriber(updateStatusHandler, getActivity(), logOnErrorAndToastAction()));
        // Close the screen once the profile update has gone through
        subscribe(new SingleSubscriptionHandler$Subscriber() {
            @Override public Subscription createSubscription() {
                // The emitted profile itself is not read; any emission just finishes the activity.
                // The emission is moved to the main thread because finish is a UI call.
                return updateStatusHandler.profiles
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<UserProfile>() {
                            @Override public void call(UserProfile ignoredProfile) {
                                getActivity().finish();
                            }
                        });
            }
        });
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflated view out of the container; the container only supplies
        // layout parameters.
        return inflater.inflate(R.layout.fragment_profile_settings, container, false);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here rather than in onCreate, once the activity is reported as created.
        getActivity().setTitle(R.string.title_edit_my_profile);
    }

    @Override public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.profile_settings, menu);

        // Returning true consumes the click, so the item is not passed on to other menu handling.
        menu.findItem(R.id.action_save).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(MenuItem item) {
                // Nothing is validated here; empty inputs are sent as empty strings, and any
                // checking or failure surfaces through updateStatusHandler.
                accountService.updateProfileData(new UserAccountService$UpdateProfileData(
                        nicknameView.getTextContentView().getText().toString(),
                        firstNameView.getTextContentView().getText().toString(),
                        lastNameView.getTextContentView().getText().toString(),
                        birthDateView.getInputDate()));
                return true;
            }
        });
    }

    @Override public Subscription createSubscription() {
        // Inputs are filled from the stored profile only when not restored from saved state
        if (isFreshStart == false) return null;
        // Emissions without a profile are filtered out, so map never reads an absent profile. The
        // inputs are then filled only once a stored profile exists, each time it changes. The
        // setText calls run on the main thread, and errors go to the same log-and-toast action as
        // the update errors.
        return profileRepository.observeUserData()
                .filter(new Func1<UserProfileRepository$UserData, Boolean>() {
                    @Override public Boolean call(UserProfileRepository$UserData userData) {
                        return userData.hasProfile();
                    }
                })
                .map(new Func1<UserProfileRepository$UserData, UserProfile>() {
                    @Override public UserProfile call(UserProfileRepository$UserData userData) {
                        return userData.profile;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserProfile>() {
                    @Override public void call(UserProfile userProfile) {
                        nicknameView.getTextContentView().setText(userProfile.nickname);
                        firstNameView.getTextContentView().setText(userProfile.firstName);
                        lastNameView.getTextContentView().setText(userProfile.lastName);
                        birthDateView.setDate(userProfile.getDateOfBirth());
                    }
                }, logOnErrorAndToastAction());
    }
}
