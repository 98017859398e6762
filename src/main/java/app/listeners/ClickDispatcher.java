/*
 * Handles a button click by switching on kind and casting target to the screen or dialog that kind
 * expects. A target of the wrong type throws ClassCastException, and a kind with no case does
 * nothing. Each case reads or changes only its own target.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.audio2.MusicPlayerActivity;
import com.obsavan.mbivilia.auth.SignUp;
import com.obsavan.mbivilia.core.HighlightsActivity;
import com.obsavan.mbivilia.core.ImportVersion;

/**
 * A button click, chosen by kind; target is what the button acts on: 0 stops the audio player
 * (its playback and service), 11 closes the bottom sheet
 * it sits in (the verse picker's "done"), 10 ImportVersion's first link, 9 opens sign-up from
 * HighlightsActivity's backup button. Each other kind gets its
 * own case.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                MusicPlayerActivity player = (MusicPlayerActivity) target;
                // The player may be null here, so stopping it and clearing the queue happen only
                // when it exists. The progress updates, icon and service are reset either way, so
                // the screen always ends up stopped.
                if (player.player != null) {
                    player.player.stop();
                    player.playQueue.clear();
                }
                player.stopProgressUpdates();
                player.showPlayIcon();
                player.stopPlayerService(true);
                break;
            }
            case 9: {
                HighlightsActivity highlights = (HighlightsActivity) target;
                highlights.startActivity(new Intent(highlights, SignUp.class));
                break;
            }
            case 10: {
                // ImportVersion's first link: a page of OSIS version files
                ImportVersion importVersion = (ImportVersion) target;
                // ACTION_VIEW with an https Uri lets the system choose a browser to open the page.
                importVersion.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://ebible.org/Scriptures/")));
                break;
            }
            case 11:
                ((BottomSheetDialog) target).dismiss();
                break;
        }
    }
}
