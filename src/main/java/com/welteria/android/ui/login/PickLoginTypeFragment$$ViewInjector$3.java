/*
 * Click listener that forwards a tap to the stored fragment's injected pickTypeListener, calling
 * onLoginViaTwitter.
 */
package com.welteria.android.ui.login;

import android.view.View;

final class PickLoginTypeFragment$$ViewInjector$3 implements View.OnClickListener {
    final PickLoginTypeFragment fragment;

    PickLoginTypeFragment$$ViewInjector$3(PickLoginTypeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        fragment.pickTypeListener.onLoginViaTwitter();
    }
}
