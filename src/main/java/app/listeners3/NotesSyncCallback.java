/*
 * Merges notes from a sync response with local notes, matched by note code. Method a turns each
 * row into a note through AppUtils.toNote. For a code already in the given list, it copies the
 * server's fields onto the local note only when the server's modified time is later. An unknown
 * code becomes a new note with Id 0, kept only if its body is not empty. The collected notes go to
 * AppUtils.removeNotes in one call, and both a and c end with SynchronizeData.finishNotesSync.
 */
package app.listeners3;

import app.bible.util.AppUtils;
import app.migration.NoteRecord;

import com.obsavan.mbivilia.core.SynchronizeData;
import com.obsavan.mbivilia.user_models.ObNotesItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** @noinspection ClassCanBeRecord*/
public final class NotesSyncCallback implements k6.p_2
	{
		public final SynchronizeData syncData;
		public final List<String>    noteCodes;
		
		public NotesSyncCallback(SynchronizeData syncData, ArrayList<String> noteCodes)
		{
			this.syncData  = syncData;
			this.noteCodes = noteCodes;
		}
		
		@Override
		public void a(k6.b_2 response)
		{
			try
			{
				if (response.b() != null)
				{
					final ArrayList<ObNotesItem> notesList = new ArrayList<>();
					final k6.a_2                 batch     = response.a();
					final Iterator               rows      = batch.j;
					
					while (rows.hasNext())
					{
						x6.m_2 row = (x6.m_2) rows.next();
						batch.k.b.b(row.a.j);
						NoteRecord found = (NoteRecord) t6.a_2.b(NoteRecord.class, x6.i_2.n(row.b)
										.j.getValue());
						if (found != null)
						{
							ObNotesItem serverNote = AppUtils.toNote(found);
							// The record's own key, not toNote's fresh code, names the note, so a
							// note merged before is found again on the next sync.
							if (found.uniQueKEy != null && !found.uniQueKEy.equals("")) serverNote.setNoteCode(found.uniQueKEy);
							if (noteCodes.contains(serverNote.getNoteCode()))
							{
								ObNotesItem localNote = AppUtils.findNoteByCode(serverNote.getNoteCode());
								
								// Equal modified strings mean nothing changed; otherwise both are
								// parsed as longs, so a server value of 1700 against a local 1500
								// copies the server fields, while 1400 leaves the local note as it
								// is. A non-numeric value throws, and the catch below ends the
								// merge.
								if (!localNote.getNoteDateModified().equals(serverNote.getNoteDateModified()))
								{
									if (Long.parseLong(serverNote.getNoteDateModified()) > Long.parseLong(
													localNote.getNoteDateModified()))
									{ // server is newer
										
										localNote.setNoteTitle(serverNote.getNoteTitle());
										localNote.setNoteBody(serverNote.getNoteBody());
										localNote.setNoteCode(serverNote.getNoteCode());
										localNote.setNotePreacher(serverNote.getNotePreacher());
										localNote.setNoteLocation(serverNote.getNoteLocation());
										localNote.setDateCreated(serverNote.getDateCreated());
										localNote.setNoteDateModified(serverNote.getNoteDateModified());
										localNote.setDateTrashed(serverNote.getDateTrashed());
										localNote.setNoteState(serverNote.getNoteState());
										// The updated local note is marked unsynced and keeps its
										// own Id, so the same object is passed on.
										localNote.setSynced(false);
										notesList.add(localNote); // insert into 'to update' list 
									}
								}
							} else
							{ // add it
								// A server note with an unknown code is added only when its body
								// is not empty.
								serverNote.Id = 0L; // its a new value
								
								if (!serverNote.getNoteBody().equals(""))
								{
									notesList.add(serverNote);
								}
							}
						}
					}
					
					if (notesList.size() > 0)
					{
						AppUtils.removeNotes(notesList);
					}
				}
			} catch (Exception ignored) { }
			// This also runs after a swallowed exception, in which case the notes collected before
			// the failure are never passed on.
			SynchronizeData.finishNotesSync(syncData);
		}
		
		@Override
		public void c(k6.c_2 error)
		{
			SynchronizeData.finishNotesSync(syncData);
		}
	}
