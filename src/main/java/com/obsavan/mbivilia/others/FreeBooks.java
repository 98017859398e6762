/*
 * Lists the books in a two-column staggered grid and turns taps into a chapter choice. onItemClick
 * gets a mode and position: a book tap stores the book's id, then opens the only chapter, shows a
 * chapter sheet or expands the row. A chapter tap opens that chapter of the stored book through
 * openChapter.
 */
package com.obsavan.mbivilia.others;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.internal.firebase_auth_api.af;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.models.ObBook;

import java.util.ArrayList;

import app.adapters.BookAdapter;
import app.adapters.ChapterAdapter;
import app.bible.verses.VerseRepository;
import app.zennolix.ChapterClickListener;

/**
 * Book list for signed-out reading. Picking a book and chapter opens FreeChapter, as the Books
 * tab opens ChapterActivity.
 */
public class FreeBooks extends AppCompatActivity implements ChapterClickListener {
    /**
     * onItemClick treats a tap position as an index into this list, so its order must match the
     * rows tapped.
     */
    public ArrayList<ObBook> books;
    public BookAdapter bookAdapter;
    /**
     * Set on every book tap and read by openChapter, so a chapter tap belongs to the last book
     * tapped; it starts at 1.
     */
    public int selectedBookId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_books);
        books = VerseRepository.listBooks();
        RecyclerView bookList = findViewById(R.id.book_list);
        bookList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // No audio marks when reading free.
        bookAdapter = new BookAdapter(this, new ArrayList<>(), this);
        bookList.setAdapter(bookAdapter);
    }

    @Override
    public void onItemClick(String tag, int mode, int pos) {
        // Mode 3 is a tap on a book and mode 13 a tap on a chapter; other modes are ignored.
        if (mode == 3) {
            ObBook book = books.get(pos);
            selectedBookId = book.getBookId();
            // The chapter count picks the path: 1 opens chapter 1 at once, more than 30 (such as
            // 150) opens a sheet, and 2 to 30 (such as 4) expands the row.
            if (book.getChapters() == 1) {
                openChapter(1);
            } else if (book.getChapters() > 30) {
                // The sheet's title is the trimmed Kamba name, and its chapters sit on a
                // five-column grid served by ChapterAdapter.
                af sheet = af.a(getLayoutInflater());
                BottomSheetDialog dialog = new BottomSheetDialog(this);
                dialog.setContentView((LinearLayout) sheet.j);
                ((TextView) sheet.k).setText(book.getKambaName().trim());
                ((RecyclerView) sheet.l).setLayoutManager(new GridLayoutManager(this, 5));
                ((RecyclerView) sheet.l).setAdapter(new ChapterAdapter(this, book.getChapters()));
                dialog.show();
            } else {
                bookAdapter.toggleExpanded(pos);
            }
        } else if (mode == 13) {
            // Chapter positions start at 0, so position 0 opens chapter 1.
            openChapter(pos + 1);
        }
    }

    public final void openChapter(int chapter) {
        Intent intent = new Intent(this, FreeChapter.class);
        // These keys are the ones FreeChapter reads, each defaulting to 1.
        intent.putExtra("bookId", selectedBookId);
        intent.putExtra("CHAPTER_NUM", chapter);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(int mode, int pos) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
