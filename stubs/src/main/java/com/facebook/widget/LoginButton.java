// Stand-in for the Facebook SDK 3 com.facebook.widget.LoginButton (no Facebook service here): a
// click logs in by opening the active session with the token the run or test gave it (or logs out
// when it is open); the session's callbacks hear the outcome.
package com.facebook.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;

import java.util.Collections;
import java.util.List;

public class LoginButton extends Button {

    private List<String> readPermissions = Collections.emptyList();
    private Fragment fragment;

    public LoginButton(Context context) {
        super(context);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        if (getText().length() == 0) {
            setText("Log in with Facebook");
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLogin();
            }
        });
    }

    public void setReadPermissions(List<String> permissions) {
        this.readPermissions = permissions;
    }

    /** The fragment the login is run for; it must be attached when the button is clicked. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    void toggleLogin() {
        if (fragment != null && !fragment.isAdded()) {
            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
        }
        Session session = Session.getActiveSession();
        if (session == null) {
            session = new Session();
            Session.setActiveSession(session);
        }
        if (session.isOpened()) {
            // Logs out at once. The SDK button by default first asks the user to confirm the log
            // out.
            session.closeAndClearTokenInformation();
        } else {
            // Opens the session at once with the stub token and shows no login screen, where the
            // SDK starts Facebook's login flow. The button text also never switches to a log out
            // label here.
            session.openForRead(Session.getStubAccessToken(), readPermissions);
        }
    }
}
