/*
 * Sets the share image's verse text size from a seek bar, applying it only when the user lets go,
 * not while dragging.
 */
package app.listeners3;

import android.widget.SeekBar;

import com.obsavan.mbivilia.core.ShareSimpleImageActivity;

public final class ShareImageTextSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final ShareSimpleImageActivity activity;

    public ShareImageTextSizeListener(ShareSimpleImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // setTextSize(float) takes scaled pixels, so progress 24 gives 24sp, and progress 0 gives
        // size 0.
        float size = seekBar.getProgress();
        activity.binding.verseText.setTextSize(size);
    }

}
