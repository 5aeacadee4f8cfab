/*
 * Hosts a ColorPickerView in an AlertDialog, seeded with the color from newInstance, and routes
 * its three buttons. Cancel and select close the dialog, and select also hands the color to an
 * optional listener. Buy opens a subscription offer. Once the activity exists, the
 * paid-subscription stream switches high-accuracy mode on for subscribers and hides the buy button
 * from them, using the view that onCreateDialog stored.
 */
package com.welteria.android.ui.draw;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dapper.welteria.R;
import com.welteria.android.core.subscriptions.PaidSubscriptionQueryService;
import com.welteria.android.ui.base.AutoSubscriptionHandler;
import com.welteria.android.ui.base.BaseDialogFragment;
import com.welteria.android.ui.common.FragmentBuilder;
import com.welteria.android.ui.draw.view.ColorPickerView;
import com.welteria.android.ui.rx.SingleSubscriptionHandler$Subscriber;
import com.welteria.android.ui.subscription.SubscriptionDialogFragment;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ColorPickerDialogFragment extends BaseDialogFragment {
    /**
     * When null, selecting a color only closes the dialog.
     */
    OnColorPickedListener listener;

    /**
     * Kept as a field because the subscription callback in onActivityCreated changes this view
     * after the dialog has been built.
     */
    ColorPickerView colorPickerView;

    @Inject
    PaidSubscriptionQueryService paidSubscriptionQueryService;

    @Inject
    AutoSubscriptionHandler autoSubscriptionHandler;

    public static ColorPickerDialogFragment newInstance(int initialColor) {
        ColorPickerDialogFragment fragment = new ColorPickerDialogFragment();

        return FragmentBuilder.newBuilder(fragment)
                .putInt("START_COLOR", initialColor)
                .build();
    }

    @SuppressLint("InflateParams")
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        colorPickerView = (ColorPickerView) inflater.inflate(R.layout.view_color_picker_dialog, null);

        // Without START_COLOR the view keeps whatever color it starts with.
        if (getArguments().containsKey("START_COLOR")) {
            colorPickerView.setColor(getArguments().getInt("START_COLOR"));
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(colorPickerView)
                .create();

        colorPickerView.setOnColorSelectedListener(new ColorPickerView.OnColorSelectedListener() {
            @Override
            public void onCancelButtonClicked() {
                dismiss();
            }

            @Override
            public void onColorSelected(int color) {
                // Dismisses before reporting, so the listener runs while the dialog is already
                // closing.
                dismiss();

                if (listener != null) {
                    listener.onColorPicked(color);
                }
            }

            @Override
            public void onBuyButtonClicked() {
                // Unlike the other two callbacks, this one does not call dismiss(), so the picker
                // stays as it is behind the offer.
                SubscriptionDialogFragment fragment = new SubscriptionDialogFragment();
                fragment.show(getFragmentManager(), null);
            }
        });

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        autoSubscriptionHandler.subscribe(new SingleSubscriptionHandler$Subscriber() {
            @Override
            public Subscription createSubscription() {
                return paidSubscriptionQueryService.observePaidSubscription().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object isSubscribed) {
                        // Example: true turns high-accuracy mode on and sets the buy button GONE;
                        // false turns it off and shows the button.
                        colorPickerView.setHighAccuracyMode((boolean) isSubscribed);
                        colorPickerView.buyButton.setVisibility(!(boolean) isSubscribed ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
    }

    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }
}
