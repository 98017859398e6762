/*
 * Inflates the confirm dialog body and binds its icon, title and message, failing fast if any of
 * them is absent. The concrete types exist only in the constructor's parameters; the fields expose
 * them as plain View, so widget methods need a cast.
 */
package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.obsavan.mbivilia.R;

/**
 * Holds the views of the delete_dialog layout, the body of the app's confirm dialogs: an icon, a
 * title and a message.
 */
public final class DeleteDialogBinding {
  public final View root;

  public final View icon;

  public final View title;

  public final View message;

  public DeleteDialogBinding(LinearLayout root, AppCompatImageView icon, TextView title,
          TextView message) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.message = message;
  }

  public static DeleteDialogBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.delete_dialog, null, false);
    // id always holds the id tried last, so when a lookup returns null the nested ifs fall through
    // and the exception names exactly that view; a missing dialog_title, for example, leaves id at
    // R.id.dialog_title.
    int id = R.id.dialog_icon;
    AppCompatImageView icon = (AppCompatImageView) androidx.activity.n_2.B(rootView, id);
    if (icon != null) {
      id = R.id.dialog_title;
      TextView title = (TextView) androidx.activity.n_2.B(rootView, id);
      if (title != null) {
        id = R.id.dialog_message;
        TextView message = (TextView) androidx.activity.n_2.B(rootView, id);
        if (message != null) {
          // This is reached only when all three lookups succeeded; the root cast still requires a
          // LinearLayout root.
          return new DeleteDialogBinding((LinearLayout) rootView, icon, title, message);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
