/*
 * Forwards each activity lifecycle event to a Facebook SDK UiLifecycleHelper, so the SDK session
 * follows this activity through create, resume, pause, destroy, state saving and returned activity
 * results. The helper is built in onCreate with the status callback a subclass supplies. Every
 * later hook dereferences that helper.
 */
package com.welteria.android.ui.login;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.welteria.android.ui.base.BaseActivity;

public abstract class FacebookActivity extends BaseActivity {

    /**
     * Assigned in onCreate. Every other override uses it, and Android runs onCreate before them.
     */
    private UiLifecycleHelper sessionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionHelper = new UiLifecycleHelper(this, createSessionCallback());
        sessionHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        sessionHelper.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the session see the outcome of any activity it launched.
        // Without this, that result would stop at this activity.
        sessionHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        sessionHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sessionHelper.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        sessionHelper.onSaveInstanceState(outState);
    }

    /**
     * This is called inside onCreate, during a subclass's super.onCreate call, so it must not rely
     * on fields the subclass sets after that call. The returned callback receives session state
     * changes.
     */
    protected abstract Session.StatusCallback createSessionCallback();
}
