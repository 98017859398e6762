/*
 * Backs up the signed-in user's data in a fixed chain, one kind of data after another. Each read
 * starts a callback object that receives this activity and the codes or ids already stored
 * locally. The static step methods here run the next link: every finish method uploads the local
 * items not yet synced, ticks its step and starts the read for the next kind. The upload helpers
 * set the synced mark before sending, so the server copy carries it too, then store the item again
 * locally. NewSmartNote clears the mark when a note is edited, so a changed note goes up again.
 */
package com.obsavan.mbivilia.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.activity.n_2;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.auth.SignUp;
import com.obsavan.mbivilia.user_models.ObBookmark;
import com.obsavan.mbivilia.user_models.ObHighlight;
import com.obsavan.mbivilia.user_models.ObNewFavorite;
import com.obsavan.mbivilia.user_models.ObNotesItem;

import java.util.ArrayList;

import app.adapters.ActionClickListener3;
import app.bible.util.AppUtils;
import app.listeners2.ClickActionHandler;
import app.listeners2.ClickHandler;
import app.listeners3.BookmarkSyncCallback;
import app.listeners3.FavoriteMigrationCallback;
import app.listeners3.FavoritesSyncCallback;
import app.listeners3.HighlightSyncCallback;
import app.listeners3.NotesSyncCallback;
import app.listeners3.NotesSyncCallback2;
import app.support.BaseActivity;
import app.ui.bindings.SynchronizeDataBinding;
import io.objectbox.Box;

/**
 * Backup and restore of the signed-in user's notes, highlights, bookmarks and favourites. The
 * start button (ClickActionHandler 12) refreshes the settings and the account: step 1. Then the
 * server's notes, highlights and bookmarks are merged (NotesSyncCallback2 and the two after it),
 * and each later step merges what older app versions wrote for one kind and sends up what the
 * server does not have yet: 2 notes, 3 highlights, 4 bookmarks, 5 favourites. A step's icon turns
 * while it runs and shows a tick when it is done.
 */
