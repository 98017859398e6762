/*
 * Keeps direct references to the views of one search screen so code can use them without looking
 * each one up again.
 */
package databinding;

import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the views of the search_results layout, looked up by SearchResultsActivity.
 */
public final class SearchResultsBinding {
  /**
   * The root layout that contains every other view listed here.
   */
  public final LinearLayoutCompat root;

  /**
   * Progress indicator, held like the others as a final reference.
   */
  public final ProgressBar bar;

  public final AppCompatImageButton rBack;

  public final RecyclerView rclResult;

  public final RecyclerView rclWords;

  public final BottomNavigationView resultBtmNav;

  public final AppCompatImageButton rlSearch;

  public final Spinner spSsl;

  public final Spinner spSt;

  /**
   * Three spinners are held: spSsl, spSt and srcSpinner.
   */
  public final Spinner srcSpinner;

  public final TextView txtResults;

  /**
   * Text input with suggestions, the only AutoCompleteTextView in this binding.
   */
  public final AutoCompleteTextView txtWord;

  /**
   * Only assigns the twelve references; it neither checks them for null nor inflates anything, so
   * the caller must pass views that already exist.
   */
  public SearchResultsBinding(LinearLayoutCompat root, ProgressBar bar, AppCompatImageButton rBack,
          RecyclerView rclResult, RecyclerView rclWords, BottomNavigationView resultBtmNav,
          AppCompatImageButton rlSearch, Spinner spSsl, Spinner spSt, Spinner srcSpinner,
          TextView txtResults, AutoCompleteTextView txtWord) {
    this.root = root;
    this.bar = bar;
    this.rBack = rBack;
    this.rclResult = rclResult;
    this.rclWords = rclWords;
    this.resultBtmNav = resultBtmNav;
    this.rlSearch = rlSearch;
    this.spSsl = spSsl;
    this.spSt = spSt;
    this.srcSpinner = srcSpinner;
    this.txtResults = txtResults;
    this.txtWord = txtWord;
  }
}
