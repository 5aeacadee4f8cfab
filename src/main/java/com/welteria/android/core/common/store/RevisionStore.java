/*
 * Keeps one revisioned value in a Store and mirrors it to a BehaviorSubject, so observers get the
 * latest data at once. Writes go to the store before the subject, under the instance lock.
 */
package com.welteria.android.core.common.store;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import rx.subjects.BehaviorSubject;

public class RevisionStore<Data> {
    private Store<RevisionStore$RevisionCacheEntry<Data>> store;
    public final BehaviorSubject<Data> subject;

    public RevisionStore(String key, StoreFactory storeFactory, Type dataType) {
        // The store holds whole entries (revision and data), so Gson reads the entry type.
        this.store = storeFactory.create(key,
                TypeToken.getParameterized(RevisionStore$RevisionCacheEntry.class, dataType).getType());
        RevisionStore$RevisionCacheEntry<Data> cache = this.store.readOrDefault(null);
        // Starts from the stored data, or from null when nothing is stored.
        this.subject = BehaviorSubject.create(cache != null ? cache.data : null);
    }

    public final void update(long revision, Data data) {
        synchronized (this) {
            this.store.write(new RevisionStore$RevisionCacheEntry<>(revision, data));
            this.subject.onNext(data);
        }
    }

    public final long getRevision() {
        synchronized (this) {
            RevisionStore$RevisionCacheEntry<Data> cache = this.store.readOrDefault(null);
            // -1 marks that no revision is stored, including after clear.
            return cache == null ? -1L : cache.revision;
        }
    }

    public final void clear() {
        synchronized (this) {
            // Gson reads the stored JSON null back as null, so getRevision then returns -1.
            this.store.write(null);
            this.subject.onNext(null);
        }
    }
}
