/*
 * Handles two Welcome actions: index 0 opens a fixed web profile through an ACTION_VIEW intent,
 * and any other index reopens the last read passage. The last passage id comes from
 * LAST_HISTORY_NUM in welcome.dataPrefs. A non-zero id is resolved to a VerseRef for the current
 * Bible version, and its book, chapter and verse are passed to ChapterActivity. An id of 0 shows a
 * toast instead.
 */
package app.listeners3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;
import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.core.Welcome;

public final class WelcomeClickListener
        implements View.OnClickListener
{
    public final int index;

    public final Welcome welcome;

    public WelcomeClickListener (
            Welcome welcome,
            int index
    ) {
        this.index = index;
        this.welcome = welcome;
    }

    @Override
    public final void onClick (
            View view
    ){
        switch (index) {
            case 0:
                      int welcomeMode = Welcome.DEFAULT_MODE;
                      String profileUrl = "https://www.twitter.com/example_account";
                      Intent browserIntent = new Intent(
                              Intent.ACTION_VIEW,
                              Uri.parse(profileUrl)
                                    );

                      welcome.startActivity(browserIntent);
                      break;
            default:
                      int histId = welcome.dataPrefs
                              .sharedPreferences
                              .getInt("LAST_HISTORY_NUM", 0);

                      // 0 is also the default passed to getInt, so a missing key and a stored 0
                      // both count as no history.
                      if (histId != 0) {
                          VerseRef item = VerseRepository.getVerseById(
                                  histId,
                                  welcome.dataPrefs.getBibleVersion()
                          );

                          // Any exception while building or starting the intent is swallowed, and
                          // nothing opens; for example, a null item makes getBookId throw and ends
                          // up here.
                          try {
                              Intent intent = new Intent(
                                      welcome,
                                      ChapterActivity.class
                              );

                              // If a ChapterActivity is already in the task, the activities above
                              // it are closed instead of a new copy being stacked on top.
                              intent.addFlags(
                                      Intent.FLAG_ACTIVITY_CLEAR_TOP
                              );

                              // The extra keys "bookId", "CHAPTER_NUM" and "VERSE_NUM" must match
                              // the keys ChapterActivity reads.
                              intent.putExtra(
                                      "bookId",
                                      item.getBookId()
                              );

                              intent.putExtra(
                                      "CHAPTER_NUM",
                                      item.getChapterNumber()
                              );

                              intent.putExtra(
                                      "VERSE_NUM",
                                      item.getVerseNumber()
                              );

                              welcome.startActivity(intent);
                          } catch (Exception ignored) {
                          }
                      } else {
                          Toast.makeText(
                                  welcome,
                                  "No History Yet",
                                  Toast.LENGTH_SHORT
                                        ).show();
                      }
        }
    }
}
