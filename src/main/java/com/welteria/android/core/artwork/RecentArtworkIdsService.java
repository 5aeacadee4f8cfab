/*
 * Keeps a map from artwork id to last-usage value, loaded once from a persistent store at
 * construction. It publishes the ids sorted newest first through a BehaviorSubject. Callers change
 * lastUsageById directly and then call save, which writes the whole map back to the store and
 * emits a freshly sorted list. A change made without save is neither persisted nor emitted.
 */
package com.welteria.android.core.artwork;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.welteria.android.core.artwork.model.RecentArtworksPersistenceModel;
import com.welteria.android.core.artwork.model.RecentArtworksPersistenceModel$RecentArtworkEntry;
import com.welteria.android.core.common.store.Store;
import com.welteria.android.core.common.store.StoreFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.subjects.BehaviorSubject;

@Singleton
public class RecentArtworkIdsService
{

	public final Store<RecentArtworksPersistenceModel> store;
	public final Map<Long, Long> lastUsageById = new HashMap<Long, Long>(40);
	public final BehaviorSubject<List<Long>> idsSubject;

	@Inject
	RecentArtworkIdsService(final StoreFactory storeFactory)
	{
		store = storeFactory.create("RECENTLY_USED_ARTWORKS", RecentArtworksPersistenceModel.class);
		// Entries must be loaded before the subject is created, because the subject's initial
		// value is the sorted list of the loaded ids.
		loadEntries();
		idsSubject = BehaviorSubject.create(sortedIdsByUsage());
	}

	private void loadEntries()
	{
		// When the store has no value, the empty model is used, so the map starts empty.
		final RecentArtworksPersistenceModel model = store.readOrDefault(RecentArtworksPersistenceModel.empty());
		for (final RecentArtworksPersistenceModel$RecentArtworkEntry entry : model.entries)
		{
			lastUsageById.put(entry.id, entry.lastUsage);
		}
	}

	private List<Long> sortedIdsByUsage()
	{
		final List<Map.Entry<Long, Long>> entries = new ArrayList<>(lastUsageById.entrySet());
		// most recently used first
		Collections.sort(entries, new Comparator<Map.Entry<Long, Long>>()
		{
			@Override
			public int compare(final Map.Entry<Long, Long> left, final Map.Entry<Long, Long> right)
			{
				// Sorts in descending order. For example, ids with usages 5 and 9 come out with
				// the id for 9 first.
				return right.getValue().compareTo(left.getValue());
			}
		});
		// Returns a view over the sorted copy. Later map changes don't reorder or resize a list
		// that was already emitted.
		return Lists.transform(entries, new Function<Map.Entry<Long, Long>, Long>()
		{
			@Override
			public Long apply ( final Map.Entry<Long, Long> input )
			{
				return input.getKey();
			}
		});
	}

	public void save()
	{
		final Collection<RecentArtworksPersistenceModel$RecentArtworkEntry> entries = Collections2.transform(lastUsageById.entrySet(), new Function<Map.Entry<Long, Long>, RecentArtworksPersistenceModel$RecentArtworkEntry>()
		{
			@Override
			public RecentArtworksPersistenceModel$RecentArtworkEntry apply ( final Map.Entry<Long, Long> input )
			{
				return new RecentArtworksPersistenceModel$RecentArtworkEntry(input.getKey(), input.getValue());
			}
		});
		// The whole map is written each time. It is copied into a linked list, so the model
		// doesn't hold the lazy transform view.
		store.write(new RecentArtworksPersistenceModel(Lists.<RecentArtworksPersistenceModel$RecentArtworkEntry>newLinkedList(entries)));
		// Emitting after the write makes subscribers, such as getRecentArtworks, reload in the new
		// order.
		idsSubject.onNext(sortedIdsByUsage());
	}
}
