/*
 * Groups the views of a layout with a toolbar, title and subtitle texts, input and search fields,
 * a status text, an action button and a progress bar under fixed field names. Two constructors
 * accept different widget types for the same roles. Each field is typed as the most specific type
 * both constructors can supply, such as View for contentLayout and EditText for searchField.
 * Neither constructor stores the root layout.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

public final class DialogBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final View footerText;

  @NonNull
  public final TextView inputField;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Used when contentLayout is a Button and footerText a FrameLayout; searchField receives an
   * AutoCompleteTextView, which fits the EditText field as a subclass of it.
   */
  public DialogBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull Button contentLayout, @NonNull FrameLayout footerText, @NonNull TextView titleText,
      @NonNull Toolbar toolbar, @NonNull TextView subtitleText, @NonNull TextView inputField,
      @NonNull AutoCompleteTextView searchField, @NonNull TextView statusText,
      @NonNull ProgressBar progressBar) {
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.inputField = inputField;
    this.searchField = searchField;
    this.statusText = statusText;
    this.progressBar = progressBar;
  }

  /**
   * Used when contentLayout is a LinearLayout; inputField, searchField and statusText all receive
   * EditText instances here. Code needing those richer types must cast, and such a cast holds only
   * for bindings built through this constructor.
   */
  public DialogBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull AppCompatTextView footerText, @NonNull AppCompatTextView subtitleText,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout contentLayout,
      @NonNull EditText inputField, @NonNull Toolbar toolbar, @NonNull EditText searchField,
      @NonNull TextView titleText, @NonNull EditText statusText) {
    this.actionButton = actionButton;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.inputField = inputField;
    this.toolbar = toolbar;
    this.searchField = searchField;
    this.titleText = titleText;
    this.statusText = statusText;
  }
}
