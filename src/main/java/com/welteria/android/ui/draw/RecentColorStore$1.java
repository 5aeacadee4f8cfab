/*
 * RxJava Func1 that maps each recent-color entry to its int color, returned boxed as an Integer.
 */
package com.welteria.android.ui.draw;

import rx.functions.Func1;

public class RecentColorStore$1 implements Func1 {
    
    final RecentColorStore store;
    
    public RecentColorStore$1(RecentColorStore store) {
        this.store = store;
    }
    
    @Override
    public final Object call(Object obj) {
        return ((RecentColorStore$RecentColorEntry) obj).color;
    }
}
