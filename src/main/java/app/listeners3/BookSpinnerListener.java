/*
 * Copies the book picked in a spinner into a shared ObBook and clears the verse picker's fields.
 * Spinner positions start at 0 while VerseRepository.getBook receives pos + 1, so the first item
 * maps to book 1. The ObBook is changed in place, so any holder of that object sees the new
 * chapters, name and id.
 */
package app.listeners3;

import android.view.View;
import android.widget.AdapterView;

import app.bible.verses.VerseRepository;
import app.ui.bindings.VersePickerBinding;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.models.ObBook;

/** @noinspection ClassCanBeRecord*/
public final class BookSpinnerListener implements AdapterView.OnItemSelectedListener
	{
		public final ObBook      book;
		public final VersePickerBinding bookHolder;
		
		public BookSpinnerListener(ObBook book, VersePickerBinding bookHolder)
		{
			this.book       = book;
			this.bookHolder = bookHolder;
		}
		
		@Override
		public void onItemSelected(AdapterView<?> parentView, View v, int pos, long id)
		{
			final ObBook selectedBook = VerseRepository.getBook(pos + 1);
			book.setChapters(selectedBook.getChapters());
			book.setEnglishName(selectedBook.getEnglishName());
			book.id = selectedBook.id;
			// Clearing the chapter, verse and fetched text drops any choice made for the previous
			// book, and the button goes back to its fetch label.
			bookHolder.btnVsAdd.setText(R.string.fetch_verse);
			bookHolder.txtSelectChap.setText("");
			bookHolder.txtSelectVerse.setText("");
			bookHolder.txtFetchedVerse.setText("");
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> parentView) {}
	}
