/*
 * Click listener that forwards a tap to the stored fragment's injected pickTypeListener, calling
 * onLoginViaFacebook.
 */
package com.welteria.android.ui.login;

import android.view.View;

final class PickLoginTypeFragment$$ViewInjector$2 implements View.OnClickListener {
    final PickLoginTypeFragment fragment;

    PickLoginTypeFragment$$ViewInjector$2(PickLoginTypeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        fragment.pickTypeListener.onLoginViaFacebook();
    }
}
