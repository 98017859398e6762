/*
 * Plain holder for the audio player screen's views, filled entirely by its caller through the
 * constructor. It looks up nothing and checks nothing, so every field is exactly the argument
 * passed in the same position, null included. The fields are final, so a rebuilt view tree needs a
 * new binding.
 */
package app.ui.bindings;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the activity_player layout (the audio player), looked up by
 * MusicPlayerActivity.
 */
public final class PlayerBinding {
  public final LinearLayout root;

  public final TextView artist;

  public final RecyclerView list;

  public final AppCompatImageButton nextButton;

  public final AppCompatImageButton playPauseButton;

  public final AppCompatImageButton stopButton;

  public final LinearLayout playbackControls;

  public final AppCompatImageButton previousButton;

  public final SeekBar seekBar;

  public final ProgressBar progressBar;

  public final TextView title;

  public final Toolbar toolbar;

  public final TextView txtSongTime;

  public final TextView txtStartTime;

  /**
   * Fourteen views in a fixed order, including four image buttons, four text views and two linear
   * layouts, so swapping two arguments of the same type compiles and binds the wrong view.
   */
  public PlayerBinding(LinearLayout root, TextView artist, RecyclerView list,
          AppCompatImageButton nextButton, AppCompatImageButton playPauseButton,
          AppCompatImageButton stopButton, LinearLayout playbackControls,
          AppCompatImageButton previousButton, SeekBar seekBar, ProgressBar progressBar,
          TextView title, Toolbar toolbar, TextView txtSongTime, TextView txtStartTime) {
    this.root = root;
    this.artist = artist;
    this.list = list;
    this.nextButton = nextButton;
    this.playPauseButton = playPauseButton;
    this.stopButton = stopButton;
    this.playbackControls = playbackControls;
    this.previousButton = previousButton;
    this.seekBar = seekBar;
    this.progressBar = progressBar;
    this.title = title;
    this.toolbar = toolbar;
    this.txtSongTime = txtSongTime;
    this.txtStartTime = txtStartTime;
  }
}
