/*
 * Checks artwork ids against the repository's list of flagged ids, and strips flagged entries out
 * of artwork lists.
 */
package com.welteria.android.core.artwork;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.welteria.android.core.api.backend.model.ArtworkId;
import com.welteria.android.core.api.backend.model.ArtworkInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class FlaggedArtworksFilter
{

	private final ArtworkRepository artworkRepository;

	@Inject
	public FlaggedArtworksFilter(final ArtworkRepository artworkRepository)
	{
		this.artworkRepository = artworkRepository;
	}

	public boolean isArtworkFlagged(final long artworkId)
	{
		// Blocks the calling thread until the repository's observable emits its first list.
		List<ArtworkId> allFlaggedArtworks = artworkRepository.getAllFlaggedArtworks().toBlocking().first();
		if (allFlaggedArtworks == null)
		{
			allFlaggedArtworks = Collections.emptyList();
		}
		// A null list from the repository counts as no flags. The set is rebuilt on every call,
		// and the match relies on ArtworkId equality.
		return new HashSet<>(allFlaggedArtworks).contains(new ArtworkId(artworkId));
	}

	public List<ArtworkInfo> removeFlaggedArtworks(final List<ArtworkInfo> artworkInfos)
	{
		return Lists.newArrayList(Collections2.filter(artworkInfos, new Predicate<ArtworkInfo>()
		{
			@Override
			public boolean apply ( final ArtworkInfo input )
			{
				// Each element makes its own isArtworkFlagged call, so the repository is read once
				// for every element that is checked.
				return !isArtworkFlagged(input.id);
			}
		}));
	}
}
