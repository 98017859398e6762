/*
 * Merges bookmarks from a sync response into local storage. Method a walks the response rows and
 * turns each into a BookmarkRecord. It skips records whose bkmkid is already in the given id list,
 * or whose comment is null or empty. The rest are stored as new unsynced ObBookmark objects in a
 * single put. Both a and c end with finishBookmarkSync, so the sync step completes whichever of
 * them is called.
 */
package app.listeners3;

import app.migration.BookmarkRecord;

import com.obsavan.mbivilia.core.SynchronizeData;
import com.obsavan.mbivilia.user_models.ObBookmark;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** @noinspection ClassCanBeRecord*/
public final class BookmarkSyncCallback implements k6.p_2
	{
		public final SynchronizeData syncData;
		public final List<String>    bookmarkIds;
		
		public BookmarkSyncCallback(SynchronizeData syncData, ArrayList<String> bookmarkIds)
		{
			this.syncData    = syncData;
			this.bookmarkIds = bookmarkIds;
		}
		
		@Override
		public void a(k6.b_2 response)
		{
			try
			{
				if (response.b() != null)
				{
					final ArrayList<ObBookmark> bookmarkList = new ArrayList<>();
					final k6.a_2                batch        = response.a();
					final Iterator              rows         = batch.j;
					
					while (rows.hasNext())
					{
						x6.m_2 row = (x6.m_2) rows.next();
						batch.k.b.b(row.a.j);
						final BookmarkRecord found = (BookmarkRecord) t6.a_2.b(BookmarkRecord.class, x6.i_2.n(
										row.b).j.getValue());
						if (found != null)
						{
							if (!bookmarkIds.contains(found.bkmkid))
							{
								if (found.comment != null)
								{
									ObBookmark mark = new ObBookmark();
									mark.setBookmarkColor(found.bkcolor != null ? found.bkcolor : "");
									mark.setComment(found.comment != null ? found.comment : "");
									mark.setBookmarkId(found.bkmkid);
									mark.setSynced(false);
									mark.setBkDateModified(String.valueOf(System.currentTimeMillis()));
									
									// Only marks with a non-empty comment are kept, and a missing
									// colour becomes an empty string rather than null.
									if (!mark.getComment().equals("")) bookmarkList.add(mark);
								}
							}
						}
					}
					
					if (bookmarkList.size() > 0)
					{
						androidx.activity.n_2.j.boxFor(ObBookmark.class).put(bookmarkList);
					}
				}
			} catch (Exception ignored) { }
			
			// This also runs after an exception above, which is swallowed; in that case the batch
			// collected so far is not stored, but the sync step still finishes.
			syncData.finishBookmarkSync();
		}
		
		@Override
		public void c(k6.c_2 error)
		{
			syncData.finishBookmarkSync();
		}
	}
