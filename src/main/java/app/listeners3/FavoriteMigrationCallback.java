/*
 * First stage of favorites synchronization. On a response it turns each old-format favorite in the
 * returned batch into a new-format record, skipping verse numbers already held locally, and hands
 * that list to AppUtils. Whether the response parses, throws during parsing or arrives as an error
 * through c, it then rereads the local verse numbers and starts the second stage with a
 * FavoriteSyncCallback for the same SynchronizeData, so the sync always goes on to that stage.
 */
package app.listeners3;

import app.bible.util.AppUtils;

import com.obsavan.mbivilia.core.SynchronizeData;
import com.obsavan.mbivilia.user_models.ObFavorite;
import com.obsavan.mbivilia.user_models.ObNewFavorite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FavoriteMigrationCallback implements k6.p_2
{
	public final SynchronizeData syncData;
	/**
	 * Serves as the duplicate filter and is not updated inside the loop, so two entries in one
	 * batch with the same new verse number are both added.
	 */
	public final List favoriteNums;

	public FavoriteMigrationCallback(SynchronizeData syncData, ArrayList favoriteVerseNumbers)
	{
		this.syncData = syncData;
		this.favoriteNums = favoriteVerseNumbers;
	}

	@Override
	public final void a(k6.b_2 resp)
	{
		// Copies old favorites that are not stored yet into new favorites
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
					ObFavorite obFavorite =
						(ObFavorite)t6.a_2.b(ObFavorite.class, x6.i_2.n(packet.b).j.getValue());
					// Example: with favoriteNums [3, 7], an entry for verse 7 is skipped and one
					// for verse 12 is converted; an entry that parses to null is skipped as well.
					if (obFavorite != null && !favoriteNums.contains(obFavorite.getVerseNum()))
					{
						obFavorite.Id = 0L;

						ObNewFavorite item = new ObNewFavorite();
						item.setFavorite(obFavorite.isFavorite());
						item.setSynced(false);
						item.setVerseNum(obFavorite.getVerseNum());
						// The new record starts unsynced with a fixed color, and only the favorite
						// flag and the verse number are carried over.
						item.setColor("#0050cb");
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
		// Placed after the try block so that even a thrown parsing error leads on to the next
		// stage; the verse numbers are read only after AppUtils.removeFavorites, so the next
		// filter reflects whatever that call changed.
		k6.l_2 apiService =
			androidx.activity.n_2.J(syncData.userId);

		ArrayList<Integer> verseNums = AppUtils.favoriteVerseNumbers();
		apiService.a(new FavoriteSyncCallback(syncData, verseNums));
	}

	@Override
	public final void c(k6.c_2 apiError)
	{
		k6.l_2 apiService =
			androidx.activity.n_2.J(syncData.userId);

		ArrayList<Integer> verseNums = AppUtils.favoriteVerseNumbers();
		apiService.a(new FavoriteSyncCallback(syncData, verseNums));
	}
}
