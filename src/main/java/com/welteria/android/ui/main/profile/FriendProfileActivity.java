/*
 * Shows the profile of one friend, chosen by id. newIntent stores the id in the launching intent.
 * onCreate reads it back, builds a UserProfileFragment from it, and passes that fragment to the
 * injected renderer along with the saved state.
 */
package com.welteria.android.ui.main.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welteria.android.ui.base.SingleFragmentRenderer;
import com.welteria.android.ui.main.ChatUIActivity;

import javax.inject.Inject;

public class FriendProfileActivity extends ChatUIActivity {

    @Inject
    SingleFragmentRenderer renderer;

    public static Intent newIntent(Context context, long friendId) {
        final Intent intent = new Intent(context, FriendProfileActivity.class);
        intent.putExtra("ARG_FRIEND_ID", friendId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the intent has no "ARG_FRIEND_ID" extra, -1 is passed to the fragment unchanged.
        renderer.showFragment(savedInstanceState,
                UserProfileFragment.newInstance(getIntent().getLongExtra("ARG_FRIEND_ID", -1L)));
    }
}
