/*
 * Inflates the sign-up screen and binds eleven views through SynchronizeDataBinding.find, so
 * construction either yields every view or throws NullPointerException naming the first missing
 * id. The private constructor leaves inflate as the only entry point.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.obsavan.mbivilia.R;

/** Holds the views of the activity_sign_up layout: the start panel, the form and its buttons. */
public final class SignUpBinding {
  public final LinearLayout root;
  public final Toolbar toolbar;
  public final LinearLayout startPanel;
  public final Button startButton;
  public final Button phoneButton;
  public final LinearLayout formPanel;
  public final Spinner tagSpinner;
  public final EditText phoneInput;
  public final EditText codeInput;
  public final LinearLayout formActions;
  public final Button submitButton;
  public final Button readFreeButton;

  /**
   * The root is cast before any lookup, so a root that is not a LinearLayout fails with
   * ClassCastException even when every id is present.
   */
  private SignUpBinding(View root) {
    this.root = (LinearLayout) root;
    this.toolbar = SynchronizeDataBinding.find(root, R.id.tlb_sign_up);
    // startPanel and formPanel are separate containers looked up independently; nothing in this
    // class ties their visibility together.
    this.startPanel = SynchronizeDataBinding.find(root, R.id.start_panel);
    this.startButton = SynchronizeDataBinding.find(root, R.id.btn_get_started);
    this.phoneButton = SynchronizeDataBinding.find(root, R.id.btn_phone_register);
    this.formPanel = SynchronizeDataBinding.find(root, R.id.form_panel);
    // tagSpinner is bound from spn_tags; like several fields here its name differs from its id, so
    // search the layout by id when changing it.
    this.tagSpinner = SynchronizeDataBinding.find(root, R.id.spn_tags);
    this.phoneInput = SynchronizeDataBinding.find(root, R.id.edt_signup_phone);
    this.codeInput = SynchronizeDataBinding.find(root, R.id.edt_signup_code);
    this.formActions = SynchronizeDataBinding.find(root, R.id.form_actions);
    this.submitButton = SynchronizeDataBinding.find(root, R.id.btn_signup_submit);
    this.readFreeButton = SynchronizeDataBinding.find(root, R.id.btn_read_free);
  }

  public static SignUpBinding inflate(LayoutInflater inflater) {
    return new SignUpBinding(inflater.inflate(R.layout.activity_sign_up, null, false));
  }
}
