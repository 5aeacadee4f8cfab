/*
 * Keeps the most recently used colors in a set and mirrors them to a persisted store under the
 * RECENT_COLORS key. The constructor loads any saved entries, and each addRecentColor call
 * refreshes or inserts one color, evicts the oldest when over six, and writes the whole set back.
 */
package com.welteria.android.ui.draw;

import com.welteria.android.core.common.store.Store;
import com.welteria.android.core.common.store.StoreFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class RecentColorStore {
    
    private static final int RECENT_COLOR_COUNT = 6;
    
    public final Store<RecentColorStore$RecentColorEntry[]> store;
    
    public final Set<RecentColorStore$RecentColorEntry> entries = new HashSet<>();
    
    @Inject
    public RecentColorStore(StoreFactory storeFactory) {
        store = storeFactory.create("RECENT_COLORS", RecentColorStore$RecentColorEntry[].class);
        entries.addAll(Arrays.asList(store.readOrDefault(new RecentColorStore$RecentColorEntry[0])));
    }
    
    public final void addRecentColor(int color) {
        RecentColorStore$RecentColorEntry colorEntry = new RecentColorStore$RecentColorEntry(color);
        // Removal matches by color only, so re-adding an existing color drops its old entry and
        // the new one becomes the newest.
        entries.remove(colorEntry);
        entries.add(colorEntry);
        if ((entries.size() > RECENT_COLOR_COUNT) && !entries.isEmpty()) {
            // Example: a seventh color makes the size 7, so the entry with the smallest timestamp
            // is removed, leaving 6.
            entries.remove(Collections.min(entries));
        }
        store.write(entries.toArray(new RecentColorStore$RecentColorEntry[entries.size()]));
    }
}
