/*
 * Redraws the share image when the user lets go of the seek bar, storing its progress first.
 */
package app.listeners3;

import android.widget.SeekBar;

import com.obsavan.mbivilia.core.ShareImageActivity;

public final class ShareImageSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  public final ShareImageActivity activity;

  public ShareImageSeekBarListener(final ShareImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  /**
   * Only the touch-end callback reads progress, so one drag gives one refresh, and setProgress
   * calls made in code trigger none.
   */
  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    activity.seekProgress = seekBar.getProgress();
    activity.refreshImage();
  }
}
