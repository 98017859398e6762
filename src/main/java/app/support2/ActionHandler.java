/*
 * Routes several unrelated callbacks through one small class whose type code and target object
 * pick the behavior. Both invoke overloads forward player events to a listener. The one-argument
 * form chooses metadata or cues by type. The FlagSet form passes the target player with its event
 * flags. onActivityResult writes a pending HTML export for the bookmarks, favorites or highlights
 * screen chosen by type. Navigation taps reach onMenuItemClick, which acts on the note screen held
 * as target through dialogs, a verse-picker bottom sheet, a panel toggle or closing, while
 * onPurchasesUpdated hands purchases to the payment screen held as target.
 */
package app.support2;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationBarView;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.BookmarksActivity;
import com.obsavan.mbivilia.core.FavoritesActivity;
import com.obsavan.mbivilia.core.HighlightsActivity;
import com.obsavan.mbivilia.core.NewSmartNote;
import com.obsavan.mbivilia.models.ObBook;
import com.obsavan.mbivilia.payments.OnlinePayment;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;
import app.export.FileExporter;
import app.listeners.ClickDispatcher;
import app.listeners3.BookSpinnerListener;
import app.listeners3.DialogDismissListener2;
import app.listeners3.NoteFieldDialogListener;
import app.listeners3.NoteVerseClearWatcher;
import app.listeners3.NoteVerseResetWatcher;
import app.listeners3.VerseAddListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.Player;
import com.android.billingclient.api.PurchasesUpdatedListener;
import app.ui.bindings.VersePickerBinding;
import dialogs.ConfirmDialogBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public final class ActionHandler implements ListenerSet.IterationFinishedEvent, ListenerSet.Event,
        PurchasesUpdatedListener, ActivityResultCallback, NavigationBarView.OnItemSelectedListener {
    // Selects which of the shared callbacks this instance performs, and the object it acts on.
    public final int type;
    public final Object target;

    @Override
    public final void invoke(Object listener) {
        // Type 1 forwards the target as metadata; any other type forwards it as a cue group, so
        // the target must be of the class the taken branch casts to.
        int kind = this.type;
        Object value = this.target;
        switch (kind) {
            case 1:
                ((Player.Listener) listener).onMetadata((Metadata) value);
                return;
            default:
                ((Player.Listener) listener).onCues((CueGroup) value);
                return;
        }
    }

    /**
     * Type and target are stored as given; a target of the wrong class for a callback shows up
     * only as a ClassCastException when that callback runs.
     */
    public ActionHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Every tap acts; the item is not kept as selected, so the next tap acts again.
        onMenuItemClick(item);
        return false;
    }

    /**
     * Requires the target to be the note screen. Item ids other than the five checked below fall
     * through and do nothing.
     */
    public final void onMenuItemClick(MenuItem item) {
        NewSmartNote note = (NewSmartNote) this.target;
        int itemId = item.getItemId();
        if (itemId == R.id.nav_prchr) {
            // The preacher and location branches differ only in title, prefilled value and the
            // integers given to the two listeners. The saved value is put in the field only when
            // it is not empty, so a blank value opens an empty field.
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(note);
            builder.setTitle("Enter Preacher Name");
            androidx.appcompat.widget.l_2 inputBinding = androidx.appcompat.widget.l_2.n(note.getLayoutInflater());
            if (!note.currentNote.getNotePreacher().equals("")) {
                ((AutoCompleteTextView) inputBinding.l).setText(note.currentNote.getNotePreacher());
            }
            builder.setView(inputBinding.m());
            ((AutoCompleteTextView) inputBinding.l).requestFocus();
            builder.setPositiveButton("OK", new NoteFieldDialogListener(note, inputBinding, 1));
            builder.setNegativeButton("Cancel", new DialogDismissListener2(3));
            builder.show();
        } else if (itemId == R.id.insertvs) {
            BottomSheetDialog bottomSheet = new BottomSheetDialog(note);
            View view = note.getLayoutInflater().inflate(R.layout.verse_picker, null, false);
            // Bind the picker layout; the id of the first missing view is reported below.
            int missingId = R.id.btn_done;
            // missingId is advanced just before each lookup, so when a lookup returns null the
            // nested checks fall out with missingId naming that view; for example a null result
            // for spn_vs leaves missingId at R.id.spn_vs.
            Button btnDone = (Button) androidx.activity.n_2.B(view, R.id.btn_done);
            if (btnDone != null) {
                missingId = R.id.btnvsadd;
                Button btnVsAdd = (Button) androidx.activity.n_2.B(view, R.id.btnvsadd);
                if (btnVsAdd != null) {
                    missingId = R.id.spinnervs;
                    if ((RelativeLayout) androidx.activity.n_2.B(view, R.id.spinnervs) != null) {
                        missingId = R.id.spn_vs;
                        Spinner spnVs = (Spinner) androidx.activity.n_2.B(view, R.id.spn_vs);
                        if (spnVs != null) {
                            missingId = R.id.txt_fetched_verse;
                            TextView txtFetchedVerse = (TextView) androidx.activity.n_2.B(view, R.id.txt_fetched_verse);
                            if (txtFetchedVerse != null) {
                                missingId = R.id.txt_select_chap;
                                AutoCompleteTextView txtSelectChap = (AutoCompleteTextView) androidx.activity.n_2.B(view,
                                        R.id.txt_select_chap);
                                if (txtSelectChap != null) {
                                    missingId = R.id.txt_select_verse;
                                    AutoCompleteTextView txtSelectVerse = (AutoCompleteTextView) androidx.activity.n_2.B(view,
                                            R.id.txt_select_verse);
                                    if (txtSelectVerse != null) {
                                        missingId = R.id.txtselbook;
                                        Spinner txtSelBook = (Spinner) androidx.activity.n_2.B(view, R.id.txtselbook);
                                        if (txtSelBook != null) {
                                            // The cast assumes the layout's root view is a
                                            // LinearLayout.
                                            LinearLayout root = (LinearLayout) view;
                                            VersePickerBinding binding = new VersePickerBinding(root, btnDone, btnVsAdd,
                                                    spnVs, txtFetchedVerse, txtSelectChap, txtSelectVerse, txtSelBook);
                                            bottomSheet.setContentView(root);
                                            // Adjust-resize lets the sheet's window shrink when
                                            // the soft keyboard opens, so the chapter and verse
                                            // fields below stay reachable, and the expanded state
                                            // shows the whole picker at once.
                                            bottomSheet.getWindow().setSoftInputMode(
                                                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                            bottomSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                                            // Both BookSpinnerListener and VerseAddListener
                                            // receive this same ObBook instance, so any change one
                                            // makes to it is seen by the other; the two VerseRef
                                            // objects are likewise held only by VerseAddListener
                                            // for this sheet.
                                            ObBook book = new ObBook();
                                            // Each opening starts with the button labelled for
                                            // fetching and no verse text shown.
                                            btnVsAdd.setText(R.string.fetch_verse);
                                            txtFetchedVerse.setText("");
                                            VerseRef firstRef = new VerseRef();
                                            VerseRef secondRef = new VerseRef();
                                            txtSelectChap.addTextChangedListener(new NoteVerseClearWatcher(note, binding));
                                            txtSelectVerse.addTextChangedListener(new NoteVerseResetWatcher(note, binding));
                                            txtSelBook.setOnItemSelectedListener(new BookSpinnerListener(book, binding));
                                            btnDone.setOnClickListener(new ClickDispatcher(11, bottomSheet));
                                            btnVsAdd.setOnClickListener(
                                                    new VerseAddListener(note, binding, book, firstRef, secondRef));
                                            // Book names keep the order getAll returns, so a
                                            // position in the book spinner is the same index in
                                            // books.
                                            List<ObBook> books = androidx.activity.n_2.j.boxFor(ObBook.class).getAll();
                                            ArrayList<String> bookNames = new ArrayList<>();
                                            for (ObBook savedBook : books) {
                                                bookNames.add(savedBook.getKambaName());
                                            }
                                            ArrayList versionNames = VerseRepository.listActiveVersionCodes();
                                            ArrayAdapter bookAdapter = new ArrayAdapter<>(note, R.layout.spinner_item2,
                                                    bookNames);
                                            binding.txtselbook.setAdapter(bookAdapter);
                                            // Position of the current version in the list
                                            int selection = 0;
                                            // Counts entries passed before the current version is
                                            // met; with versions A, B, C and bibleVersion B, A
                                            // does not match so selection becomes 1, then B
                                            // matches and the loop stops, selecting index 1.
                                            Iterator iterator = versionNames.iterator();
                                            while (iterator.hasNext()
                                                    && !((String) iterator.next()).equals(note.bibleVersion)) {
                                                selection++;
                                            }
                                            ArrayAdapter versionAdapter = new ArrayAdapter<>(note, R.layout.spinner_item2,
                                                    versionNames);
                                            Spinner versionSpinner = binding.spnVs;
                                            versionSpinner.setAdapter(versionAdapter);
                                            versionSpinner.setSelection(selection);
                                            // The sheet is shown only after both spinners have
                                            // adapters and the version selection is set.
                                            bottomSheet.show();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; the message carries the resource name of
            // missingId rather than its numeric value.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else if (itemId == R.id.more_menus) {
            int visibility = note.binding.moreMenus.getVisibility();
            // GONE becomes VISIBLE, while VISIBLE or INVISIBLE becomes GONE, so two taps bring a
            // shown panel back.
            note.binding.moreMenus.setVisibility(visibility != View.GONE ? View.GONE : View.VISIBLE);
        } else if (itemId == R.id.nav_location) {
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(note);
            builder.setTitle("Add Location");
            androidx.appcompat.widget.l_2 inputBinding = androidx.appcompat.widget.l_2.n(note.getLayoutInflater());
            if (!note.currentNote.getNoteLocation().equals("")) {
                ((AutoCompleteTextView) inputBinding.l).setText(note.currentNote.getNoteLocation());
            }
            builder.setView(inputBinding.m());
            ((AutoCompleteTextView) inputBinding.l).requestFocus();
            builder.setPositiveButton("OK", new NoteFieldDialogListener(note, inputBinding, 0));
            builder.setNegativeButton("Cancel", new DialogDismissListener2(2));
            builder.show();
        } else if (itemId == R.id.nav_close) {
            // Closing the note screen goes through the activity's back handling, the same path as
            // the system back key.
            note.onBackPressed();
        }
    }

    @Override
    public final void onActivityResult(Object value) {
        int kind = this.type;
        Object owner = this.target;
        // Type 7 exports for bookmarks and type 8 for favorites, and any other type treats the
        // target as the highlights screen. Each branch writes only when an export was requested,
        // the result carries an intent and that intent holds a URI.
        switch (kind) {
            case 7:
                BookmarksActivity bookmarksActivity = (BookmarksActivity) owner;
                ActivityResult bookmarkResult = (ActivityResult) value;
                if (bookmarksActivity.pendingExport && bookmarkResult.getData() != null) {
                    Uri data = bookmarkResult.getData().getData();
                    if (data != null) {
                        // The chosen URI is kept on the activity, then the file is opened in write
                        // mode and handed to FileExporter with the activity's HTML template.
                        bookmarksActivity.outputUri = data;
                        try {
                            ParcelFileDescriptor descriptor = bookmarksActivity.getContentResolver().openFileDescriptor(data, "w");
                            FileExporter.write(bookmarksActivity, descriptor, bookmarksActivity.htmlTemplate, bookmarksActivity);
                        } catch (Exception ignored) {
                        }
                    }
                }
                // Cleared on every result, including a cancelled picker, so a later result exports
                // only after a new request sets the flag again.
                bookmarksActivity.pendingExport = false;
                return;
            case 8:
                FavoritesActivity favoritesActivity = (FavoritesActivity) owner;
                ActivityResult favoriteResult = (ActivityResult) value;
                if (favoritesActivity.pendingExport && favoriteResult.getData() != null) {
                    Uri data2 = favoriteResult.getData().getData();
                    if (data2 != null) {
                        favoritesActivity.outputUri = data2;
                        try {
                            ParcelFileDescriptor descriptor = favoritesActivity.getContentResolver().openFileDescriptor(data2, "w");
                            FileExporter.write(favoritesActivity, descriptor, favoritesActivity.htmlTemplate, favoritesActivity);
                        } catch (Exception ignored) {
                        }
                    }
                }
                favoritesActivity.pendingExport = false;
                return;
            default:
                HighlightsActivity highlightsActivity = (HighlightsActivity) owner;
                ActivityResult highlightResult = (ActivityResult) value;
                if (highlightsActivity.pendingExport && highlightResult.getData() != null) {
                    Uri data3 = highlightResult.getData().getData();
                    if (data3 != null) {
                        highlightsActivity.outputUri = data3;
                        try {
                            ParcelFileDescriptor descriptor = highlightsActivity.getContentResolver().openFileDescriptor(data3, "w");
                            FileExporter.write(highlightsActivity, descriptor, highlightsActivity.htmlTemplate, highlightsActivity);
                        } catch (Exception ignored) {
                        }
                    }
                }
                highlightsActivity.pendingExport = false;
                return;
        }
    }

    /**
     * Requires the target to be the payment screen. The stored purchase list is replaced by this
     * one, then each purchase is passed to handlePurchase in list order; an empty list is stored
     * and handles nothing.
     */
    public final void onPurchasesUpdated(List list) {
        OnlinePayment onlinePayment = (OnlinePayment) this.target;
        onlinePayment.purchases = list;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            onlinePayment.handlePurchase((Purchase) it.next());
        }
    }

    /**
     * Target must be the player whose events the flags name.
     */
    @Override
    public final void invoke(Object listener, FlagSet flags) {
        ((Player.Listener) listener).onEvents((Player) this.target, new Player.Events(flags));
    }
}
