/*
 * Turns the stream of recent artwork ids into a stream of ArtworkInfo lists in the same order.
 * Each id list is split into ids whose info is already in the disk cache and ids that are fetched
 * one by one from the backend. Fetched info is cached, the two parts are combined, and the result
 * is reordered to match the id list. Because the source is a BehaviorSubject, a subscriber gets a
 * list for the current ids straight away and another after every save.
 */
package com.welteria.android.core.artwork;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.api.backend.model.reqresp.SingleArtworkResponse;
import com.welteria.android.core.cache.DiskCache;
import com.welteria.android.utils.collections.CompositeUnmodifiableList;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class RecentArtworkService
{

	final BackendAPI backendApi;
	final DiskCache diskCache;
	public final RecentArtworkIdsService idsService;

	@Inject
	public RecentArtworkService(final BackendAPI backendApi, final DiskCache diskCache, final RecentArtworkIdsService idsService)
	{
		this.backendApi = backendApi;
		this.diskCache = diskCache;
		this.idsService = idsService;
	}

	public Observable<List<ArtworkInfo>> getRecentArtworks()
	{
		// Each ids emission starts a new load: the initial list and every save(). switchMap drops
		// an older load still running, so a stale list cannot arrive afterwards.
		return idsService.idsSubject.switchMap(new Func1<List<Long>, Observable<List<ArtworkInfo>>>()
		{
			@Override
			public Observable<List<ArtworkInfo>> call ( final List<Long> ids )
			{
				final List<ArtworkInfo> fromCache = new LinkedList<>();
				final Set<Long> missingIds = new HashSet<>();
				for (final Long id : ids)
				{
					final String cacheKey = cacheKeyFor(id);
					// Presence is checked with Object.class, and then the entry is read again as
					// ArtworkInfo, so each hit costs two cache reads.
					if (diskCache.get(cacheKey, Object.class) != null)
					{
						fromCache.add(diskCache.get(cacheKey, ArtworkInfo.class));
						continue;
					}
					// Missing ids go into a set, so a repeated id is fetched only once.
					missingIds.add(id);
				}
				final Observable<List<ArtworkInfo>> artworkInfos;
				if (!missingIds.isEmpty())
				{
					// flatMap runs the detail requests with no fixed order of results, which is
					// why the last step reorders by id. An error from any request fails this load.
					artworkInfos = Observable.from(missingIds)
							.flatMap(new Func1<Long, Observable<SingleArtworkResponse>>()
							{
								@Override
								public Observable<SingleArtworkResponse> call ( final Long id )
								{
									return backendApi.getArtworkDetails(id);
								}
							})
							.map(new Func1<SingleArtworkResponse, ArtworkInfo>()
							{
								@Override
								public ArtworkInfo call ( final SingleArtworkResponse response )
								{
									return response.response;
								}
							})
							.toList()
							.flatMap(new Func1<List<ArtworkInfo>, Observable<List<ArtworkInfo>>>()
							{
								@Override
								public Observable<List<ArtworkInfo>> call ( final List<ArtworkInfo> freshlyFetched )
								{
									// Only freshly fetched items are written to the cache here;
									// the cached ones are already there.
									return cacheAndMerge(fromCache, freshlyFetched);
								}
							});
				}
				else
				{
					// When every id is cached, no request is made and the cached list is emitted
					// at once.
					artworkInfos = Observable.just(fromCache);
				}
				return artworkInfos.map(new Func1<List<ArtworkInfo>, List<ArtworkInfo>>()
				{
					@Override
					public List<ArtworkInfo> call ( final List<ArtworkInfo> loaded )
					{
						// Keyed by id, so if two infos share an id, only the last one is kept.
						final HashMap<Long, ArtworkInfo> infosById = new HashMap<>();
						for (final ArtworkInfo info : loaded)
						{
							infosById.put(info.id, info);
						}
						// restore the order of the requested ids and drop ids without info
						return Lists.newLinkedList(Collections2.filter(Lists.transform(ids, new Function<Long, ArtworkInfo>()
						{
							@Override
							public ArtworkInfo apply ( final Long id )
							{
								// For ids [7, 3, 9] with info loaded only for 3 and 7, this maps
								// to [info7, info3, null], and the filter then leaves [info7,
								// info3].
								return infosById.get(id);
							}
						}), new Predicate<ArtworkInfo>()
						{
							@Override
							public boolean apply ( final ArtworkInfo info )
							{
								return info != null;
							}
						}));
					}
				});
			}
		});
	}

	Observable<List<ArtworkInfo>> cacheAndMerge(final List<ArtworkInfo> fromCache,
												 final List<ArtworkInfo> freshlyFetched)
	{
		for (final ArtworkInfo fetchedItem : freshlyFetched)
		{
			diskCache.put(cacheKeyFor(fetchedItem.id), fetchedItem, 0L);
		}
		// The order of this combined list doesn't matter, since the caller reorders the items by
		// id.
		return Observable.just(new CompositeUnmodifiableList<>(fromCache, freshlyFetched));
	}

	static String cacheKeyFor(final Long id)
	{
		// The same key is used for reads in getRecentArtworks and writes in cacheAndMerge. If it
		// changes, existing cache entries are no longer found.
		return "artwork_info_" + id;
	}
}
