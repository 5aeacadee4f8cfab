/*
 * Shows a URL in a WebView inside an AlertDialog and watches its navigation for a redirect whose
 * URL starts with "welteria". newInstance stores the URL in the arguments bundle, and
 * onCreateDialog reads it back, sets up focus so page fields accept keyboard input, and loads it.
 * When that redirect arrives with a listener set, the URL is parsed, handed to the listener, and
 * the dialog is dismissed. Any other URL is loaded in the same WebView.
 */
package com.welteria.android.ui.login.twitter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welteria.android.ui.common.FragmentBuilder;

public class TwitterLoginDialogFragment extends DialogFragment {

    /**
     * Set from outside after creation and not kept in the arguments bundle, so a recreated
     * fragment starts with it null until it is assigned again.
     */
    OnTwitterCallbackUrlRedirectListener listener;

    public static TwitterLoginDialogFragment newInstance(String url) {
        return FragmentBuilder.newBuilder(new TwitterLoginDialogFragment())
                .putString("ARG_URL", url)
                .build();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity()) {
            // Report as a text editor so the soft keyboard can be shown
            @Override
            public boolean onCheckIsTextEditor() {
                return true;
            }
        };
        webView.getSettings().setUseWideViewPort(true);
        // Let the WebView take focus so its text fields get keyboard input
        webView.setFocusableInTouchMode(true);
        webView.setFocusable(true);
        webView.setHapticFeedbackEnabled(true);
        webView.setClickable(true);
        webView.requestFocus(View.FOCUS_DOWN);
        // Take focus again on touch so text fields in the page get keyboard input
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!view.hasFocus()) {
                            view.requestFocus();
                        }
                        break;
                }
                // Returning false leaves the event to the WebView, so taps and scrolling still
                // reach the page.
                return false;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Intercept for receiving the verifier
                if (url.startsWith("welteria") && listener != null) {
                    listener.onCallbackUrlRedirect(Uri.parse(url));
                    TwitterLoginDialogFragment.this.dismiss();
                    return true;
                } else {
                    view.loadUrl(url);
                }
                // Returning true cancels the WebView's default handling; the else branch has
                // already loaded the URL itself.
                return true;
            }
        });
        // Requires the arguments that newInstance puts in place under ARG_URL.
        webView.loadUrl(getArguments().getString("ARG_URL"));

        return new AlertDialog.Builder(getActivity())
                .setView(webView)
                .create();
    }

    public interface OnTwitterCallbackUrlRedirectListener {
        void onCallbackUrlRedirect(Uri uri);
    }

}
