/*
 * Wires the dialog to the injected AppSubscriptionFlowHandler in both directions: tapping a
 * product row calls buy with its productId, and the handler's paymentDoneListener closes the
 * dialog. Products from flowHandler.products() arrive on the main thread and go into an adapter on
 * the wrapper that onCreateDialog builds. onDestroy detaches everything this fragment hooked onto
 * the handler.
 */
package com.welteria.android.ui.subscription;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.welteria.android.error.ErrorHandler;
import com.welteria.android.services.subscription.AppSubscriptionFlowHandler;
import com.welteria.android.services.subscription.model.ProductInfo;
import com.welteria.android.ui.base.BaseDialogFragment;
import com.welteria.android.ui.common.AdapterViewWrapper;
import com.welteria.android.ui.common.BindableArrayAdapter;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Subscription offer: lists the store's products, buys the one tapped and closes once the
 * purchase flow has reported its result.
 */
public class SubscriptionDialogFragment extends BaseDialogFragment {

    @Inject
    AppSubscriptionFlowHandler flowHandler;

    @Inject
    ErrorHandler errorHandler;

    AdapterViewWrapper productsWrapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after every purchase result, whether it succeeded, failed or was cancelled.
        flowHandler.paymentDoneListener = this::dismiss;

        // Loaded again on every start, so the list follows the store.
        subscribe(() -> flowHandler.products()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showProducts, errorHandler::handleError));
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the dialog does not exist yet, which is what the
        // InflateParams suppression covers.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_subscription, null);
        productsWrapper = (AdapterViewWrapper) root.findViewById(R.id.subscription_products_wrapper);
        productsWrapper.setEmptyText(R.string.subscription_no_products);
        // The clicked item is read back from the adapter, a ProductAdapter of ProductInfo, and
        // that is what makes the cast hold.
        productsWrapper.getAdapterView().setOnItemClickListener((parent, view, position, id) ->
                flowHandler.buy(((ProductInfo) parent.getAdapter().getItem(position)).productId));

        // The cancel button has no listener; AlertDialog dismisses itself when any of its buttons
        // is pressed.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.subscription_dialog_title)
                .setView(root)
                .setNegativeButton(R.string.subscription_dialog_cancel, null)
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler registered its result callback with the activity; it goes with this dialog.
        flowHandler.lifecycleNotifier.removeCallback(flowHandler.lifecycleCallback);
        // Cleared so that a purchase result arriving later does not call dismiss on this destroyed
        // fragment.
        flowHandler.paymentDoneListener = null;
    }

    void showProducts(List<ProductInfo> products) {
        // Replaces the whole adapter on each emission, so a reload shows the new list.
        productsWrapper.setAdapter(new ProductAdapter(getActivity(), products));
    }

    /**
     * One row per product: its title, then its price.
     */
    static class ProductAdapter extends BindableArrayAdapter<ProductInfo> {

        ProductAdapter(Context context, List<ProductInfo> products) {
            super(context, products);
        }

        @Override
        public View newView(LayoutInflater inflater, int position, ViewGroup container) {
            // The platform's two-line row provides the text1 and text2 views that bindView fills.
            return inflater.inflate(android.R.layout.simple_list_item_2, container, false);
        }

        @Override
        public void bindView(ProductInfo product, int position, View view) {
            ((TextView) view.findViewById(android.R.id.text1)).setText(product.title);
            ((TextView) view.findViewById(android.R.id.text2)).setText(product.price);
        }
    }
}
