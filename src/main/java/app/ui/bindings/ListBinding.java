/*
 * Holds a list layout's toolbar, title, list and two progress indicators under general types (View
 * and ViewGroup), so that both constructors can fill the same fields. The second constructor takes
 * the concrete widgets, ProgressBar, Toolbar, TextView and RecyclerView. The first accepts any
 * views plus an int.
 */
package app.ui.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding {
  @NonNull
  public final View bottomProgress;

  @NonNull
  public final View list;

  @NonNull
  public final View titleText;

  @NonNull
  public final ViewGroup toolbar;

  @NonNull
  public final View topProgress;

  // The root layout and the int are accepted but not stored.
  public ListBinding(@NonNull LinearLayout rootView, @NonNull View bottomProgress,
      @NonNull View topProgress, @NonNull ViewGroup toolbar, @NonNull View titleText,
      @NonNull View list, int variant) {
    this.bottomProgress = bottomProgress;
    this.topProgress = topProgress;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.list = list;
  }

  /**
   * Parameter order differs from the first constructor, with toolbar before topProgress here.
   * Because list is stored as a plain View, RecyclerView methods on it need a cast.
   */
  public ListBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar bottomProgress,
      @NonNull Toolbar toolbar, @NonNull ProgressBar topProgress, @NonNull TextView titleText,
      @NonNull RecyclerView list) {
    this.bottomProgress = bottomProgress;
    this.toolbar = toolbar;
    this.topProgress = topProgress;
    this.titleText = titleText;
    this.list = list;
  }
}
