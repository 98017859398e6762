/*
 * Holds the views of one inflated custom_list_item row so callers can reach them without looking
 * them up again. The static inflate method inflates the layout against a RecyclerView parent
 * without attaching it, then checks four required ids in a fixed order. The first id whose lookup
 * returns null is turned into a resource name and reported in a NullPointerException. Otherwise
 * the root and all four views go into the constructor with layout variant 1.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.R;

public final class CustomListItemBinding {
  // Layout variant; 1 for custom_list_item
  public final int layoutType;

  public final ViewGroup root;

  public final View customList;

  public final View introText;

  public final View numberImage;

  public final View titleText;

  public CustomListItemBinding(
          ViewGroup rootView,
          View customList,
          View customListIntro,
          View customListNo,
          View customListTitle,
          int layoutType) {
    this.layoutType = layoutType;
    this.root = rootView;
    this.customList = customList;
    this.introText = customListIntro;
    this.numberImage = customListNo;
    this.titleText = customListTitle;
  }

  public static CustomListItemBinding inflate(
          LayoutInflater inflater, RecyclerView parent) {
    // With attachToRoot false the row is not added to the parent, but the parent still supplies
    // the LayoutParams for the root.
    View rootView = inflater.inflate(R.layout.custom_list_item, parent, false);
    int id;
    // Each step sets id before its null test, so a break leaves id naming the exact view that
    // failed, and reaching the return skips the throw.
    missingId: {
      id = R.id.custom_list;
      CardView customList = (CardView) androidx.activity.n_2.B(rootView, id);
      if (customList == null) {
        break missingId;
      }

      id = R.id.custom_list_intro;
      TextView customListIntro = (TextView) androidx.activity.n_2.B(rootView, id);
      if (customListIntro == null) {
        break missingId;
      }

      id = R.id.custom_list_no;
      AppCompatImageView customListNo = (AppCompatImageView) androidx.activity.n_2.B(rootView, id);
      if (customListNo == null) {
        break missingId;
      }

      id = R.id.custom_list_title;
      TextView customListTitle = (TextView) androidx.activity.n_2.B(rootView, id);
      if (customListTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new CustomListItemBinding((LinearLayout) rootView, customList, customListIntro,
              customListNo, customListTitle, 1);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
