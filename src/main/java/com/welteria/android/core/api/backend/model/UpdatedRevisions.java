/*
 * Holds three nullable revision numbers and converts them to a CurrentRevisions, turning each
 * missing value into -1.
 */
package com.welteria.android.core.api.backend.model;

public class UpdatedRevisions {

    public final Long own;
    public final Long liked;
    public final Long flagged;

    private UpdatedRevisions() {
        this.own = null;
        this.liked = null;
        this.flagged = null;
    }

    public CurrentRevisions toCurrentRevisions() {
        return new CurrentRevisions(minusOneIfNull(own),
                minusOneIfNull(liked),
                minusOneIfNull(flagged));
    }

    /**
     * Unboxes with a null guard: null gives -1, and 42L gives 42.
     */
    private long minusOneIfNull(Long revision) {
        return revision == null ? -1 : revision;
    }
}
