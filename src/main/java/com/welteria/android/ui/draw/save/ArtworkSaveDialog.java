/*
 * Dialog fragment that collects a title, tags and private flag for saving artwork. newInstance
 * stores an optional initial title and tags as arguments, and onCreateDialog inflates the layout,
 * binds the views, fills the fields and wraps the view in an AlertDialog. The preview bitmap comes
 * from the callbacks, so it is refreshed both after view binding and in setCallbacks, whichever
 * happens later.
 */
package com.welteria.android.ui.draw.save;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dapper.welteria.R;
import com.welteria.android.ui.common.FragmentBuilder;

public class ArtworkSaveDialog extends DialogFragment {
    ImageView artworkPreview;
    EditText titleView;
    EditText tagsView;
    CheckBox privateCheckBox;
    ArtworkSaveDialog$Callbacks callbacks;

    public static ArtworkSaveDialog newInstance(String title, String[] tags) {
        FragmentBuilder<ArtworkSaveDialog> builder = FragmentBuilder.newBuilder(new ArtworkSaveDialog()).putString("ARG_ARTWORK_TITLE", title);
        builder.arguments.putStringArray("ARG_ARTWORK_TAGS", tags);
        return builder.build();
    }

    @Override // android.support.v4.app.DialogFragment
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog takes the view through setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.artwork_save_dialog, null, false);
        ButterKnife.inject(this, view);
        updateArtworkPreview();
        String title = getArguments().getString("ARG_ARTWORK_TITLE");
        String[] tags = getArguments().getStringArray("ARG_ARTWORK_TAGS");
        if (title != null) {
            this.titleView.setText(title);
        }
        if (tags != null) {
            // Example: tags {"sky", "sea"} appear as "sky, sea", which the save handler splits
            // back on commas.
            this.tagsView.setText(TextUtils.join(", ", tags));
        }
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    private void updateArtworkPreview() {
        // Either may still be null depending on call order, so calling this early just does
        // nothing.
        if (this.callbacks != null && this.artworkPreview != null) {
            this.artworkPreview.setImageBitmap(this.callbacks.getBitmap());
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        updateArtworkPreview();
    }

    public final void setCallbacks(ArtworkSaveDialog$Callbacks callbacks) {
        this.callbacks = callbacks;
        updateArtworkPreview();
    }
}
