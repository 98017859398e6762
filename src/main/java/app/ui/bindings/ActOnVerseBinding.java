/*
 * Keeps five views of one inflated LinearLayout as final fields. Each is set once in the
 * constructor from root and a layout id, and cast to its widget type, so a mismatched view type
 * fails at construction.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.obsavan.mbivilia.R;

/**
 * Holds the views of activity_act_on_verse: the verse to colour and the bookmark comment.
 */
public final class ActOnVerseBinding {
  public final LinearLayout root;
  public final Toolbar toolbar;
  public final TextView verseText;
  public final EditText commentInput;
  public final View highlightPanel;
  public final View bookmarkPanel;

  public ActOnVerseBinding(LinearLayout root) {
    this.root = root;
    this.toolbar = (Toolbar) androidx.activity.n_2.B(root, R.id.tlb_act_on_verse);
    this.verseText = (TextView) androidx.activity.n_2.B(root, R.id.act_verse_text);
    this.commentInput = (EditText) androidx.activity.n_2.B(root, R.id.act_comment);
    this.highlightPanel = androidx.activity.n_2.B(root, R.id.act_highlight_panel);
    this.bookmarkPanel = androidx.activity.n_2.B(root, R.id.act_bookmark_panel);
  }

  public static ActOnVerseBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the layout's own top view comes back detached,
    // and the caller attaches root itself. The cast assumes that top view is a LinearLayout.
    return new ActOnVerseBinding((LinearLayout) inflater.inflate(R.layout.activity_act_on_verse, null, false));
  }
}
