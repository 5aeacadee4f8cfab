/*
 * Shows a yes/cancel alert asking whether to remove an artwork. Pressing yes calls the listener's
 * onRemovalConfirmed, and cancel only dismisses the dialog because its click handler is null.
 */
package com.welteria.android.ui.main.artworks.details;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dapper.welteria.R;

public class ArtworkRemovalConfirmationDialog extends DialogFragment {
    /**
     * Must be assigned before the yes button is pressed, because the click handler calls it
     * directly.
     */
    ArtworkRemovalConfirmationDialog$RemovalConfirmationListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return (new AlertDialog.Builder(getActivity())).setTitle(R.string.artwork_remove_confirmation_title).
                setMessage(R.string.artwork_remove_confirmation_message).setPositiveButton(R.string.yes, (dialogInterface, which) -> listener.onRemovalConfirmed()).setNegativeButton(R
                .string.dialog_cancel_action, null).create();
    }

}
