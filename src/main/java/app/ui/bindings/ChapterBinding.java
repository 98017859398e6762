/*
 * Holds typed references to every view of the activity_chapter layout that the chapter code works
 * with: the bottom buttons, the normal, select and fav menus, the list, the audio button, the
 * progress bar and the toolbar. The static inflate method inflates the layout with no parent and
 * checks each required id in a fixed order through n_2.B. It then passes the results to the
 * constructor. The first id whose lookup yields null ends the checks and is reported in a
 * NullPointerException. Every field is final and set once, so a binding always reflects the single
 * view tree it was built from.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obsavan.mbivilia.R;

public final class ChapterBinding {
  /**
   * The top element of the inflated layout; inflate casts it to LinearLayout, so a layout whose
   * root is another type fails with ClassCastException after all id checks have passed.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton addToNoteButton;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatImageButton bookmarkButton;

  @NonNull
  public final AppCompatImageButton changeFontButton;

  @NonNull
  public final AppCompatImageButton copyButton;

  /**
   * Bound from def_spinner and typed as a plain TextView, so only TextView methods are reachable
   * through this field without a cast.
   */
  @NonNull
  public final TextView defSpinner;

  @NonNull
  public final AppCompatImageButton favoriteButton;

  /**
   * The fav_menu container, one of three LinearLayout menus held here alongside normal_menu and
   * select_menu.
   */
  @NonNull
  public final LinearLayout favMenu;

  /**
   * The five fav buttons are separate fields rather than an array, so code that treats them as a
   * group has to name each one.
   */
  @NonNull
  public final AppCompatImageButton fav1Button;

  @NonNull
  public final AppCompatImageButton fav2Button;

  @NonNull
  public final AppCompatImageButton fav3Button;

  @NonNull
  public final AppCompatImageButton fav4Button;

  @NonNull
  public final AppCompatImageButton fav5Button;

  /**
   * Bound from the fev_del id.
   */
  @NonNull
  public final AppCompatImageButton fevDelButton;

  @NonNull
  public final AppCompatImageButton forwardButton;

  @NonNull
  public final AppCompatImageButton highlightButton;

  @NonNull
  public final AppCompatImageButton historyButton;

  @NonNull
  public final RecyclerView list;

  /**
   * Bound from the ln_version id.
   */
  @NonNull
  public final LinearLayout versionLayout;

  @NonNull
  public final LinearLayout normalMenu;

  /**
   * Typed as FloatingActionButton, so inflate's cast fails if fab_play_audio is any other kind of
   * view.
   */
  @NonNull
  public final FloatingActionButton playAudioFab;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageButton notesButton;

  @NonNull
  public final LinearLayout selectMenu;

  @NonNull
  public final AppCompatImageButton shareButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters arrive in a different order from the field declarations: copyButton precedes
   * changeFontButton, and the five fav buttons precede favMenu. Many parameters share a type, so a
   * caller that swaps two same-typed arguments still compiles but binds the wrong views; inflate
   * is written against this exact order.
   */
  public ChapterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton addToNoteButton, @NonNull AppCompatImageButton backButton,
      @NonNull AppCompatImageButton bookmarkButton, @NonNull AppCompatImageButton copyButton,
      @NonNull AppCompatImageButton favoriteButton, @NonNull AppCompatImageButton forwardButton,
      @NonNull AppCompatImageButton highlightButton, @NonNull AppCompatImageButton historyButton,
      @NonNull AppCompatImageButton notesButton, @NonNull AppCompatImageButton shareButton,
      @NonNull AppCompatImageButton changeFontButton, @NonNull TextView defSpinner,
      @NonNull FloatingActionButton playAudioFab, @NonNull AppCompatImageButton fav1Button,
      @NonNull AppCompatImageButton fav2Button, @NonNull AppCompatImageButton fav3Button,
      @NonNull AppCompatImageButton fav4Button, @NonNull AppCompatImageButton fav5Button,
      @NonNull LinearLayout favMenu, @NonNull AppCompatImageButton fevDelButton,
      @NonNull RecyclerView list, @NonNull LinearLayout versionLayout,
      @NonNull LinearLayout normalMenu, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout selectMenu, @NonNull Toolbar toolbar) {
    // Arguments are stored as given with no null check; the androidx @NonNull annotations only
    // inform tooling, so a caller other than inflate must supply real views.
    this.rootView = rootView;
    this.addToNoteButton = addToNoteButton;
    this.backButton = backButton;
    this.bookmarkButton = bookmarkButton;
    this.changeFontButton = changeFontButton;
    this.copyButton = copyButton;
    this.defSpinner = defSpinner;
    this.favoriteButton = favoriteButton;
    this.favMenu = favMenu;
    this.fav1Button = fav1Button;
    this.fav2Button = fav2Button;
    this.fav3Button = fav3Button;
    this.fav4Button = fav4Button;
    this.fav5Button = fav5Button;
    this.fevDelButton = fevDelButton;
    this.forwardButton = forwardButton;
    this.highlightButton = highlightButton;
    this.historyButton = historyButton;
    this.list = list;
    this.versionLayout = versionLayout;
    this.normalMenu = normalMenu;
    this.playAudioFab = playAudioFab;
    this.progressBar = progressBar;
    this.notesButton = notesButton;
    this.selectMenu = selectMenu;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
  }

  /**
   * Either returns a fully populated binding or throws; it never returns null or a partly filled
   * binding.
   */
  @NonNull
  public static ChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, LayoutInflater returns the root detached and
    // cannot build layout params for it, so the root's layout_ attributes take effect only once
    // the caller places it in a parent.
    View rootView = inflater.inflate(R.layout.activity_chapter, null, false);
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup came back null, which the error message then names.
    int id;
    // The labeled block gives every failed lookup one exit: a break skips the return and lands on
    // the throw. Checks run top to bottom, so if both btm_copy and fav_3 were absent, only
    // btm_copy would be reported.
    missingId: {
      id = R.id.ad_view_container;
      // A missing ad_view_container aborts inflation like any other required id, and it is checked
      // before every other view.
      FrameLayout adViewContainer = (FrameLayout) androidx.activity.n_2.B(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btm_add_to_note;
      // Each lookup follows the same steps: set id, cast the result of n_2.B, then break on null.
      // If the id matched a view of another type, the cast would throw ClassCastException instead
      // of reaching the null check.
      AppCompatImageButton addToNoteButton =
          (AppCompatImageButton) androidx.activity.n_2.B(rootView, id);
      if (addToNoteButton == null) {
        break missingId;
      }

      id = R.id.btm_back;
      AppCompatImageButton backButton = (AppCompatImageButton) androidx.activity.n_2.B(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btm_bookmark;
      AppCompatImageButton bookmarkButton =
          (AppCompatImageButton) androidx.activity.n_2.B(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.btm_copy;
      AppCompatImageButton copyButton = (AppCompatImageButton) androidx.activity.n_2.B(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.btm_favorite;
      AppCompatImageButton favoriteButton =
          (AppCompatImageButton) androidx.activity.n_2.B(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.btm_forward;
      AppCompatImageButton forwardButton =
          (AppCompatImageButton) androidx.activity.n_2.B(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.btm_highlight;
      AppCompatImageButton highlightButton =
          (AppCompatImageButton) androidx.activity.n_2.B(rootView, id);
      if (highlightButton == null) {
        break missingId;
      }

      id = R.id.btm_history;
      AppCompatImageButton historyButton =
          (AppCompatImageButton) androidx.activity.n_2.B(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.btm_notes;
      AppCompatImageButton notesButton = (AppCompatImageButton) androidx.activity.n_2.B(rootView, id);
      if (notesButton == null) {
        break missingId;
      }

      id = R.id.btm_share;
      AppCompatImageButton shareButton = (AppCompatImageButton) androidx.activity.n_2.B(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.change_font;
      AppCompatImageButton changeFontButton =
          (AppCompatImageButton) androidx.activity.n_2.B(rootView, id);
      if (changeFontButton == null) {
        break missingId;
      }

      // Any TextView subclass found under def_spinner passes this cast.
      id = R.id.def_spinner;
      TextView defSpinner = (TextView) androidx.activity.n_2.B(rootView, id);
      if (defSpinner == null) {
        break missingId;
      }

      id = R.id.fab_play_audio;
      FloatingActionButton playAudioFab =
          (FloatingActionButton) androidx.activity.n_2.B(rootView, id);
      if (playAudioFab == null) {
        break missingId;
      }

      // The fav ids are checked in numeric order, so when several are missing, the lowest-numbered
      // one is the one reported.
      id = R.id.fav_1;
      AppCompatImageButton fav1Button = (AppCompatImageButton) androidx.activity.n_2.B(rootView, id);
      if (fav1Button == null) {
        break missingId;
      }

      id = R.id.fav_2;
      AppCompatImageButton fav2Button = (AppCompatImageButton) androidx.activity.n_2.B(rootView, id);
      if (fav2Button == null) {
        break missingId;
      }

      id = R.id.fav_3;
      AppCompatImageButton fav3Button = (AppCompatImageButton) androidx.activity.n_2.B(rootView, id);
      if (fav3Button == null) {
        break missingId;
      }

      id = R.id.fav_4;
      AppCompatImageButton fav4Button = (AppCompatImageButton) androidx.activity.n_2.B(rootView, id);
      if (fav4Button == null) {
        break missingId;
      }

      id = R.id.fav_5;
      AppCompatImageButton fav5Button = (AppCompatImageButton) androidx.activity.n_2.B(rootView, id);
      if (fav5Button == null) {
        break missingId;
      }

      id = R.id.fav_menu;
      LinearLayout favMenu = (LinearLayout) androidx.activity.n_2.B(rootView, id);
      if (favMenu == null) {
        break missingId;
      }

      id = R.id.fev_del;
      AppCompatImageButton fevDelButton =
          (AppCompatImageButton) androidx.activity.n_2.B(rootView, id);
      if (fevDelButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) androidx.activity.n_2.B(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ln_version;
      LinearLayout versionLayout = (LinearLayout) androidx.activity.n_2.B(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.normal_menu;
      LinearLayout normalMenu = (LinearLayout) androidx.activity.n_2.B(rootView, id);
      if (normalMenu == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) androidx.activity.n_2.B(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.select_menu;
      LinearLayout selectMenu = (LinearLayout) androidx.activity.n_2.B(rootView, id);
      if (selectMenu == null) {
        break missingId;
      }

      // tlb_chapter is the last required id; only once it is found does control reach the return.
      id = R.id.tlb_chapter;
      Toolbar toolbar = (Toolbar) androidx.activity.n_2.B(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has succeeded. Arguments
      // follow the constructor's parameter order, not the field order.
      return new ChapterBinding((LinearLayout) rootView, addToNoteButton, backButton,
          bookmarkButton, copyButton, favoriteButton, forwardButton, highlightButton,
          historyButton, notesButton, shareButton, changeFontButton, defSpinner, playAudioFab,
          fav1Button, fav2Button, fav3Button, fav4Button, fav5Button, favMenu, fevDelButton, list,
          versionLayout, normalMenu, progressBar, selectMenu, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and throws Resources.NotFoundException instead if
    // the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking btm_share ends here with the message prefix followed by that
    // id's resource name; nothing catches the exception, so it propagates to the caller of
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
