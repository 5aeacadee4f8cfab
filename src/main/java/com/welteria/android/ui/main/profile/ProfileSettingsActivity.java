/*
 * Hosts profile settings: after the parent's onCreate, the injected renderer receives the saved
 * state and a new ProfileSettingsFragment to show.
 */
package com.welteria.android.ui.main.profile;

import android.os.Bundle;

import com.welteria.android.ui.base.SingleFragmentRenderer;
import com.welteria.android.ui.main.ChatUIActivity;

import javax.inject.Inject;

public class ProfileSettingsActivity extends ChatUIActivity {

    @Inject
    SingleFragmentRenderer renderer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        renderer.showFragment(savedInstanceState, new ProfileSettingsFragment());
    }


}
