/*
 * Inflates the profile screen and binds its views through SynchronizeDataBinding.find, which
 * throws as soon as a required id is missing, so a binding that gets built always holds every
 * view. The constructor is private, so inflate is the only way to get an instance.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.R;

/** Holds the views of the activity_profile layout. */
public final class ProfileBinding {
  public final LinearLayout root;
  public final Toolbar toolbar;
  public final TextView phoneText;
  public final TextView statusText;
  public final TextView billText;
  public final Button syncButton;
  public final Button migrateButton;
  public final Button signOutButton;
  public final TextView noTransactionsText;
  public final RecyclerView transactionsList;

  /**
   * Lookups run in field order and the first missing id throws, so when several are absent the
   * exception names the one reached first, the toolbar before the transaction list.
   */
  private ProfileBinding(View root) {
    // The root is cast before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when every id is present.
    this.root = (LinearLayout) root;
    this.toolbar = SynchronizeDataBinding.find(root, R.id.tlb_profile);
    this.phoneText = SynchronizeDataBinding.find(root, R.id.txt_profile_phone);
    this.statusText = SynchronizeDataBinding.find(root, R.id.txt_profile_status);
    this.billText = SynchronizeDataBinding.find(root, R.id.txt_profile_bill);
    this.syncButton = SynchronizeDataBinding.find(root, R.id.btn_profile_sync);
    this.migrateButton = SynchronizeDataBinding.find(root, R.id.btn_profile_migrate);
    this.signOutButton = SynchronizeDataBinding.find(root, R.id.btn_sign_out);
    this.noTransactionsText = SynchronizeDataBinding.find(root, R.id.txt_no_transactions);
    this.transactionsList = SynchronizeDataBinding.find(root, R.id.rcv_transactions);
  }

  public static ProfileBinding inflate(LayoutInflater inflater) {
    return new ProfileBinding(inflater.inflate(R.layout.activity_profile, null, false));
  }
}
