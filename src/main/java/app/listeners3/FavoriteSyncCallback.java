/*
 * Second and last stage of favorites synchronization. It parses each returned entry directly as a
 * new-format favorite and keeps those whose verse number is not in the list captured before this
 * request. The kept records go to AppUtils, and on success, on a parsing failure or on an API
 * error the sync is ended through SynchronizeData.endSync.
 */
package app.listeners3;

import app.bible.util.AppUtils;

import com.obsavan.mbivilia.core.SynchronizeData;
import com.obsavan.mbivilia.user_models.ObNewFavorite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FavoriteSyncCallback implements k6.p_2
{
	public final SynchronizeData syncData;
	public final List favoriteNums;

	public FavoriteSyncCallback(SynchronizeData syncData, ArrayList favoriteVerseNumbers)
	{
		this.syncData = syncData;
		this.favoriteNums = favoriteVerseNumbers;
	}

	@Override
	public final void a(k6.b_2 resp)
	{
		try
		{
			if (resp.b() != null)
			{
				final ArrayList<ObNewFavorite> favorites = new ArrayList<>();
				k6.a_2 batch = resp.a();
				Iterator iterator = batch.j;
				while (iterator.hasNext())
				{
					x6.m_2 packet = (x6.m_2)iterator.next();
					batch.k.b.b(packet.a.j);
					ObNewFavorite item =
						(ObNewFavorite)t6.a_2.b(ObNewFavorite.class, x6.i_2.n(packet.b).j.getValue());
					if (item != null && !favoriteNums.contains(item.getVerseNum()))
					{
						// Every kept record has its Id cleared to 0 before it is passed on.
						item.Id = 0L;
						favorites.add(item);
					}
				}
				AppUtils.removeFavorites(favorites);
			}
		}
		catch (Exception ex)
		{
			// Nothing to handle here!
		}
		// This call sits outside the try, so the sync ends even when parsing throws; c ends it the
		// same way for API errors.
		SynchronizeData.endSync(syncData);
	}

	@Override
	public final void c(k6.c_2 apiError)
	{
		SynchronizeData.endSync(syncData);
	}
}
