/*
 * Opens the drawing screen, with save behaviour chosen by the intent extras. Each factory method
 * asks ArtworkSaveStrategyFactory for a bundle, and createIntent attaches it. onCreate passes
 * those extras unchanged to a new DrawFragment shown through the injected renderer, and a back
 * press opens a confirmation dialog instead of leaving.
 */
package com.welteria.android.ui.draw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dapper.welteria.R;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.ui.base.BaseActivity;
import com.welteria.android.ui.base.SingleFragmentRenderer;
import com.welteria.android.ui.draw.save.ArtworkSaveStrategyFactory;

import javax.inject.Inject;

public class DrawActivity extends BaseActivity {

    @Inject
    SingleFragmentRenderer fragmentRenderer;

    public static Intent createNewIntent(Context context) {
        return createIntent(context, ArtworkSaveStrategyFactory.galleryArgs());
    }

    private static Intent createIntent(Context context, Bundle extras) {
        return new Intent(context, DrawActivity.class).putExtras(extras);
    }

    public static Intent createEditIntent(Context context, ArtworkInfo existingArtwork) {
        // The edit path adds the existing image's URL under ARG_INITIAL_IMAGE_URL next to the
        // forked id, title and tags.
        Bundle extras = ArtworkSaveStrategyFactory.forkArgs(existingArtwork.id, existingArtwork.title, existingArtwork.tagsAsArray());
        extras.putString("ARG_INITIAL_IMAGE_URL", existingArtwork.url);

        return createIntent(context, extras);
    }

    public static Intent createDraftIntent(Context context) {
        return createIntent(context, ArtworkSaveStrategyFactory.createNewArgs());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.title_draw_activity);

        DrawFragment fragment = (DrawFragment) DrawFragment.newInstance(getIntent().getExtras());
        // A new fragment is built on every onCreate, including after recreation, and
        // savedInstanceState goes to the renderer along with it.
        fragmentRenderer.showFragment(savedInstanceState, fragment);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back alone doesn't close the activity; the
        // dialog's delete button does.
        ConfirmBackDialogFragment fragment = new ConfirmBackDialogFragment();
        fragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public final Object getModule() {
        return new DrawUIModule();
    }
}
