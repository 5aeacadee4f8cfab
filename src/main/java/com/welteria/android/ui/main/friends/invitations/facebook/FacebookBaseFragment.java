/*
 * Ties a Facebook SDK UiLifecycleHelper to the fragment's lifecycle. The helper is built in
 * onActivityCreated with the status callback the subclass supplies, and each later lifecycle
 * callback passes on to it after calling super. Because the helper only exists after
 * onActivityCreated, each forwarding method relies on that callback having run first.
 */
package com.welteria.android.ui.main.friends.invitations.facebook;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.welteria.android.ui.main.ChatUIFragment;

public abstract class FacebookBaseFragment extends ChatUIFragment {

    UiLifecycleHelper lifecycleHelper;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lifecycleHelper = new UiLifecycleHelper(getActivity(), getStatusCallback());
        lifecycleHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleHelper.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        lifecycleHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleHelper.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        lifecycleHelper.onSaveInstanceState(outState);
    }

    /**
     * Called once per onActivityCreated when the helper is built; the returned callback receives
     * the session state changes reported through the helper.
     */
    protected abstract Session.StatusCallback getStatusCallback();
}
