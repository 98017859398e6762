/*
 * Builds and shows the Welcome main menu as a bottom sheet for index 0, and calls
 * welcome.openPlayStore for any other index. Index 0 inflates main_menu and looks up five buttons
 * in turn. Only when all five are found does it set the content view, attach a listener to each
 * button and show the sheet. If any lookup returns null, the id of that view is turned into its
 * resource name and a NullPointerException naming it is thrown.
 */
package app.listeners3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.adapters.ActionClickListener;
import app.bible.util.AppUtils;
import app.listeners.DialogClickListener;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.Welcome;

public final class WelcomeMenuClickListener
        implements View.OnClickListener
{
    public final int index;

    public final Welcome welcome;

    public WelcomeMenuClickListener (
            Welcome welcome,
            int index
    ) {
        this.index = index;
        this.welcome = welcome;
    }

    @Override
    public final void onClick (
            View view
    ){
        switch (index) {
            case 0:
                      int defaultMode = Welcome.DEFAULT_MODE;
                      // The same dialog instance is handed to the sheet listeners below, so each
                      // of them receives this sheet.
                      BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(welcome);

                      // Inflated with a null parent and attachToRoot false; the root is added to
                      // the sheet only later, through setContentView.
                      LinearLayout root = (LinearLayout) welcome
                              .getLayoutInflater()
                              .inflate(
                                      R.layout.main_menu,

                                      null,
                                      false
                                      );

                      // bookmarkId is reused for every lookup and always holds the id of the last
                      // view searched, which the error message reports. For example, if
                      // fab_sheet_last_chap is missing, the chain stops at histBtn and the message
                      // names that id.
                      int bookmarkId = R.id.fab_sheet_account;
                      AppCompatTextView bookmarkBtn = (AppCompatTextView) androidx.activity.n_2
                              .B(root, bookmarkId);

                      if (bookmarkBtn != null) {
                          bookmarkId = R.id.fab_sheet_item_note;

                          AppCompatTextView noteBtn = (AppCompatTextView) androidx.activity.n_2
                                  .B(root, bookmarkId);

                          if (noteBtn != null) {
                              bookmarkId = R.id.fab_sheet_last_chap;

                              AppCompatTextView histBtn = (AppCompatTextView) androidx.activity.n_2
                                      .B(root, bookmarkId);

                              if (histBtn != null) {
                                  bookmarkId = R.id.fab_sheet_upgrade;

                                  AppCompatTextView upgradeBtn = (AppCompatTextView) androidx.activity.n_2
                                          .B(root, bookmarkId);

                                  if (upgradeBtn != null) {
                                      bookmarkId = R.id.fab_sheet_versions;

                                      AppCompatTextView bibVerBtn = (AppCompatTextView) androidx.activity.n_2
                                              .B(root, bookmarkId);

                                      if (bibVerBtn != null) {
                                          // The content is set only after all five lookups
                                          // succeed, so a partly found layout never reaches the
                                          // sheet.
                                          bottomSheetDialog.setContentView(
                                                  root
                                                         );

                                          // Two WelcomeSheetClickListener instances share the
                                          // sheet, with indexes 0 and 1.
                                          bookmarkBtn.setOnClickListener(
                                                  new WelcomeSheetClickListener(
                                                          welcome,
                                                          bottomSheetDialog,
                                                          0
                                                  )
                                                                        );

                                          // ActionClickListener takes (welcome, 4, dialog), while
                                          // DialogClickListener below takes (welcome, dialog, 3);
                                          // the argument order differs.
                                          bibVerBtn.setOnClickListener(
                                                  new ActionClickListener(
                                                          welcome,
                                                          4,
                                                          bottomSheetDialog
                                                  )
                                                                      );

                                          // WelcomeClickListener with index 1 reopens the last
                                          // read passage; it is not given the sheet and does not
                                          // close it.
                                          histBtn.setOnClickListener(
                                                     new WelcomeClickListener(
                                                             welcome,
                                                             1
                                                                             )
                                                                    );

                                          noteBtn.setOnClickListener(
                                                   new DialogClickListener(
                                                           welcome,
                                                           bottomSheetDialog,
                                                           3
                                                                          )
                                                                     );

                                          upgradeBtn.setOnClickListener(
                                                  new WelcomeSheetClickListener(
                                                          welcome,
                                                          bottomSheetDialog,
                                                          1
                                                                               )
                                                                       );

                                          // The upgrade entry is only offered to non-premium users
                                          if (!AppUtils.isPremium(welcome)) {
                                              // For example, isPremium false shows the button, and
                                              // true hides it with GONE so it takes no space.
                                              upgradeBtn.setVisibility(
                                                  View.VISIBLE
                                              );
                                          } else {
                                              upgradeBtn.setVisibility(
                                                  View.GONE
                                              );
                                          }

                                          bottomSheetDialog.show();
                                          // The break is reached only when all lookups succeed;
                                          // every failed lookup falls through to the throw below.
                                          break;
                                      }
                                  }
                              }
                          }
                      }

                      String missingId = root.getResources()
                                             .getResourceName(bookmarkId);

                      // The exception leaves onClick uncaught and goes to whatever dispatched the
                      // click.
                      throw new NullPointerException(
                              "Missing required view with ID: "
                                      .concat(missingId)
                      );
            default:
                      int storeMode = Welcome.DEFAULT_MODE;

                      // Every index other than 0 takes this branch.
                      welcome.openPlayStore();
        }
    }
}
