/*
 * Moves a FreeChapter screen one chapter back (kind 0) or forward (kind 1), crossing book
 * boundaries through VerseRepository. Any other kind goes to onRestrictedAction. Navigation
 * changes the screen's bookNumber, chapterNumber and currentBook directly, then calls loadChapter.
 */
package app.ui.actions;

import android.view.View;
import android.widget.Toast;

import app.bible.verses.VerseRepository;
import com.obsavan.mbivilia.others.FreeChapter;

public final class FreeChapterNavListener implements View.OnClickListener {
  public final FreeChapter  chapter;
  public final int          kind;
    
  @Override
  public final void onClick(View view) {
   switch(kind) {
     case 0 :
      // Book 1 chapter 1 is the lower bound: only a toast is shown and no state changes.
      if(chapter.bookNumber == 1 && chapter.chapterNumber == 1)
       Toast.makeText(chapter, "Beginning", Toast.LENGTH_SHORT).show();
      else {
       if(chapter.chapterNumber > 1) --chapter.chapterNumber;
       else {
        // Going back from chapter 1 lands on the last chapter of the previous book. For example,
        // book 2 chapter 1 becomes book 1 with chapterNumber set to book 1's chapter count.
        --chapter.bookNumber;
        chapter.chapterNumber = (chapter.currentBook = VerseRepository.getBook(chapter.bookNumber)).getChapters(); 
       }
       chapter.navigationFlag = 1;
       chapter.loadChapter();
      }
     break;
     case 1:
      // Book 66 chapter 22 is the upper bound: only a toast is shown.
      if(chapter.bookNumber == 66 && chapter.chapterNumber == 22)
       Toast.makeText(chapter, "This is the Last Book", Toast.LENGTH_SHORT).show();   
      else {
       chapter.navigationFlag = 1;
       // At a book's last chapter, such as chapter 50 of a 50-chapter book, this moves to chapter
       // 1 of the next book and refreshes currentBook before loading.
       if(chapter.chapterNumber == chapter.currentBook.getChapters()) {
        chapter.chapterNumber = 1;
        chapter.currentBook = VerseRepository.getBook(++chapter.bookNumber);
        chapter.loadChapter();
        chapter.navigationFlag = 1;
       }
       else {
        ++chapter.chapterNumber;
        chapter.loadChapter();
       }
      } 
     break;
     case 2 :
      int a = FreeChapter.status;
      chapter.onRestrictedAction();
     break;
     default:
      int b = FreeChapter.status;
      chapter.onRestrictedAction();
     break;
    }  
   }
   
   public FreeChapterNavListener(FreeChapter activity, int Direction) {
    super();
    chapter   = activity;
    kind      = Direction;
   }
  }
