/*
 * Builds a confirmation alert dialog. The negative button only dismisses it. The positive button
 * starts the activity described by DrawActivity.createNewIntent, built from the hosting activity.
 */
package com.welteria.android.ui.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dapper.welteria.R;
import com.welteria.android.ui.draw.DrawActivity;

public class NotOldEnoughDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_not_old_enough_title)
                .setMessage(R.string.dialog_not_old_enough_message)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.dialog_not_old_enough_sure_action,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Uses the fragment's own startActivity, so the new screen is
                                // launched on behalf of the activity that hosts this dialog.
                                startActivity(DrawActivity.createNewIntent(getActivity()));
                            }
                        }
                )
                .create();
    }
}
