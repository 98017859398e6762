/*
 * Binds the views of one verse row inflated from verse_row inside a RecyclerView, and through a
 * second constructor the views of a layout rooted in a NestedScrollView. Fields use the type
 * common to both constructors' arguments: View for most non-text views, TextView for the texts and
 * CardView for card. inflate resolves thirteen ids in order through n_2.B, then either returns a
 * binding or throws a NullPointerException naming the first missing id.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.R;

public final class VerseRowBinding {
  /**
   * Typed ViewGroup to hold either the LinearLayout row root or the NestedScrollView root.
   */
  @NonNull
  public final ViewGroup rootView;

  /**
   * A CardView under both constructors, so it is the only non-text view usable with its own type
   * and no cast.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView footnote;

  @NonNull
  public final View frameNumbers;

  @NonNull
  public final View favoriteIcon;

  @NonNull
  public final View selectLayer;

  /**
   * Bound from lnb_kmk in verse_row; the second constructor puts an AutoCompleteTextView here
   * instead.
   */
  @NonNull
  public final View kmkLayout;

  @NonNull
  public final View selectedIcon;

  @NonNull
  public final TextView bookmarkComment;

  @NonNull
  public final TextView subtitle;

  /**
   * An image view from verse_num, separate from verseNumber, which comes from vnum; the second
   * constructor stores a CardView here.
   */
  @NonNull
  public final View verseNumImage;

  @NonNull
  public final TextView verseText;

  /**
   * Bound from versionsic in verse_row; under the second constructor this field holds a Toolbar.
   */
  @NonNull
  public final View versionIcon;

  @NonNull
  public final TextView verseNumber;

  /**
   * Used by inflate, with parameters in field order. Four parameters are AppCompatImageViews and
   * four are TextViews, so swapping two of the same type still compiles but binds the wrong views.
   */
  public VerseRowBinding(@NonNull LinearLayout rootView,
      @NonNull CardView card, @NonNull AppCompatTextView footnote,
      @NonNull FrameLayout frameNumbers, @NonNull AppCompatImageView favoriteIcon,
      @NonNull LinearLayout selectLayer, @NonNull LinearLayout kmkLayout,
      @NonNull AppCompatImageView selectedIcon, @NonNull TextView bookmarkComment,
      @NonNull TextView subtitle, @NonNull AppCompatImageView verseNumImage,
      @NonNull TextView verseText, @NonNull AppCompatImageView versionIcon,
      @NonNull TextView verseNumber) {
    this.rootView = rootView;
    this.card = card;
    this.footnote = footnote;
    this.frameNumbers = frameNumbers;
    this.favoriteIcon = favoriteIcon;
    this.selectLayer = selectLayer;
    this.kmkLayout = kmkLayout;
    this.selectedIcon = selectedIcon;
    this.bookmarkComment = bookmarkComment;
    this.subtitle = subtitle;
    this.verseNumImage = verseNumImage;
    this.verseText = verseText;
    this.versionIcon = versionIcon;
    this.verseNumber = verseNumber;
  }

  // Holds the views of another layout rooted in a NestedScrollView.
  public VerseRowBinding(@NonNull NestedScrollView rootView, @NonNull TextView bookmarkComment,
      @NonNull Button frameNumbers, @NonNull Button favoriteIcon,
      @NonNull AutoCompleteTextView selectLayer, @NonNull CardView card,
      @NonNull CardView verseNumImage, @NonNull AutoCompleteTextView kmkLayout,
      @NonNull TextView subtitle, @NonNull AutoCompleteTextView selectedIcon,
      @NonNull TextView verseText, @NonNull TextView verseNumber, @NonNull Toolbar versionIcon,
      @NonNull TextView footnote) {
    // Arguments come in a different order from the first constructor, and Buttons,
    // AutoCompleteTextViews and a Toolbar land in fields named for icons and layouts. Nothing in
    // the object records which constructor built it, so code reading these fields must know that
    // from context.
    this.rootView = rootView;
    this.bookmarkComment = bookmarkComment;
    this.frameNumbers = frameNumbers;
    this.favoriteIcon = favoriteIcon;
    this.selectLayer = selectLayer;
    this.card = card;
    this.verseNumImage = verseNumImage;
    this.kmkLayout = kmkLayout;
    this.subtitle = subtitle;
    this.selectedIcon = selectedIcon;
    this.verseText = verseText;
    this.verseNumber = verseNumber;
    this.versionIcon = versionIcon;
    this.footnote = footnote;
  }

  @NonNull
  public static VerseRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull RecyclerView parent) {
    // The RecyclerView serves only as the source of layout params; attachToRoot false leaves the
    // row detached for the RecyclerView to attach.
    View root = inflater.inflate(R.layout.verse_row, parent, false);

    // Holds the id of the lookup last attempted, which after a break is the missing one.
    int id;
    missingId: {
      id = R.id.card;
      // Every lookup casts the result of n_2.B to the expected type; a view of another type under
      // the id throws ClassCastException instead of reaching the null check.
      CardView card = (CardView) androidx.activity.n_2.B(root, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.footnote;
      AppCompatTextView footnote = (AppCompatTextView) androidx.activity.n_2.B(root, id);
      if (footnote == null) {
        break missingId;
      }

      id = R.id.frm_numbers;
      FrameLayout frameNumbers = (FrameLayout) androidx.activity.n_2.B(root, id);
      if (frameNumbers == null) {
        break missingId;
      }

      id = R.id.img_favorite;
      AppCompatImageView favoriteIcon = (AppCompatImageView) androidx.activity.n_2.B(root, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.ln_select_layer;
      LinearLayout selectLayer = (LinearLayout) androidx.activity.n_2.B(root, id);
      if (selectLayer == null) {
        break missingId;
      }

      id = R.id.lnb_kmk;
      LinearLayout kmkLayout = (LinearLayout) androidx.activity.n_2.B(root, id);
      if (kmkLayout == null) {
        break missingId;
      }

      // selected is checked before the text views, so a row missing both selected and txt_subtitle
      // reports selected.
      id = R.id.selected;
      AppCompatImageView selectedIcon = (AppCompatImageView) androidx.activity.n_2.B(root, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.txt_bkm_comment;
      TextView bookmarkComment = (TextView) androidx.activity.n_2.B(root, id);
      if (bookmarkComment == null) {
        break missingId;
      }

      id = R.id.txt_subtitle;
      TextView subtitle = (TextView) androidx.activity.n_2.B(root, id);
      if (subtitle == null) {
        break missingId;
      }

      // verse_num must be an image view while vnum, checked last, must be a TextView; exchanging
      // the two in the layout would fail these casts.
      id = R.id.verse_num;
      AppCompatImageView verseNumImage = (AppCompatImageView) androidx.activity.n_2.B(root, id);
      if (verseNumImage == null) {
        break missingId;
      }

      id = R.id.verse_text;
      TextView verseText = (TextView) androidx.activity.n_2.B(root, id);
      if (verseText == null) {
        break missingId;
      }

      id = R.id.versionsic;
      AppCompatImageView versionIcon = (AppCompatImageView) androidx.activity.n_2.B(root, id);
      if (versionIcon == null) {
        break missingId;
      }

      id = R.id.vnum;
      TextView verseNumber = (TextView) androidx.activity.n_2.B(root, id);
      if (verseNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen views are found.
      return new VerseRowBinding((LinearLayout) root, card, footnote, frameNumbers, favoriteIcon,
          selectLayer, kmkLayout, selectedIcon, bookmarkComment, subtitle, verseNumImage, verseText,
          versionIcon, verseNumber);
    }
    // Reached only through a break; the message names the failing id in its full resource form,
    // and an id the resources do not know makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
