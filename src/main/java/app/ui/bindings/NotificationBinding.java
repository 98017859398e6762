/*
 * Stores the views of two inflated layouts, a notification and a menu row, in shared fields typed
 * as View or ViewGroup, alongside a third constructor shape. Each constructor records in
 * layoutType which shape built it, and getRoot reads that tag before returning the root.
 * inflateNotification and inflate each inflate their layout and check required ids in order
 * through n_2.B. Each throws a NullPointerException naming the first id whose lookup returns null.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.R;

public final class NotificationBinding {
  // Tells which constructor built this binding: 0, 1 (menu row) or 2 (notification).
  public final int layoutType;

  /**
   * Typed ViewGroup so it can hold the LinearLayout roots of the first two constructors and the
   * CardView root of the menu row.
   */
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View frameNumbers;

  @NonNull
  public final View icon;

  @NonNull
  public final View description;

  /**
   * Holds whatever is passed as card: a CardView for layoutType 0 and 1, but the ntf_body TextView
   * when built by inflateNotification.
   */
  @NonNull
  public final View card;

  @NonNull
  public final View title;

  /**
   * Tags the binding with layoutType 0; here three Buttons fill frameNumbers, icon and
   * description, and title receives a Toolbar.
   */
  public NotificationBinding(@NonNull LinearLayout rootView, @NonNull Button frameNumbers,
      @NonNull Button icon, @NonNull Button description, @NonNull CardView card,
      @NonNull Toolbar title) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.frameNumbers = frameNumbers;
    this.icon = icon;
    this.description = description;
    this.card = card;
    this.title = title;
  }

  /**
   * Tags layoutType 2. inflateNotification passes ln_message as description, the ntf_action Button
   * as frameNumbers and the ntf_body TextView as card. For this layout, frameNumbers is therefore
   * the action button and card is the body text.
   */
  public NotificationBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout description, @NonNull Button frameNumbers, @NonNull TextView card,
      @NonNull TextView title) {
    this.layoutType = 2;
    this.rootView = rootView;
    this.icon = icon;
    this.description = description;
    this.frameNumbers = frameNumbers;
    this.card = card;
    this.title = title;
  }

  /**
   * Tags layoutType 1. inflate passes the same CardView as both card and rootView, so for menu
   * rows either field reaches the row's root.
   */
  public NotificationBinding(@NonNull CardView card, @NonNull CardView rootView,
      @NonNull FrameLayout frameNumbers, @NonNull AppCompatImageView icon,
      @NonNull TextView description, @NonNull TextView title) {
    this.layoutType = 1;
    this.card = card;
    this.rootView = rootView;
    this.frameNumbers = frameNumbers;
    this.icon = icon;
    this.description = description;
    this.title = title;
  }

  @NonNull
  public final ViewGroup getRoot() {
    // Returns the same object in every case; for layoutType 0 it is first cast to LinearLayout,
    // which cannot fail because that constructor only accepts a LinearLayout root.
    int layoutType = this.layoutType;
    ViewGroup rootView = this.rootView;
    switch (layoutType) {
      case 0:
        return (LinearLayout) rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static NotificationBinding inflateNotification(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the notification root comes back detached and without layout
    // params from a parent.
    View root = inflater.inflate(R.layout.notification, null, false);

    int id;
    // Any null lookup breaks out with id still set to the failing id. Checks run img_icon,
    // ln_message, ntf_action, ntf_body, then ntf_title, so the earliest missing one in that order
    // is reported.
    missingId: {
      id = R.id.img_icon;
      AppCompatImageView icon = (AppCompatImageView) androidx.activity.n_2.B(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ln_message;
      LinearLayout message = (LinearLayout) androidx.activity.n_2.B(root, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ntf_action;
      Button action = (Button) androidx.activity.n_2.B(root, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.ntf_body;
      TextView body = (TextView) androidx.activity.n_2.B(root, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.ntf_title;
      TextView title = (TextView) androidx.activity.n_2.B(root, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five views are found, so a different root
      // type raises ClassCastException here rather than a missing-id error.
      return new NotificationBinding((LinearLayout) root, icon, message, action, body, title);
    }
    // getResourceName gives the full resource name of the failing id for the message, or throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull RecyclerView parent) {
    // Passing the RecyclerView as parent with attachToRoot false lets the row's layout_ attributes
    // resolve against the parent while leaving the view detached for the RecyclerView to add.
    View root = inflater.inflate(R.layout.menu_row, parent, false);

    // This cast runs before any id check, so a menu_row layout with another root type fails with
    // ClassCastException before any missing-id error can be raised.
    CardView cardView = (CardView) root;
    int id;
    missingId: {
      id = R.id.frm_numbers;
      FrameLayout frameNumbers = (FrameLayout) androidx.activity.n_2.B(root, id);
      if (frameNumbers == null) {
        break missingId;
      }

      id = R.id.imgicon;
      AppCompatImageView icon = (AppCompatImageView) androidx.activity.n_2.B(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.txtdescription;
      TextView description = (TextView) androidx.activity.n_2.B(root, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.txttitle;
      TextView title = (TextView) androidx.activity.n_2.B(root, id);
      if (title == null) {
        break missingId;
      }

      // cardView fills both the card and rootView parameters, so for menu rows getRoot and card
      // return the same object.
      return new NotificationBinding(cardView, cardView, frameNumbers, icon, description, title);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
