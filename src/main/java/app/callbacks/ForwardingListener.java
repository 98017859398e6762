package app.callbacks;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.auth.SignUp;
import com.obsavan.mbivilia.core.ActivityNote;
import com.obsavan.mbivilia.core.NewSmartNote;
import com.obsavan.mbivilia.core.SynchronizeData;
import com.obsavan.mbivilia.payments.OnlinePayment;

import app.adapters.ActionClickListener;
import app.adapters.ChoiceClickListener;
import app.adapters.OptionClickListener;
import app.listeners.DialogClickListener;
import app.support2.ExoPlayerWrapper;
import app.support2.Metadata;
import app.support2.PlaybackState;
import app.support2.Player;
import app.support2.TaskRunner;
import app.support2.TrackFormat;
import app.ui.bindings.PremiumSheetBinding;

import billing.BillingResult;
import billing.ProductDetailsListener;

import errors.SilentException;

import extractor.Extractor;
import extractor.ExtractorFactory;

import extractors.DefaultExtractorFactory;

import failures.QuietException;

import mediautil.ListenerSet;
import mediautil.Logger;

import navigation.NavigationBar;

import results.ExecutorCallback;
import results.ResultSource;

import settings.AppSettings;

import subtitle.DecoderFactory;
import subtitle.SubtitleTrackExtractor;

import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.Task;

import video.FrameReleaseHelper;

import viewcompat.ReceivedContent;
import viewcompat.ViewHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * Forwards a callback to its target; {@code kind} selects the behaviour where one callback serves several targets.
 */
public final class ForwardingListener implements EmptyNodeHolder, ListenerSet.Event, ExtractorFactory, FrameReleaseHelper.DisplayHelper.Listener, FailureListener, CompleteListener, NavigationBar.ItemReselectedListener, ProductDetailsListener {
    public final int kind;
    public final Object target;

    public ForwardingListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void invoke(Object ev) {
        // Kind 1 expects a PlaybackState target, kind 2 a Metadata target, and every other value a
        // ComponentListener. A mismatched target throws ClassCastException.
        switch (kind) {
            case 1: {
                PlaybackState state = (PlaybackState) target;
                ((Player.Listener) ev).onIsPlayingChanged(ExoPlayerWrapper.isPlaying(state));
                break;
            }
            case 2: {
                Metadata metadata = (Metadata) target;
                ((Player.Listener) ev).onMetadataChanged(metadata);
                break;
            }
            default: {
                ExoPlayerWrapper.ComponentListener listener = (ExoPlayerWrapper.ComponentListener) target;
                ((Player.Listener) ev).onMetadataChanged(listener.this$0.metadata);
                break;
            }
        }
    }

