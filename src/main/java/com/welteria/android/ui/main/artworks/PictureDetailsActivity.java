/*
 * Shows one image full screen on a black background. createIntent stores an ImageReference in the
 * intent. onCreate reads it back and uses the injected Picasso to load its url into an ImageView
 * that fills the whole content view.
 */
package com.welteria.android.ui.main.artworks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welteria.android.core.chat.RichContent.ImageReference;
import com.welteria.android.ui.base.BaseActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import javax.inject.Inject;

public class PictureDetailsActivity extends BaseActivity {

    @Inject
    Picasso picasso;

    public static Intent createIntent(Context context, ImageReference imageReference) {
        // onCreate reads this same key back, so the two strings must stay equal.
        return new Intent(context, PictureDetailsActivity.class).putExtra("ARG_IMAGE_REFERENCE", imageReference);
    }

    // Lifecycle
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        setContentView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageReference imageReference = (ImageReference)getIntent().getSerializableExtra("ARG_IMAGE_REFERENCE");
        RequestCreator requestCreator = picasso.load(imageReference.url)
            .centerInside();
        // fit resizes the image to the ImageView's laid-out size, which centerInside needs. It
        // changes the same RequestCreator, so the later into call still applies it.
        requestCreator.fit();
        requestCreator.into(imageView, null);
    }
}
