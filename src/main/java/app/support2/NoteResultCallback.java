/*
 * Acts as an activity-result callback, a tab-title strategy and a task-completion listener at
 * once, so each instance is built with a kind and a target, and every interface method casts
 * target to the screen it expects. Only onActivityResult reads kind; onComplete and onConfigureTab
 * ignore it, so the caller must pass a matching target for the interface it registers. The two
 * final fields are the only state kept, and every change is made on the target screen.
 */
package app.support2;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.widget.AutoCompleteTextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.auth.ActivityCreateUser;
import com.obsavan.mbivilia.core.ActivityNote;
import com.obsavan.mbivilia.core.ChapterActivity;

import app.bible.util.AppUtils;
import app.export.FileExporter;
import credentials.InvalidPhoneNumberException;
import tasks.CompleteListener;
import tasks.Task;

/**
 * The app's small callbacks in one class; kind chooses the job. Kind 8: results that come back to
 * the note screen (the picked PDF document is written with the note; 248 a saved note font reloads
 * the note). Kind 9: results that come back to
 * the chapter screen (248 a saved font, 246 a saved highlight, 247 a saved bookmark comment) reload
 * the chapter; 245 and a cancel change nothing. Kind 11: names the four home tabs. Kind 7: the
 * end of ActivityCreateUser's sign-in with the SMS code (the number is kept for the account).
 */
public final class NoteResultCallback
        implements ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy, CompleteListener {
    /**
     * Picks the branch in onActivityResult; a kind other than 8 or 9 makes that method do nothing.
     */
    public final int kind;
    /**
     * Its runtime type must match the branch that reads it, or the cast there throws
     * ClassCastException.
     */
    public final Object target;

    public NoteResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 8: {
                ActivityNote activityNote = (ActivityNote) target;
                // creatingPdf marks that this result answers the document picker rather than a
                // settings screen. It is cleared first, so the next result is read as a settings
                // result even when this one brings no document or fails.
                if (activityNote.creatingPdf) {
                    activityNote.creatingPdf = false;
                    // A cancelled picker brings no document, and nothing is written
                    if (result.getData() != null && result.getData().getData() != null) {
                        activityNote.pdfUri = result.getData().getData();
                        // Template 0 is filled by plain string replacement, which changes every
                        // occurrence of each placeholder. ext_style is emptied, and the note's
                        // title and body go in unescaped.
                        String html = AppUtils.loadTemplate(activityNote, 0)
                                .replace("{ext_style}", "")
                                .replace("{font_name}", AppUtils.fontFileName(activityNote.fontType))
                                .replace("{title}", activityNote.note.getNoteTitle())
                                .replace("{content}", activityNote.note.getNoteBody());
                        try {
                            // Mode w opens the picked document for writing, and the note screen is
                            // passed to FileExporter both first and last. Any exception from
                            // opening or writing goes to onSaveError instead of reaching the
                            // caller.
                            ParcelFileDescriptor descriptor = activityNote.getContentResolver().openFileDescriptor(activityNote.pdfUri, "w");
                            FileExporter.write(activityNote, descriptor, html, activityNote);
                        } catch (Exception e) {
                            activityNote.onSaveError();
                        }
                    }
                } else if (result.getResultCode() == 248) {
                    // Reached only when no PDF was pending; result codes other than 248 leave the
                    // note as it is shown.
                    activityNote.loadNote();
                }
                return;
            }
            case 9: {
                ChapterActivity chapterActivity = (ChapterActivity) target;
                int code = result.getResultCode();
                if (code == 246 || code == 247 || code == 248) {
                    chapterActivity.loadChapter();
                }
                return;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // Casts target without checking kind, so this listener must be built with an
        // ActivityCreateUser.
        ActivityCreateUser activity = (ActivityCreateUser) target;
        // Progress is hidden before the outcome is read, so it goes away on success and on both
        // failure paths.
        activity.hideProgress();
        if (task.isSuccessful()) {
            // apply stores the number in the themesdata preferences without blocking; the screen
            // then switches to state 2 and redraws through updateView.
            activity.getSharedPreferences("themesdata", Context.MODE_PRIVATE).edit().putString("phone_number", activity.fullPhoneNumber).apply();
            activity.state = 2;
            activity.updateView();
        } else if (task.getException() instanceof InvalidPhoneNumberException) {
            ((AutoCompleteTextView) activity.binding.kmkLayout).setError("Wrong Code!");
        } else {
            ((AutoCompleteTextView) activity.binding.kmkLayout).setError("An error occurred, try again or use Email");
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Positions 0 to 2 get their own titles, and every later position, not just 3, falls to
        // the default title.
        switch (position) {
            case 0:
                tab.setText(R.string.home_tab_books);
                break;
            case 1:
                tab.setText(R.string.home_tab_notes);
                break;
            case 2:
                tab.setText(R.string.home_tab_plans);
                break;
            default:
                tab.setText(R.string.home_tab_more);
        }
    }
}
