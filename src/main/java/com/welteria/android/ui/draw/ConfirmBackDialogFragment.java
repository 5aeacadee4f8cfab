/*
 * Asks for confirmation before leaving the drawing screen. The positive button finishes the
 * hosting activity, and the negative button, which has no listener, only closes the dialog.
 */
package com.welteria.android.ui.draw;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dapper.welteria.R;

public class ConfirmBackDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.draw_back_dialog_title)
                .setMessage(R.string.draw_back_dialog_message)
                .setPositiveButton(R.string.draw_back_dialog_delete_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the host activity itself, not just this dialog; nothing is saved
                        // here first.
                        getActivity().finish();
                    }
                })
                .setNegativeButton(R.string.draw_back_dialog_cancel_button, null)
                .create();
    }
}
