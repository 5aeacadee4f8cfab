/*
 * Orders map entries by ascending value. It holds a reference to its owning
 * RecentArtworkIdsService, but compare never reads it.
 */
package com.welteria.android.core.artwork;

import com.google.common.collect.Ordering;

import java.util.Map;

/**
 * Orders entries by last usage, least recently used first.
 */
public class RecentArtworkIdsService$1 extends Ordering<Map.Entry<Long, Long>> {

	public RecentArtworkIdsService$1(RecentArtworkIdsService recentArtworkIdsService) {
		owner = recentArtworkIdsService;
	}

	@Override
	public int compare ( final Map.Entry<Long, Long> left, final Map.Entry<Long, Long> right )
	{
		// A null value in either entry would throw NullPointerException here.
		return left.getValue().compareTo( right.getValue());
	}

	final RecentArtworkIdsService owner;
}
