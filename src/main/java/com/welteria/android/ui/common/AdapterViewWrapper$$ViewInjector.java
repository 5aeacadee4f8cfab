/*
 * Binds the wrapper's content and empty views by id and clears them again; inject fails through
 * the finder when either id is missing from the source.
 */
package com.welteria.android.ui.common;

import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dapper.welteria.R;

public class AdapterViewWrapper$$ViewInjector {
    public static void inject(Finder finder, final AdapterViewWrapper target, Object source) {
        // The content view is cast to AdapterView, so the layout's content id must name one.
        target.adapterView = (AdapterView) finder.findRequiredView(source, R.id.content, "field 'adapterView'");
        target.emptyView = (TextView) finder.findRequiredView(source, R.id.empty, "field 'emptyView'");
    }

    public static void reset(AdapterViewWrapper target) {
        target.adapterView = null;
        target.emptyView = null;
    }
}