public class SynchronizeData extends BaseActivity {
    public SynchronizeDataBinding binding;
    /** The signed-in user's key; the callbacks read it under both names. */
    public String userId = "";
    public String userKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SynchronizeDataBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.toolbar.setTitle(R.string.acc_sync_title);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationIcon(R.drawable.chap_ic_back);
        binding.toolbar.setNavigationOnClickListener(new ActionClickListener3(9, this));
        userId = n_2.I();
        userKey = userId;
        // The data is kept under the user's key: without a signed-in user there is nothing to sync.
        if (userId.equals("")) {
            startActivity(new Intent(this, SignUp.class));
            finish();
            return;
        }
        binding.startButton.setOnClickListener(new ClickActionHandler(12, this));
        binding.doneButton.setOnClickListener(new ActionClickListener3(9, this));
        binding.versionsButton.setOnClickListener(new ClickHandler(16, this));
    }

    /** Turns the icon of a running step. */
    public final void animateSyncIcon(ImageView icon) {
        // Turns about the icon's own centre, once a second at constant speed, until updateProgress
        // clears it.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        icon.startAnimation(rotate);
    }

    /** Marks step (1 to 5) done; after the last one the done buttons show. */
    public final void updateProgress(int step) {
        ImageView[] icons = {binding.firstSyncIcon, binding.secondSyncIcon, binding.thirdSyncIcon,
                binding.fourthSyncIcon, binding.fifthSyncIcon};
        // Step 1 maps to firstSyncIcon and step 5 to fifthSyncIcon; a value outside 1..5 throws
        // ArrayIndexOutOfBoundsException.
        ImageView icon = icons[step - 1];
        icon.clearAnimation();
        icon.setImageResource(R.drawable.ic_round_check_circle_24);
        // The done buttons appear only after the fifth step.
        if (step == 5) {
            binding.doneLayout.setVisibility(View.VISIBLE);
        }
    }

    /** After the account step: the server's notes, highlights and bookmarks. */
    public static void syncNext(SynchronizeData sd) {
        // The callback gets the codes of the notes stored on this device, read when the step
        // starts.
        notesNode(sd.userKey).listen(new NotesSyncCallback2(sd, AppUtils.noteCodes()));
    }

    /** After BookmarkSyncCallback2: the notes older app versions kept on the server. */
    public static void syncOldNotes(SynchronizeData sd) {
        k6.h_2.a().b("MBIVNOTES").b(sd.userKey).a(new NotesSyncCallback(sd, AppUtils.noteCodes()));
    }

    public static void finishNotesSync(SynchronizeData sd) {
        // Unsynced notes are sent, step 2 is ticked, and only then does the highlights read begin.
        uploadNotes(sd.userKey);
        sd.updateProgress(2);
        k6.h_2.a().b("MBIVHIGHLIGHTS").b(sd.userKey).a(new HighlightSyncCallback(sd, AppUtils.highlightHids()));
    }

    public static void finishHighlightSync(SynchronizeData sd) {
        // Same order for highlights: send, tick step 3, then start the bookmarks read.
        uploadHighlights(sd.userKey);
        sd.updateProgress(3);
        k6.h_2.a().b("MBIVBOOKMARKS").b(sd.userKey).a(new BookmarkSyncCallback(sd, (ArrayList) AppUtils.bookmarkIds()));
    }

    public final void finishBookmarkSync() {
        // Send the bookmarks, tick step 4, then start the favourites, which run in two reads.
        uploadBookmarks(userKey);
        updateProgress(4);
        // The oldest versions kept the favourite verses as one list of numbers.
        k6.h_2.a().b("MBIVFAVLIST").b(userKey).a(new FavoritesSyncCallback(this, AppUtils.favoriteVerseNumbers()));
    }

    /** After the list of numbers: the favourites later versions kept as objects. */
    public static void onFavoritesSynced(SynchronizeData sd) {
        k6.h_2.a().b("MBIVFAVORITES").b(sd.userKey).a(new FavoriteMigrationCallback(sd, AppUtils.favoriteVerseNumbers()));
    }

    public static void endSync(SynchronizeData sd) {
        // Last link: favourites go up and step 5 shows the done buttons.
        uploadFavorites(sd.userKey);
        sd.updateProgress(5);
    }

    /** The user's notes node (children ObNotesItem, by note code). */
    public static k6.f notesNode(String key) {
        // Both the read in syncNext and uploadNotes go through here, so they use the same NOTES
        // child for the key.
        return k6.h_2.a().b("NOTES").b(key);
    }

    /** Sends the notes the server lacks, each under its note code, and marks them synced. */
    static void uploadNotes(String key) {
        Box<ObNotesItem> box = n_2.j.boxFor(ObNotesItem.class);
        for (long id : AppUtils.unsyncedNoteIds()) {
            ObNotesItem note = box.get(id);
            // The code becomes the note's child key on the server, so an empty code is replaced
            // first. The put below stores the new code with the note.
            if (note.getNoteCode().equals("")) {
                note.setNoteCode(AppUtils.generateNoteCode());
            }
            // Set before the upload so the server copy carries it as well.
            note.setSynced(true);
            notesNode(key).b(note.getNoteCode()).e(note);
            box.put(note);
        }
    }

    static void uploadHighlights(String key) {
        Box<ObHighlight> box = n_2.j.boxFor(ObHighlight.class);
        for (long id : AppUtils.unsyncedHighlightIds()) {
            ObHighlight highlight = box.get(id);
            highlight.setSynced(true);
            // Each highlight is stored under its hid.
            n_2.M(key).b(highlight.getHid()).e(highlight);
            box.put(highlight);
        }
    }

    static void uploadBookmarks(String key) {
        for (int bookmarkId : AppUtils.unsyncedBookmarkIds()) {
            ObBookmark bookmark = AppUtils.findBookmarkById(bookmarkId);
            bookmark.setSynced(true);
            // Each bookmark is stored under its id as text: 42 becomes "42".
            n_2.D(key).b(String.valueOf(bookmarkId)).e(bookmark);
            n_2.j.boxFor(ObBookmark.class).put(bookmark);
        }
    }

    static void uploadFavorites(String key) {
        for (int verse : AppUtils.unsyncedFavoriteVerses()) {
            ObNewFavorite favorite = AppUtils.findFavoriteByVerse(verse);
            favorite.setSynced(true);
            // Each favourite is stored under its verse number as text.
            n_2.J(key).b(String.valueOf(verse)).e(favorite);
            n_2.j.boxFor(ObNewFavorite.class).put(favorite);
        }
    }
}
