/*
 * Shows a brush-size picker in an AlertDialog, preselects the size passed to newInstance, and
 * reports an accepted size to an optional listener. Sizes 1 and 2 are reserved for paying users.
 * onActivityCreated keeps the subscribed flag in step with the paid-subscription stream.
 * validateSize reads that flag and opens a subscription offer whenever it refuses a size.
 */
package com.welteria.android.ui.draw;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dapper.welteria.R;
import com.welteria.android.core.subscriptions.PaidSubscriptionQueryService;
import com.welteria.android.ui.base.AutoSubscriptionHandler;
import com.welteria.android.ui.base.BaseDialogFragment;
import com.welteria.android.ui.common.FragmentBuilder;
import com.welteria.android.ui.draw.view.BrushSizePickerDialogView;
import com.welteria.android.ui.draw.view.BrushSizePickerDialogView$BrushSizePickListener;
import com.welteria.android.ui.rx.SingleSubscriptionHandler$Subscriber;
import com.welteria.android.ui.subscription.SubscriptionDialogFragment;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BrushSizePickerDialogFragment extends BaseDialogFragment {

    @Inject
    PaidSubscriptionQueryService paidSubscriptionQueryService;

    @Inject
    AutoSubscriptionHandler autoSubscriptionHandler;

    /**
     * When null, accepting a size only dismisses the dialog.
     */
    OnBrushSizeChangedListener listener;
    /**
     * Starts false, so sizes 1 and 2 are refused until the subscription stream reports true.
     */
    boolean subscribed;

    public static BrushSizePickerDialogFragment newInstance(int startingBrushSize) {
        BrushSizePickerDialogFragment fragment = new BrushSizePickerDialogFragment();

        // The starting size travels in the arguments bundle under BRUSH_SIZE, which onCreateDialog
        // reads back.
        return FragmentBuilder.newBuilder(fragment)
                .putInt("BRUSH_SIZE", startingBrushSize)
                .build();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        BrushSizePickerDialogView root = (BrushSizePickerDialogView) inflater.inflate(R.layout.view_brush_size_picker_dialog, null);

        // Bundle.getInt returns 0 if the key is absent.
        int selectedBrushSize = getArguments().getInt("BRUSH_SIZE");
        root.brushOptionsEnforcer.select(selectedBrushSize);
        root.setBrushSizePickListener(new BrushSizePickerDialogView$BrushSizePickListener() {
            @Override
            public void onSizeAccepted(int brushSize) {
                // The dialog is dismissed first, and only then is the listener, if any, told the
                // size.
                dismiss();

                if (listener != null) {
                    listener.onSizeChanged(brushSize);
                }
            }

            @Override
            public boolean validateSize(int size) {
                // Example: unsubscribed, size 2 gives false and size 3 gives true; subscribed,
                // every size is valid.
                boolean sizeValid = subscribed || (size != 1 && size != 2);

                if (!sizeValid) {
                    SubscriptionDialogFragment fragment = new SubscriptionDialogFragment();
                    fragment.show(getFragmentManager(), null);
                }

                return sizeValid;
            }

            @Override
            public void onCancelled() {
                dismiss();
            }
        });

        return new AlertDialog.Builder(getActivity())
            .setView(root)
            .create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        autoSubscriptionHandler.subscribe(new SingleSubscriptionHandler$Subscriber() {
            @Override
            public Subscription createSubscription() {
                // observeOn delivers each emission on the main thread, so the flag is written on
                // the UI thread.
                return paidSubscriptionQueryService.observePaidSubscription().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object isSubscribed) {
                        subscribed = (boolean) isSubscribed;
                    }
                });
            }
        });
    }

    public interface OnBrushSizeChangedListener {
        void onSizeChanged(int size);
    }
}
