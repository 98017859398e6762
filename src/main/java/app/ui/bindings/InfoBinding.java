/*
 * Holds five views of an info layout, title and subtitle as TextView and body, header and footer
 * as plain View, each set once by the single constructor.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class InfoBinding {
  @NonNull
  public final View bodyText;

  @NonNull
  public final View footerText;

  @NonNull
  public final View headerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  // The root layout and the int are accepted but not stored.
  public InfoBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyText,
      @NonNull View footerText, @NonNull View headerText, @NonNull TextView subtitleText,
      @NonNull TextView titleText, int variant) {
    // bodyText arrives as a TextView but lands in a View field, so callers must cast it back
    // before setting text on it.
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
