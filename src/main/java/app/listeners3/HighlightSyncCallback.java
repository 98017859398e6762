/*
 * Merges highlights from a sync response into local storage. Method a turns each row into a
 * HighlightRecord and skips any whose hid is already in the given id list. It maps the rest
 * through AppUtils.toHighlight and stores those with a non-empty hid and verse text in a single
 * put. Both a and c end with SynchronizeData.finishHighlightSync.
 */
package app.listeners3;

import app.bible.util.AppUtils;
import app.migration.HighlightRecord;

import com.obsavan.mbivilia.core.SynchronizeData;
import com.obsavan.mbivilia.user_models.ObHighlight;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** @noinspection ClassCanBeRecord*/
public final class HighlightSyncCallback implements k6.p_2
	{
		public final SynchronizeData syncData;
		public final List<String>    highlightIds;
		
		public HighlightSyncCallback(SynchronizeData syncData, ArrayList<String> highlightIds)
		{
			this.syncData     = syncData;
			this.highlightIds = highlightIds;
		}
		
		@Override
		public void a(k6.b_2 response)
		{
			try
			{
				if (response.b() != null)
				{
					final ArrayList<ObHighlight> highlightsList = new ArrayList<>();
					final k6.a_2                 batch          = response.a();
					final Iterator               rows           = batch.j;
					
					while (rows.hasNext())
					{
						x6.m_2 row = (x6.m_2) rows.next();
						batch.k.b.b(row.a.j);
						final HighlightRecord found = (HighlightRecord) t6.a_2.b(HighlightRecord.class, x6.i_2.n(
										row.b).j.getValue());
						if (found != null)
						{
							if (!highlightIds.contains(found.hid))
							{
								ObHighlight serverHighlight = AppUtils.toHighlight(found);
								// Records whose hid or verse text came out empty are dropped, and
								// local highlights with a known hid are never overwritten by this
								// merge.
								if (!serverHighlight.getHid().equals("") && !serverHighlight.getVerseText().equals(""))
								{
									highlightsList.add(serverHighlight);
								}
							}
						}
					}
					
					if (highlightsList.size() > 0)
					{
						androidx.activity.n_2.j.boxFor(ObHighlight.class).put(highlightsList);
					}
				}
			} catch (Exception ignored) { }
			
			// This also runs after a swallowed exception, so the highlight sync step finishes even
			// when nothing was stored.
			SynchronizeData.finishHighlightSync(syncData);
		}
		
		@Override
		public void c(k6.c_2 error)
		{
			SynchronizeData.finishHighlightSync(syncData);
		}
	}
