/*
 * Binds the simple share screen the same way: inflate builds the unattached
 * activity_share_simple_image tree, and the constructor passes the root and each id to
 * androidx.activity.n_2.B and casts each result to its field's type.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.obsavan.mbivilia.R;

/**
 * Holds the views of activity_share_simple_image: the card (cardLayout) with the verses
 * (verseText) and a line under them (secondaryText).
 */
public final class ShareSimpleImageBinding {
  public final LinearLayout root;
  public final Toolbar toolbar;
  public final View cardLayout;
  public final TextView verseText;
  public final TextView secondaryText;

  /**
   * No result is checked, and a cast of null succeeds, so a view missing from the layout leaves
   * its field null rather than throwing here.
   */
  public ShareSimpleImageBinding(LinearLayout root) {
    this.root = root;
    this.toolbar = (Toolbar) androidx.activity.n_2.B(root, R.id.tlb_simple_image);
    this.cardLayout = androidx.activity.n_2.B(root, R.id.simple_card);
    this.verseText = (TextView) androidx.activity.n_2.B(root, R.id.simple_verse_text);
    this.secondaryText = (TextView) androidx.activity.n_2.B(root, R.id.simple_hint);
  }

  public static ShareSimpleImageBinding inflate(LayoutInflater inflater) {
    // The cast happens here, before the constructor runs, so a layout whose root is not a
    // LinearLayout fails in inflate with ClassCastException.
    return new ShareSimpleImageBinding((LinearLayout) inflater.inflate(R.layout.activity_share_simple_image, null, false));
  }
}
