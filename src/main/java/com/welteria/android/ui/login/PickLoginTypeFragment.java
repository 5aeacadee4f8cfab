/*
 * Inflates the screen with the three login-type buttons, whose clicks the view injector routes to
 * the injected PickTypeListener. After the host activity is created, it subscribes a
 * RegistrationProgressAndErrorSubscriber built from the injected UserProfileUpdateStatusHandler,
 * the activity and a lambda bound to this fragment.
 */
package com.welteria.android.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dapper.welteria.R;
import com.welteria.android.core.registration.UserProfileUpdateStatusHandler;
import com.welteria.android.ui.base.BaseFragment;
import com.welteria.android.ui.base.BaseFragment$$Lambda$1;

import javax.inject.Inject;

public class PickLoginTypeFragment extends BaseFragment {

    // Called by the click listeners that the view injector sets on the login buttons
    public interface PickTypeListener {
        void onLoginViaEmail();

        void onLoginViaTwitter();

        void onLoginViaFacebook();
    }

    @Inject
    PickTypeListener pickTypeListener;
    @Inject
    UserProfileUpdateStatusHandler userProfileUpdateStatusHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_login_pick_login_type, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the activity exists, so getActivity() returns the host that is handed to the
        // subscriber.
        subscribe(new RegistrationProgressAndErrorSubscriber(userProfileUpdateStatusHandler, getActivity(), BaseFragment$$Lambda$1.create(this)));
    }
}
