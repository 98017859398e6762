/*
 * Holds the title text, progress bar, list and toolbar of a layout rooted in a NestedScrollView,
 * each set once by the single constructor.
 */
package app.ui.bindings;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollBinding {
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  // The root scroll view is accepted but not stored.
  public ScrollBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatTextView title,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView list, @NonNull Toolbar toolbar) {
    // No null check runs on the arguments; the androidx @NonNull annotations only inform tooling.
    this.title = title;
    this.progressBar = progressBar;
    this.list = list;
    this.toolbar = toolbar;
  }
}
