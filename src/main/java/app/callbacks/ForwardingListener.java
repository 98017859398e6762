/*
 * One class serves five callback interfaces, and each casts the stored target to the type it
 * needs. They cover player event dispatch, bottom navigation on a note screen, input-method
 * content committed to a view, task completion on the sign-up screen and product details on a
 * payment screen. Only invoke reads kind. An instance therefore works only for the callback
 * matching its target's type; any other throws ClassCastException on its first cast.
 */
package app.callbacks;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.Toast;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationBarView;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.auth.SignUp;
import com.obsavan.mbivilia.core.ActivityNote;
import com.obsavan.mbivilia.core.NewSmartNote;
import com.obsavan.mbivilia.core.SynchronizeData;
import com.obsavan.mbivilia.payments.OnlinePayment;

import app.adapters.ActionClickListener;
import app.adapters.ActionClickListener2;
import app.adapters.ActionClickListener4;
import app.listeners.DialogClickListener;
import app.ui.bindings.PremiumSheetBinding;

import billing.BillingResult;
import billing.ProductDetailsListener;

import app.bible.util.AppUtils;

import tasks.CompleteListener;
import tasks.Task;

import java.util.ArrayList;

/**
 * Forwards a callback to its target; {@code kind} selects the behaviour where one callback serves several targets.
 * Its extractor, display and failure callbacks are in LibraryForwardingListener.
 */
public final class ForwardingListener implements InputConnectionCompat.OnCommitContentListener, ListenerSet.Event, CompleteListener, NavigationBarView.OnItemSelectedListener, ProductDetailsListener {
    /**
     * Read only by invoke: 1 and 2 pick a case, and any other value picks the default.
     */
    public final int kind;
    /**
     * Cast on use to Player, Metadata, ActivityNote, View, SignUp or OnlinePayment, depending on
     * the callback.
     */
    public final Object target;

    public ForwardingListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void invoke(Object ev) {
        // Kind 1 expects a Player target, kind 2 a Metadata target, and every other value a
        // Player. A mismatched target throws ClassCastException.
        switch (kind) {
            case 1: {
                // isPlaying is read at dispatch, once for each listener the event reaches.
                Player state = (Player) target;
                ((Player.Listener) ev).onIsPlayingChanged(state.isPlaying());
                break;
            }
            case 2: {
                Metadata metadata = (Metadata) target;
                ((Player.Listener) ev).onMetadata(metadata);
                break;
            }
            default: {
                Player listener = (Player) target;
                ((Player.Listener) ev).onMediaMetadataChanged(listener.getMediaMetadata());
                break;
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Every tap acts; the item is not kept as selected, so the next tap acts again.
        onItemReselected(menuItem);
        return false;
    }

    public void onItemReselected(MenuItem menuItem) {
        // Ids other than the three handled below do nothing.
        ActivityNote activity = (ActivityNote) target;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.more_menus) {
            int visibility = activity.binding.formatTools.getVisibility();
            // Each reselection toggles the panel; an INVISIBLE panel becomes GONE.
            activity.binding.formatTools.setVisibility(visibility != View.GONE ? View.GONE : View.VISIBLE);
        } else if (itemId == R.id.nav_edit) {
            // Pending edits are saved before either the premium sheet or the editor opens.
            if (activity.hasUnsavedChanges) {
                activity.saveNote();
            }
            // No paid time left shows the bottom sheet instead of opening the note editor.
            if (AppUtils.remainingPaidTime(activity) == 0L) {
                BottomSheetDialog dialog = new BottomSheetDialog(activity);
                PremiumSheetBinding sheet = PremiumSheetBinding.inflate(activity.getLayoutInflater());
                dialog.setContentView(sheet.root);
                // adCard is only ever made visible here, never hidden, so its layout visibility
                // stands when checkContains is false. Its click listener is attached either way.
                boolean extraOptionEnabled = AppUtils.checkContains(activity);
                View extraOption = sheet.adCard;
                if (extraOptionEnabled) {
                    extraOption.setVisibility(View.VISIBLE);
                }
                extraOption.setOnClickListener(new DialogClickListener(activity, dialog, 1));
                ActionClickListener actionListener = new ActionClickListener(activity, 2, dialog);
                sheet.payCard.setOnClickListener(actionListener);
                ActionClickListener4 optionListener = new ActionClickListener4(activity, 2, dialog);
                sheet.keyCard.setOnClickListener(optionListener);
                ActionClickListener2 choiceListener = new ActionClickListener2(activity, 2, dialog);
                sheet.refreshCard.setOnClickListener(choiceListener);
                dialog.show();
            } else {
                // The editor receives this note's id, an empty verse string and mode 1.
                long noteId = activity.note.Id;
                Intent intent = new Intent(activity, NewSmartNote.class);
                intent.putExtra("NOTE_VERSES", "");
                intent.putExtra("NOTE_ID", noteId);
                intent.putExtra("NOTE_MODE", 1);
                activity.createDocumentLauncher.launch(intent);
            }
        } else if (itemId == R.id.export_pdf) {
            if (activity.hasUnsavedChanges) {
                activity.saveNote();
            }
            // The name uses activity.noteId: 42 gives "Note 42".
            activity.savePdf("Note " + activity.noteId);
        }
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContent, int flags, Bundle opts) {
        InputContentInfo ici;
        View view = (View) target;
        // Flag bit 1 asks for a read-permission grant, which is requested only from API 25. A
        // failed request returns false, so the input method learns the content was refused.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContent.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            ici = (InputContentInfo) inputContent.unwrap();
            if (opts == null) {
                opts = new Bundle();
            } else {
                // The caller's bundle is copied, not modified, before the unwrapped content info
                // is added under the extra key.
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", ici);
        }

        InputContentInfoCompat impl;
        // A one-item clip holds the content URI, labelled with the content's description.
        ClipData data = new ClipData(inputContent.getDescription(), new ClipData.Item((impl = inputContent).getContentUri()));
        ContentInfoCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            // Source 2 marks the content as coming from an input method.
            builder = new ContentInfoCompat.Builder(data, 2);
        } else {
            builder = new ContentInfoCompat.Builder(data, 2);
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(opts);
        // performReceiveContent returns the part the view did not consume, so true means the view
        // took all of it.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public void onComplete(Task task) {
        SignUp activity = (SignUp) target;
        // On success the sign-up screen finishes after starting SynchronizeData; on failure it
        // stays open.
        if (task.isSuccessful()) {
            Toast.makeText(activity, "Success", Toast.LENGTH_SHORT).show();
            activity.hideProgress();
            activity.startActivity(new Intent(activity, SynchronizeData.class));
            activity.finish();
        } else {
            activity.hideProgress();
            Toast.makeText(activity, "Login Failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, ArrayList productDetails) {
        OnlinePayment activity = (OnlinePayment) target;
        // Entries are appended after any earlier ones. A non-zero response code or a null list is
        // dropped silently.
        if (billingResult.responseCode == 0 && productDetails != null) {
            activity.productDetailsList.addAll(productDetails);
        }
    }

}
