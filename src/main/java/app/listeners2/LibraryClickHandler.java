/*
 * Acts on a click by actionType, with payload as the object acted on. Case 0 clears a field's
 * text, and case 1 switches a field between hidden and plain text. Case 3 moves the player back,
 * either by restarting the current item or by jumping to another index. Every other value does
 * nothing.
 */
package app.listeners2;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import app.support2.i0_2;

/**
 * The library cases of the merged ClickHandler (material's clear-text and password-toggle end-icon
 * clicks; ExoPlayer's seekToPrevious as inlined into case 3), moved out of it unchanged. Their
 * delegates and ExoPlayer's internals are left out of the build (see README), so this file is too.
 */
final class LibraryClickHandler {
    public final int actionType;
    public final Object payload;

    public final void onClick(android.view.View v) {
        int selectionEnd;
        TransformationMethod transformationMethod = null;
        Object payload = this.payload;
        switch (actionType){
            case 0:
                g_2 clearTextEndIconDelegate = (g_2) payload;
                EditText editText = clearTextEndIconDelegate.e;
                // With no field, nothing is cleared and q() is not called.
                if (editText != null) {
                    Editable text = editText.getText();
                    // getText can return null, hence the check before clear.
                    if (text != null)
                        text.clear();
                    clearTextEndIconDelegate.q();
                }
                break;
            case 1:
                w passwordDelegate = (w) payload;
                if (passwordDelegate.f != null) {
                    // The caret end is read before the swap and set back afterwards when it is not
                    // negative, so the caret keeps its place.
                    selectionEnd = passwordDelegate.f.getSelectionEnd();
                    TextView textView = passwordDelegate.f;
                    // When the field currently hides its text, transformationMethod stays null and
                    // the text shows plainly. Otherwise it is set to PasswordTransformationMethod,
                    // so each click flips the state.
                    boolean bl = textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod;
                    if (!bl)
                        transformationMethod = PasswordTransformationMethod.getInstance();
                    passwordDelegate.f.setTransformationMethod(transformationMethod);
                    if (selectionEnd >= 0)
                        passwordDelegate.f.setSelection(selectionEnd);
                    passwordDelegate.q();
                }
                break;
            case 3:
                // ExoPlayer's BasePlayer.seekToPrevious(), inlined into MusicPlayerActivity's
                // previous button; ClickHandler calls it on the real player instead.
                com.obsavan.mbivilia.audio2.MusicPlayerActivity musicPlayerActivity=(com.obsavan.mbivilia.audio2.MusicPlayerActivity) payload;
                // Nothing happens when m() is false, when q().q() is true or when a() is true.
                if (!musicPlayerActivity.player.m()) {
                    break;
                }
                if (musicPlayerActivity.player.q().q() || musicPlayerActivity.player.a()) {
                    break;
                }
                boolean bl = musicPlayerActivity.player.m();
                boolean bl2 = musicPlayerActivity.player.s();
                // In this branch the item is never sought to position 0. It jumps only to the
                // index from w(), and does nothing when w() gives -1.
                if (bl2 && !musicPlayerActivity.player.e()) {
                    if (!bl)
                        break;
                    int n = musicPlayerActivity.player.w();
                    if (n == -1) {
                        break;
                    }
                    // When w() equals l(), O is called with l() and true as its last argument;
                    // otherwise it is called with w() and false.
                    if (n == musicPlayerActivity.player.l()) {
                        i0_2 exoPlayerWrapper = musicPlayerActivity.player;
                        exoPlayerWrapper.X();
                        exoPlayerWrapper.O(exoPlayerWrapper.l(), -(9223372036854775807L), true);
                        break;
                    }
                    i0_2 exoPlayerWrapper = musicPlayerActivity.player;
                    exoPlayerWrapper.X();
                    exoPlayerWrapper.O(n, -(9223372036854775807L), false);
                    break;
                }
                if (!bl) {
                    int n = musicPlayerActivity.player.l();
                    musicPlayerActivity.player.X();
                    musicPlayerActivity.player.O(n, 0, false);
                    break;
                }
                i0_2 exoPlayerWrapper = musicPlayerActivity.player;
                long l = exoPlayerWrapper.r();
                exoPlayerWrapper.X();
                // The value from r() decides the path. Above 3000 the item at l() is sought to 0;
                // at 3000 or below, the case goes on to the index from w(). For example, 4500
                // restarts the current item, while 1200 moves to w().
                if (l > 3000L) {
                    int index = exoPlayerWrapper.l();
                    exoPlayerWrapper.X();
                    exoPlayerWrapper.O(index, 0L, false);
                    break;
                }
                int n = musicPlayerActivity.player.w();
                if (n == -1) {
                    break;
                }
                if (n == musicPlayerActivity.player.l()) {
                    i0_2 exoPlayerWrapper_ = musicPlayerActivity.player;
                    exoPlayerWrapper_.X();
                    exoPlayerWrapper_.O(exoPlayerWrapper_.l(), -(9223372036854775807L), true);
                    break;
                }
                i0_2 exoPlayerWrapper_ = musicPlayerActivity.player;
                exoPlayerWrapper_.X();
                exoPlayerWrapper_.O(n, -(9223372036854775807L), false);
                break;
        }
    }
}