    @Override
    public void onItemReselected(MenuItem menuItem) {
        // The target must be an ActivityNote; menu ids not listed here do nothing.
        ActivityNote activity = (ActivityNote) target;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.more_menus) {
            int visibility = activity.binding.menuPanel.getVisibility();
            // 8 is View.GONE and 0 is View.VISIBLE, so each reselection toggles the panel; an
            // INVISIBLE panel becomes GONE.
            activity.binding.menuPanel.setVisibility(visibility != 8 ? 8 : 0);
        } else if (itemId == R.id.nav_edit) {
            if (activity.isActive) {
                activity.deactivate();
            }
            // A premium timestamp of 0 shows the bottom sheet instead of opening the note editor.
            if (AppSettings.getPremiumTimestamp(activity) == 0L) {
                BottomSheetDialog dialog = new BottomSheetDialog(activity);
                PremiumSheetBinding sheet = PremiumSheetBinding.inflate(activity.getLayoutInflater());
                dialog.setContentView(sheet.root);
                boolean extraOptionEnabled = AppSettings.isExtraOptionEnabled(activity);
                View extraOption = sheet.extraOption;
                if (extraOptionEnabled) {
                    // Visibility is only raised here; when the option is disabled it keeps the
                    // layout's own visibility.
                    extraOption.setVisibility(0);
                }
                extraOption.setOnClickListener(new DialogClickListener(activity, dialog, 1));
                ActionClickListener actionListener = new ActionClickListener(activity, 2, dialog);
                sheet.actionButton.setOnClickListener(actionListener);
                OptionClickListener optionListener = new OptionClickListener(activity, 2, dialog);
                sheet.optionButton.setOnClickListener(optionListener);
                ChoiceClickListener choiceListener = new ChoiceClickListener(activity, 2, dialog);
                sheet.choiceButton.setOnClickListener(choiceListener);
                dialog.show();
            } else {
                long noteId = activity.note.Id;
                Intent intent = new Intent(activity, NewSmartNote.class);
                intent.putExtra("NOTE_VERSES", "");
                intent.putExtra("NOTE_ID", noteId);
                intent.putExtra("NOTE_MODE", 1);
                activity.editLauncher.launch(intent);
            }
        } else if (itemId == R.id.export_pdf) {
            if (activity.isActive) {
                activity.deactivate();
            }
            activity.exportPdf("Note " + activity.noteTitle);
        }
    }

    /**
     * Always returns exactly one extractor: a subtitle extractor when the default decoder factory
     * supports the format, otherwise an UnknownSubtitleExtractor for it.
     */
    public Extractor[] createExtractors() {
        TrackFormat format = (TrackFormat) target;
        Extractor[] extractors = new Extractor[1];
        DecoderFactory decoderFactory = DecoderFactory.DEFAULT;
        extractors[0] = decoderFactory.supportsFormat(format)
                ? new SubtitleTrackExtractor(decoderFactory.createDecoder(format), format)
                : new DefaultExtractorFactory.UnknownSubtitleExtractor(format);
        return extractors;
    }

    public boolean commitContent(InputContent inputContent, int flags, Bundle opts) {
        InputContentInfo ici;
        View view = (View) target;
        // Flag bit 1 asks for read permission on the content URI. Below API 25 the flag is ignored
        // and opts passes through unchanged.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContent.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // A failed permission request drops the content and reports false.
                return false;
            }
            ici = (InputContentInfo) inputContent.impl.getInfo();
            // The caller's bundle is copied, not modified, before the content info is added.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", ici);
        }

        InputContent.Impl impl;
        ClipData data = new ClipData(inputContent.impl.getDescription(), new ClipData.Item((impl = inputContent.impl).getContentUri()));
        ReceivedContent.Builder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ReceivedContent.PlatformBuilder(data, 2);
        } else {
            builder = new ReceivedContent.CompatBuilder(data, 2);
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(opts);
        // Reports true only when performReceiveContent returns null.
        return ViewHelper.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public void onComplete(Task task) {
        SignUp activity = (SignUp) target;
        // On success the sign-up screen finishes after starting SynchronizeData; on failure it
        // stays open. Toast duration 0 is LENGTH_SHORT.
        if (task.isSuccessful()) {
            Toast.makeText(activity, "Success", 0).show();
            activity.hideProgress();
            activity.startActivity(new Intent(activity, SynchronizeData.class));
            activity.finish();
        } else {
            activity.hideProgress();
            Toast.makeText(activity, "Login Failed", 0).show();
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, ArrayList productDetails) {
        OnlinePayment activity = (OnlinePayment) target;
        // Response code 0 with a non-null list appends the details. addAll keeps earlier entries,
        // so repeated responses accumulate.
        if (billingResult.responseCode == 0 && productDetails != null) {
            activity.productDetailsList.addAll(productDetails);
        }
    }

    /**
     * Updates the vsync duration and offset from the display's refresh rate.
     */
    public void updateRefreshRate(Display display) {
        FrameReleaseHelper releaseHelper = (FrameReleaseHelper) this.target;
        if (display != null) {
            // At 60 Hz this gives 16,666,666 ns per vsync, and the offset, 80% of it, is
            // 13,333,332 ns.
            releaseHelper.vsyncDurationNs = (long) (1E9d / display.getRefreshRate());
            releaseHelper.vsyncOffsetNs = releaseHelper.vsyncDurationNs * 80L / 100L;
        } else {
            Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Both fields get Long.MIN_VALUE + 1 as a sentinel, which is not a usable duration.
            releaseHelper.vsyncDurationNs = -9223372036854775807L;
            releaseHelper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public void onFailure(Exception e) {
        ResultSource.Callback callback = (ResultSource.Callback) target;
        // These two exception types end the callback with a null result on the calling thread. Any
        // other failure posts a TaskRunner with code 8 and the message, which may be null, to the
        // callback's executor.
        if (e instanceof SilentException || e instanceof QuietException) {
            ((ExecutorCallback) callback).onResult(null);
        } else {
            String message = e.getMessage();
            ExecutorCallback executorCallback = (ExecutorCallback) callback;
            TaskRunner task = new TaskRunner(executorCallback.delegate, 8, message);
            executorCallback.executor.execute(task);
        }
    }

    /**
     * uri and map are ignored; the result depends only on the target format.
     */
    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }
}
