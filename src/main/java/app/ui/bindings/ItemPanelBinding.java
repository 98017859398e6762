/*
 * Holder of ten views for a panel item, filled by one of two constructors. The two constructors
 * differ in parameter order and in concrete widget types, and the loosely typed View fields accept
 * either set. Nothing here inflates or looks up views. Neither constructor checks for null, so
 * callers must supply every widget themselves.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemPanelBinding {
  public final LinearLayout root;
  public final View primaryButton;
  public final View secondaryButton;
  public final TextView titleText;
  public final AppCompatImageView icon;
  public final TextView detailText;
  public final View card;
  public final View image;
  public final View card2;
  public final View card3;

  public ItemPanelBinding(LinearLayout root, Button primaryButton, Button secondaryButton, TextView titleText, AppCompatImageView icon, TextView detailText, TextView card, AppCompatTextView image, TextView card2, ProgressBar card3) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.icon = icon;
    this.detailText = detailText;
    this.card = card;
    this.image = image;
    this.card2 = card2;
    this.card3 = card3;
  }

  /**
   * Parameters come in a different order from the first constructor: primaryButton gets a
   * CardView, secondaryButton a RecyclerView, and detailText comes near the end. Arguments must
   * therefore follow this constructor's own order.
   */
  public ItemPanelBinding(LinearLayout root, CardView primaryButton, TextView titleText, AppCompatImageView icon, RecyclerView secondaryButton, CardView card, CardView card2, ImageView image, TextView detailText, CardView card3) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.icon = icon;
    this.secondaryButton = secondaryButton;
    this.card = card;
    this.card2 = card2;
    this.image = image;
    this.detailText = detailText;
    this.card3 = card3;
  }

}
