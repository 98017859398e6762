/*
 * Binds the views of one items_layout_normal row for a RecyclerView. The inflate method inflates
 * the layout without attaching it and takes the root as a CardView. It then checks eight required
 * child ids in a fixed order. The first id whose lookup returns null stops the scan and is
 * reported by resource name in a NullPointerException. When all eight are present, the first
 * constructor stores them. A second constructor takes another set of widget types in another
 * order, which works because several fields are typed only as View or ViewGroup.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.R;

public final class ItemsNormalBinding {
  public final LinearLayout selectLayer;
  public final CardView rootCard;
  public final CardView selectCard;
  public final View selectedImage;
  public final View verseNumberImage;
  public final ViewGroup bookmarkLayer;
  public final View commentText;
  public final TextView bookTitleText;
  public final TextView verseNumberText;
  public final TextView verseText;

  /**
   * Parameter order differs from field order. rootCard and selectCard are separate parameters, so
   * a caller may bind two different cards.
   */
  public ItemsNormalBinding(
          CardView rootCard,
          CardView selectCard,
          TextView bookTitleText,
          AppCompatImageView selectedImage,
          AppCompatImageView verseNumberImage,
          TextView verseNumberText,
          TextView verseText,
          LinearLayout selectLayer,
          LinearLayout bookmarkLayer,
          TextView commentText) {
    this.rootCard = rootCard;
    this.selectCard = selectCard;
    this.bookTitleText = bookTitleText;
    this.selectedImage = selectedImage;
    this.verseNumberImage = verseNumberImage;
    this.verseNumberText = verseNumberText;
    this.verseText = verseText;
    this.selectLayer = selectLayer;
    this.bookmarkLayer = bookmarkLayer;
    this.commentText = commentText;
  }

  /**
   * This overload takes CardViews for the image and bookmark fields and a Toolbar for commentText.
   * Its argument order differs from the first constructor, so calls must follow this signature
   * exactly.
   */
  public ItemsNormalBinding(LinearLayout selectLayer, CardView rootCard, CardView selectCard, CardView selectedImage, CardView verseNumberImage, CardView bookmarkLayer, Toolbar commentText, TextView bookTitleText, TextView verseNumberText, TextView verseText) {
    this.selectLayer = selectLayer;
    this.rootCard = rootCard;
    this.selectCard = selectCard;
    this.selectedImage = selectedImage;
    this.verseNumberImage = verseNumberImage;
    this.bookmarkLayer = bookmarkLayer;
    this.commentText = commentText;
    this.bookTitleText = bookTitleText;
    this.verseNumberText = verseNumberText;
    this.verseText = verseText;
  }

  public static ItemsNormalBinding inflate(
          LayoutInflater inflater, RecyclerView parent) {
    // Passing the RecyclerView with attachToRoot false lets the row take the list's LayoutParams
    // without adding it, so the adapter stays in charge of attaching.
    View rootView = inflater.inflate(R.layout.items_layout_normal, parent, false);
    int id;
    // id is assigned before every null test, so a break leaves it holding the id of the view that
    // was absent. This is what the error message below reports.
    missingId: {
      // This cast runs before any id check, so a root that is not a CardView throws
      // ClassCastException rather than the missing-view NullPointerException.
      CardView rootCard = (CardView) rootView;

      id = R.id.item_bk_title;
      TextView bookTitleText = (TextView) androidx.activity.n_2.B(rootView, id);
      if (bookTitleText == null) {
        break missingId;
      }

      id = R.id.item_is_selected;
      AppCompatImageView selectedImage = (AppCompatImageView) androidx.activity.n_2.B(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.item_verse_num_image;
      AppCompatImageView verseNumberImage = (AppCompatImageView) androidx.activity.n_2.B(rootView, id);
      if (verseNumberImage == null) {
        break missingId;
      }

      id = R.id.item_verse_num_text;
      TextView verseNumberText = (TextView) androidx.activity.n_2.B(rootView, id);
      if (verseNumberText == null) {
        break missingId;
      }

      id = R.id.item_verse_text;
      TextView verseText = (TextView) androidx.activity.n_2.B(rootView, id);
      if (verseText == null) {
        break missingId;
      }

      id = R.id.ln_select_layer;
      LinearLayout selectLayer = (LinearLayout) androidx.activity.n_2.B(rootView, id);
      if (selectLayer == null) {
        break missingId;
      }

      id = R.id.lnb_kmk;
      LinearLayout bookmarkLayer = (LinearLayout) androidx.activity.n_2.B(rootView, id);
      if (bookmarkLayer == null) {
        break missingId;
      }

      id = R.id.txt_bkm_comment;
      TextView commentText = (TextView) androidx.activity.n_2.B(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      // The same root card is passed for both rootCard and selectCard, so after inflation those
      // two fields refer to one view.
      return new ItemsNormalBinding(rootCard, rootCard, bookTitleText,
              selectedImage, verseNumberImage, verseNumberText, verseText, selectLayer,
              bookmarkLayer, commentText);
    }
    // Converts the failing numeric id into its full resource name so the exception says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
