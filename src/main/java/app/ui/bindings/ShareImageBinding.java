/*
 * Binds the share-as-image screen: inflate makes an unattached activity_share_image tree, and the
 * constructor passes the root and each id to androidx.activity.n_2.B and casts each result to its
 * field's type.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.obsavan.mbivilia.R;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Holds the views of activity_share_image: the card (container) with the verses in the editor
 * and the reference line (textView).
 */
public final class ShareImageBinding {
  public final LinearLayout root;
  public final Toolbar toolbar;
  public final View container;
  public final RichEditor editor;
  public final TextView textView;

  /**
   * Unlike the bindings built on SynchronizeDataBinding.find, no result is checked here, and
   * casting null succeeds, so a missing view leaves its field null instead of failing at
   * construction.
   */
  public ShareImageBinding(LinearLayout root) {
    this.root = root;
    this.toolbar = (Toolbar) androidx.activity.n_2.B(root, R.id.tlb_share_image);
    this.container = androidx.activity.n_2.B(root, R.id.image_container);
    this.editor = (RichEditor) androidx.activity.n_2.B(root, R.id.image_editor);
    this.textView = (TextView) androidx.activity.n_2.B(root, R.id.image_reference);
  }

  public static ShareImageBinding inflate(LayoutInflater inflater) {
    return new ShareImageBinding((LinearLayout) inflater.inflate(R.layout.activity_share_image, null, false));
  }
}
