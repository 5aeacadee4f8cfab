/*
 * Friends screen: start launches it from any context. After the ChatUIActivity setup in onCreate,
 * the injected renderer shows a new FriendsFragment and is given the saved state.
 */
package com.welteria.android.ui.main.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welteria.android.ui.base.SingleFragmentRenderer;
import com.welteria.android.ui.main.ChatUIActivity;

import javax.inject.Inject;

public class FriendsActivity extends ChatUIActivity {

    @Inject
    SingleFragmentRenderer fragmentRenderer;

    public static void start(Context context) {
        Intent intent = new Intent(context, FriendsActivity.class);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // fragmentRenderer must already be injected at this point; this class never assigns it
        // itself.
        fragmentRenderer.showFragment(savedInstanceState, FriendsFragment.newInstance());
    }
}
