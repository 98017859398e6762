/*
 * Inflates the data sync screen and binds its views, and it also holds find, the checked lookup
 * that ProfileBinding and SignUpBinding share. find turns a null lookup into a
 * NullPointerException carrying the missing id's resource name, so every binding built on it fails
 * at construction, not on first use.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.obsavan.mbivilia.R;

/**
 * Holds the views of the activity_synchronize_data layout: the start button, the five step icons
 * and the buttons shown when the sync is done.
 */
public final class SynchronizeDataBinding {
  public final LinearLayout root;
  public final Toolbar toolbar;
  public final Button startButton;
  public final LinearLayout statusLayout;
  public final ImageView firstSyncIcon;
  public final ImageView secondSyncIcon;
  public final ImageView thirdSyncIcon;
  public final ImageView fourthSyncIcon;
  public final ImageView fifthSyncIcon;
  public final LinearLayout doneLayout;
  public final Button doneButton;
  public final Button versionsButton;

  private SynchronizeDataBinding(View root) {
    this.root = (LinearLayout) root;
    this.toolbar = find(root, R.id.tlb_sync);
    this.startButton = find(root, R.id.btn_start_sync);
    this.statusLayout = find(root, R.id.lnr_sync_status);
    this.firstSyncIcon = find(root, R.id.img_sync1);
    this.secondSyncIcon = find(root, R.id.img_sync2);
    this.thirdSyncIcon = find(root, R.id.img_sync3);
    this.fourthSyncIcon = find(root, R.id.img_sync4);
    this.fifthSyncIcon = find(root, R.id.img_sync5);
    this.doneLayout = find(root, R.id.lnr_sync_done);
    this.doneButton = find(root, R.id.btn_sync_done);
    this.versionsButton = find(root, R.id.btn_sync_versions);
  }

  public static SynchronizeDataBinding inflate(LayoutInflater inflater) {
    return new SynchronizeDataBinding(inflater.inflate(R.layout.activity_synchronize_data, null, false));
  }

  /**
   * The unchecked cast is erased to View, so a view of the wrong type is not caught inside find
   * but throws ClassCastException at the caller's assignment to its typed field.
   */
  @SuppressWarnings("unchecked")
  static <T extends View> T find(View root, int id) {
    View view = androidx.activity.n_2.B(root, id);
    if (view == null) {
      // getResourceName gives the id's name in package:type/entry form, so the message shows a
      // readable name instead of the raw integer.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return (T) view;
  }
}
