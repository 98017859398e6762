package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.internal.firebase_auth_api.af;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.models.ObBook;

import java.text.MessageFormat;
import java.util.ArrayList;

import app.adapters.BookAdapter;
import app.adapters.ChapterAdapter;
import app.zennolix.ChapterClickListener;
import app.bible.verses.VerseRepository;

/**
 * Shows the book list and opens chapters. Clicks from the book and chapter adapters both arrive
 * through onItemClick, told apart by mode.
 */
public class BooksFragment extends Fragment implements ChapterClickListener {
    public ArrayList books;
    public BookAdapter bookAdapter;
    public ArrayList availableAudioBooks = new ArrayList<>(); // List of books with audio
    public int selectedBookId = 0; // ID of the selected book

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flag the fragment as having an options menu and refresh the menu if it is shown
        setHasOptionsMenu(true);
        // Must be loaded before any click, because onItemClick looks books up by adapter position.
        books = VerseRepository.listBooks(); // Initialize book list

        // Load available audio books from shared preferences
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("AppValues", Context.MODE_PRIVATE);
        ArrayList<Integer> intList = new ArrayList<>();
        // When the key is missing, books 1 to 10 are treated as having audio. A stored value must
        // be integers separated by commas with no spaces. Any other entry makes Integer.parseInt
        // throw NumberFormatException.
        String[] stringList = sharedPreferences.getString("AVAILABLE_AUDIO_BOOKS", "1,2,3,4,5,6,7,8,9,10").split(",");
        for (String s : stringList) {
            int integerValue = Integer.parseInt(s);
            intList.add(integerValue);
        }
        availableAudioBooks = intList;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for the fragment
        View inflate = getLayoutInflater().inflate(com.obsavan.mbivilia.R.layout.books_fragment, null, false);
        int i = com.obsavan.mbivilia.R.id.book_list;
        RecyclerView bookList = (RecyclerView) androidx.activity.n_2.B(inflate, com.obsavan.mbivilia.R.id.book_list);
        if (bookList != null) {
            LinearLayout root = (LinearLayout) inflate;
            // Set the layout manager for the RecyclerView
            bookList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            // The adapter gets whatever list availableAudioBooks holds at this moment, so onCreate has to
            // fill it first.
            bookAdapter = new BookAdapter(requireContext(), availableAudioBooks, this); // Initialize the book adapter
            bookList.setAdapter(bookAdapter); // Set the adapter for the RecyclerView
            return root; // Return the root view
        } else {
            // Names the missing view's resource so a layout mismatch fails at once.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }

    @Override
    public final void onItemClick(String click, int mode, int pos) {
        // Mode 3 treats pos as an index into books. Mode 13 treats pos as a zero-based chapter
        // index, so pos 0 opens chapter 1. Other modes do nothing.
        if (mode == 3) {
            ObBook book = (ObBook) books.get(pos);
            // Kept in the field because openChapter reads it, and later mode 13 chapter taps rely
            // on it.
            selectedBookId = book.getBookId();
            if (book.getChapters() == 1) {
                openChapter(1); // Open the single chapter directly
            } else if (book.getChapters() > 30) {
                // Show a bottom sheet dialog to display the appropriate number of chapters
                af bottomSheetDialog = af.a(getLayoutInflater());
                BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
                dialog.setContentView((LinearLayout) bottomSheetDialog.j);
                ((TextView) bottomSheetDialog.k).setText(MessageFormat.format("Book Name: {0}\nNumber of Chapters: {1}", book.getEnglishName(), book.getChapters()));

                // This branch needs more than 30 chapters, so min() always gives 5 here. A
                // 50-chapter book shows 10 rows of 5.
                GridLayoutManager nl = new GridLayoutManager(requireContext(), Math.min(book.getChapters(), 5));
                ((RecyclerView) bottomSheetDialog.l).setLayoutManager(nl);
                ((RecyclerView) bottomSheetDialog.l).setAdapter(new ChapterAdapter(BooksFragment.this, book.getChapters()));

                dialog.show();
            }
            // Runs for every mode 3 click. Books with 2 to 30 chapters get only this toggle, with
            // no dialog.
            if (bookAdapter != null) bookAdapter.toggleExpanded(pos);
        } else if (mode == 13)
            openChapter(pos + 1);
    }

    /**
     * chapter is 1-based. CLEAR_TOP finishes the activities above an existing ChapterActivity in
     * the task instead of stacking a new copy.
     */
    public final void openChapter(int chapter) {
        Intent intent = new Intent(requireContext(), ChapterActivity.class);
        intent.putExtra("bookId", selectedBookId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("CHAPTER_NUM", chapter);
        startActivity(intent);
    }

    @Override
    public final boolean onItemLongClick(int mode, int pos) {
        return false;
    }
}
