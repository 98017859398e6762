/*
 * Routes clicks from many screens through one listener. The constructor fixes an action id and a
 * target object, and onClick switches on that id, casts the target to the screen type the id
 * expects and runs that screen's action. Most actions start another activity, show a toast or
 * dialog, or call a method on the target. A few first write preferences, start background work or
 * check purchases. Every branch casts without checking, so a mismatched id and target throws
 * ClassCastException when clicked, and any id outside 1 to 22 falls to the default branch, which
 * expects a TokenActivation.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.facebook.ads.RewardedInterstitialAd;
import com.google.android.gms.internal.firebase_auth_api.z2_2;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.auth.ActivityCreateUser;
import com.obsavan.mbivilia.auth.ProfileActivity;
import com.obsavan.mbivilia.auth.SignUp;
import com.obsavan.mbivilia.core.ActivityBibleVersion;
import com.obsavan.mbivilia.core.ActivityDevotionals;
import com.obsavan.mbivilia.core.BookmarksActivity;
import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.core.CustomMessage;
import com.obsavan.mbivilia.core.DailyBread;
import com.obsavan.mbivilia.core.FavoritesActivity;
import com.obsavan.mbivilia.core.HighlightsActivity;
import com.obsavan.mbivilia.core.ImportVersion;
import com.obsavan.mbivilia.core.SearchResultsActivity;
import com.obsavan.mbivilia.core.SynchronizeData;
import com.obsavan.mbivilia.core.Welcome;
import com.obsavan.mbivilia.others.AppSetup;
import com.obsavan.mbivilia.others.ContactUs;
import com.obsavan.mbivilia.others.FreeBooks;
import com.obsavan.mbivilia.others.IssuesActivity;
import com.obsavan.mbivilia.others.Version23;
import com.obsavan.mbivilia.payments.ActivateApp;
import com.obsavan.mbivilia.payments.MpesaExpress;
import com.obsavan.mbivilia.payments.OnlinePayment;
import com.obsavan.mbivilia.payments.PayDetail;
import com.obsavan.mbivilia.payments.TokenActivation;
import com.obsavan.mbivilia.user_models.AppSettings;

import app.bible.util.AppUtils;
import app.bible.verses.VerseRepository;
import app.bible.verses.VerseRef;
import app.account.SubscriptionSync;
import dialogs.ConfirmDialogBuilder;
import app.listeners3.DialogDismissListener2;
import app.listeners.OkClickListener;
import app.listeners3.BillingSyncCallback;
import app.listeners3.RewardedAdListener;
import app.migration.NotesDbHelper;
import app.ui.NotesFragment;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class ClickActionHandler implements View.OnClickListener {
  /**
   * Screen or fragment the chosen action runs against; its runtime type must match the type that
   * the actionId branch casts to.
   */
  public final Object target;
  public final int actionId;

  public ClickActionHandler(int actionId, Object target) {
    this.actionId = actionId;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (actionId) {
      case 1:
        ActivityCreateUser activity = ((ActivityCreateUser) target);
        activity.sendCode();
        break;
      case 2:
        ProfileActivity profile = ((ProfileActivity) target);
        // Counts old notes first; with none, only the short "no Notes" toast shows. With 3 notes,
        // a short toast reports "There are 3 Notes", then extraMigrateNotes runs and its result is
        // shown in a second, long toast.
        NotesDbHelper notesdb = new NotesDbHelper(profile);
        int nummerOfm = notesdb.availableOldNotes();
        String toastMessage = "Sorry, there are no Notes";
        int dur = Toast.LENGTH_SHORT;
        if (nummerOfm > 0) {
          Toast.makeText(profile, "There are " + nummerOfm + " Notes", Toast.LENGTH_SHORT).show();
          toastMessage = notesdb.extraMigrateNotes() + " Notes Migrated";
          dur = Toast.LENGTH_LONG;
        }
        Toast.makeText(profile, toastMessage, dur).show();
        break;
      case 3:
        SignUp signUp = ((SignUp) target);
        // Two-step button: the first click (step 0) moves to step 1 and swaps the start panel for
        // the form and its actions; any later click opens FreeBooks instead.
        if (signUp.step == 0) {
          signUp.step = 1;
          signUp.binding.startPanel.setVisibility(View.GONE);
          signUp.binding.formPanel.setVisibility(View.VISIBLE);
          signUp.binding.formActions.setVisibility(View.VISIBLE);
        } else {
          signUp.startActivity(new Intent(signUp, FreeBooks.class));
        }
        break;
      case 4:
        ActivityBibleVersion bibleVersion = ((ActivityBibleVersion) target);
        if (bibleVersion.selectedVersion.getDownloaded()) {
          // Resumes reading at the verse id saved under LAST_HISTORY_NUM; the default 0 means
          // nothing is saved, so the else branch opens a fixed book at chapter 1, verse 1.
          int last_history = bibleVersion.settings.sharedPreferences.getInt("LAST_HISTORY_NUM", 0);
          if (last_history != 0) {
            // Any exception thrown while looking up the verse or starting the activity is shown as
            // a long toast instead of escaping the click handler.
            try {
              VerseRef vVdb =
                  VerseRepository.getVerseById(last_history, bibleVersion.settings.getBibleVersion());
              Intent i = new Intent(bibleVersion, ChapterActivity.class);
              i.putExtra("bookId", vVdb.getBookId());
              i.putExtra("CHAPTER_NUM", vVdb.getChapterNumber());
              i.putExtra("VERSE_NUM", vVdb.getVerseNumber());
              // FLAG_ACTIVITY_CLEAR_TOP brings an existing ChapterActivity in the task forward,
              // finishing the activities above it, instead of stacking a new copy.
              i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              i.putExtra("BIBLE_VERSION", bibleVersion.selectedVersion.getVersionCode());
              bibleVersion.startActivity(i);
            } catch (Exception ex) {
              Toast.makeText(bibleVersion, ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
          } else {
            Intent i = new Intent(bibleVersion, ChapterActivity.class);
            i.putExtra("bookId", 43);
            i.putExtra("CHAPTER_NUM", 1);
            i.putExtra("VERSE_NUM", 1);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            bibleVersion.startActivity(i);
          }
        } else {
          // The working flag blocks a second download while one is running; repeat clicks only get
          // a "Working.." toast.
          if (!bibleVersion.working) {
            bibleVersion.working = true;
            String versio = bibleVersion.selectedVersion.getVersionCode();
            // The progress task is started (100 ms delay, then every 50 ms) once, while the
            // scheduler is not shut down. Scheduling on a shut-down executor would throw
            // RejectedExecutionException.
            if (bibleVersion.progressTask == null && !bibleVersion.scheduler.isShutdown()) {
              bibleVersion.progressTask =
                  bibleVersion.scheduler.scheduleAtFixedRate(
                      new androidx.activity.b_2(8, bibleVersion), 100, 50, TimeUnit.MILLISECONDS);
            }
            // The version download runs on a new single-thread executor, and a Handler bound to
            // the main looper is passed to the task together with the screen and the version code.
            Executor myExecutor = Executors.newSingleThreadExecutor();
            Handler myHandler = new Handler(Looper.getMainLooper());
            myExecutor.execute(
                new androidx.emoji2.text.g_2(
                    bibleVersion, versio, myHandler, 3));
            bibleVersion.binding.progressBar.setVisibility(View.VISIBLE);
            bibleVersion.downloadStarted = true;
          } else {
            Toast.makeText(bibleVersion, "Working..", Toast.LENGTH_SHORT).show();
          }
        }
        break;
      case 5:
        BookmarksActivity bookmarksActivity = (BookmarksActivity) target;
        bookmarksActivity.startActivity(new Intent(bookmarksActivity, SignUp.class));
        break;
      case 6:
        CustomMessage inviteActivity = (CustomMessage) target;
        ConfirmDialogBuilder d = new ConfirmDialogBuilder(inviteActivity);
        // Shows a loading dialog and stores it on the screen, then stores a new rewarded
        // interstitial ad there and loads it with a RewardedAdListener built from the same screen,
        // so the listener can reach both.
        d.setView((LinearLayout) z2_2.a(inviteActivity.getLayoutInflater()).j);
        inviteActivity.loadingDialog = d.show();
        inviteActivity.rewardedAd =
            new RewardedInterstitialAd(
                inviteActivity, "YOUR_PLACEMENT_ID");
        RewardedAdListener rewardedAdListener = new RewardedAdListener(inviteActivity);
        inviteActivity.rewardedAd.loadAd(
            inviteActivity.rewardedAd.buildLoadAdConfig()
                .withAdListener(rewardedAdListener)
                .build());
        break;
      case 7:
        DailyBread activity1 = (DailyBread) target;
        Intent switchActivityIntent = new Intent(activity1, ActivityDevotionals.class);
        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing devotionals screen in the task rather
        // than adding another on top.
        switchActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity1.startActivity(switchActivityIntent);
        break;
      case 8:
        FavoritesActivity activity2 = ((FavoritesActivity) target);
        // Favorites here and highlights in case 9 both send the user to the SynchronizeData
        // screen.
        activity2.startActivity(new Intent(activity2, SynchronizeData.class));
        break;
      case 9:
        HighlightsActivity activity3 = ((HighlightsActivity) target);
        activity3.startActivity(new Intent(activity3, SynchronizeData.class));
        break;
      case 10:
        ImportVersion importVersion = ((ImportVersion) target);
        importVersion.startActivity(
            new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://sourceforge.net/projects/zefania-sharp/files/Bibles/ENG/")));
        break;
      case 11:
        SearchResultsActivity activity4 = ((SearchResultsActivity) target);
        activity4.performSearch();
        break;
      case 12:
        SynchronizeData synchronizeData = (SynchronizeData) target;
        synchronizeData.binding.statusLayout.setVisibility(View.VISIBLE);
        // Without a network connection only the status layout appears, followed by a toast; no
        // sync work is started.
        if (AppUtils.isNetworkAvailable(synchronizeData)) {
          // Each of the five status icons is switched to the sync drawable and animated before any
          // sync call is made.
          synchronizeData.binding.firstSyncIcon.setImageResource(R.drawable.ic_round_sync_24);
          synchronizeData.animateSyncIcon(synchronizeData.binding.firstSyncIcon);
          synchronizeData.binding.secondSyncIcon.setImageResource(R.drawable.ic_round_sync_24);
          synchronizeData.animateSyncIcon(synchronizeData.binding.secondSyncIcon);
          synchronizeData.binding.thirdSyncIcon.setImageResource(R.drawable.ic_round_sync_24);
          synchronizeData.animateSyncIcon(synchronizeData.binding.thirdSyncIcon);
          synchronizeData.binding.fourthSyncIcon.setImageResource(R.drawable.ic_round_sync_24);
          synchronizeData.animateSyncIcon(synchronizeData.binding.fourthSyncIcon);
          synchronizeData.binding.fifthSyncIcon.setImageResource(R.drawable.ic_round_sync_24);
          synchronizeData.animateSyncIcon(synchronizeData.binding.fifthSyncIcon);
          // Payment config sync starts and the start button is hidden, so this branch can't be
          // reached again from that button.
          SubscriptionSync.syncPaymentConfig(synchronizeData);
          synchronizeData.binding.startButton.setVisibility(View.GONE);
          // Billing sync runs only when userId is not empty and an order id is found; any
          // exception here is swallowed, leaving the icons and payment sync already started
          // untouched.
          if (!synchronizeData.userId.equals("")) {
            try {
              String orderId = androidx.activity.n_2.I();
              if (!orderId.equals("")) {
                k6.f task = androidx.activity.n_2.P(orderId);
                task.a(new BillingSyncCallback(synchronizeData, task));
              }
            } catch (Exception ignored) {
            }
          }
        } else {
          Toast.makeText(
                  synchronizeData, "Please, Turn on internet to backup and restore", Toast.LENGTH_SHORT)
              .show();
        }
        break;
      case 13:
        Welcome inviteFriends = (Welcome) target;
        inviteFriends.openPlayStore();
        break;
      case 14:
        NotesFragment notes = (NotesFragment) target;
        // requireContext() throws IllegalStateException if the fragment is no longer attached to a
        // context.
        notes.startActivity(new Intent(notes.requireContext(), SynchronizeData.class));
        break;
      case 15:
        AppSetup setup = (AppSetup) target;
        // Reads the stored key and install date, falling back to "NO KEY" and the current time,
        // then writes them back along with the setup-complete and version flags, so an existing
        // install date is kept.
        SharedPreferences oldprefe = setup.getSharedPreferences("State", Context.MODE_PRIVATE);
        long installed = System.currentTimeMillis();
        String prefe_key =
            oldprefe.getString(
                setup.getResources().getString(R.string.prefs_key), "NO KEY");
        long stored =
            oldprefe.getLong(
                setup.getResources().getString(R.string.prefs_date_installed), installed);
        SharedPreferences.Editor editor1 = oldprefe.edit();
        editor1.putString(
            setup.getResources().getString(R.string.prefs_key), prefe_key);
        editor1.putString(
            setup.getResources().getString(R.string.prefs_cur_version), "KAM");
        editor1.putBoolean(
            setup.getResources().getString(R.string.prefs_setup_complete), true);
        editor1.putBoolean("HASV22", true);
        editor1.putBoolean("HasV23", true);
        editor1.putBoolean("HAS_B25", true);
        editor1.putLong(
            setup.getResources().getString(R.string.prefs_date_installed), stored);
        editor1.putInt(
            setup.getResources().getString(R.string.prefs_verse_font),
            16);
        // The last-open time is stored as text: the current millisecond value concatenated onto an
        // empty string.
        editor1.putString("LAST_APP_OPEN", "" + installed);
        editor1.putInt(
            setup.getResources().getString(R.string.prefs_verse_font), 1);
        editor1.apply();
        // Resets the pay method in AppValues to 0 and copies demandUpdate and payStart from a
        // fresh AppSettings instance.
        SharedPreferences oldpreferences = setup.getSharedPreferences("AppValues", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = oldpreferences.edit();
        editor.putInt(
            setup.getResources().getString(R.string.prefs_pay_method),
            0);
        editor.putString(
            setup.getResources().getString(R.string.prefs_demand_update),
            new AppSettings().demandUpdate);
        editor.putString(
            setup.getResources().getString(R.string.prefs_pay_start),
            new AppSettings().payStart);
        editor.apply();
        // two days from now
        long mainLaunchedTime = System.currentTimeMillis() + 172800000L;
        SharedPreferences themesdata = setup.getSharedPreferences("themesdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor5 = themesdata.edit();
        // AD_BILL gets the new deadline only when no value is stored yet; an existing value is
        // read and written back unchanged.
        editor5.putString("AD_BILL", themesdata.getString("AD_BILL", "" + mainLaunchedTime));
        editor5.apply();
        // Finishing after starting SignUp removes the setup screen, so Back does not return to it.
        setup.startActivity(new Intent(setup, SignUp.class));
        setup.finish();
        break;
      case 16:
        ContactUs contactUs = (ContactUs) target;
        try {
          // Opens a web chat link with ACTION_VIEW; if no app can handle it, startActivity throws
          // and the catch shows a toast instead.
          Intent retIntent = new Intent();
          retIntent.setAction(Intent.ACTION_VIEW);
          retIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact Acme Apps");
          retIntent.setData(
              Uri.parse("https://wa.me/10000000000"));
          contactUs.startActivity(retIntent);
        } catch (Exception e) {
          Toast.makeText(
                  contactUs, "An error occurred, maybe you don't have the official Whatsapp app", Toast.LENGTH_SHORT)
              .show();
        }

        break;
      case 17:
        IssuesActivity issuesActivity = ((IssuesActivity) target);
        // Submits the issue, passing 1, then closes the screen right away.
        issuesActivity.submitIssue(1);
        issuesActivity.finish();
        break;
      case 18:
        Version23 v23 = (Version23) target;
        // two days from now
        long abm = System.currentTimeMillis() + 172800000L;
        SharedPreferences themesdata1 = v23.getSharedPreferences("themesdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = themesdata1.edit();
        // Unlike the setup branch, this always overwrites AD_BILL, with now plus 172800000 ms (2 ×
        // 24 × 3600 × 1000).
        editor2.putString("AD_BILL", "" + abm);
        editor2.apply();
        SharedPreferences.Editor editor3 =
            v23.getSharedPreferences("AppValues", Context.MODE_PRIVATE).edit();
        editor3.putInt(
            v23.getResources().getString(R.string.prefs_pay_method),
            0);
        editor3.putString(
            v23.getResources().getString(R.string.prefs_demand_update),
            new AppSettings().demandUpdate);
        editor3.putString(
            v23.getResources().getString(R.string.prefs_pay_start),
            new AppSettings().payStart);
        editor3.apply();
        // Goes on to Welcome and finishes, so Back does not return to this screen.
        v23.startActivity(new Intent(v23, Welcome.class));
        v23.finish();
        break;
      case 19:
        ActivateApp activateApp = (ActivateApp) target;
        activateApp.startActivity(new Intent(activateApp, OnlinePayment.class));
        break;
      case 20:
        MpesaExpress expr = ((MpesaExpress) target);
        ConfirmDialogBuilder d9 = new ConfirmDialogBuilder(expr);
        d9.setMessage(
            "If you have received the Mpesa confirmation Message, click OK, else just cancel and wait.");
        // OK is handled by OkClickListener for this screen with code 2, and Cancel by
        // DialogDismissListener2.
        d9.setPositiveButton("OK", new OkClickListener(expr, 2));
        d9.setNegativeButton("Cancel", new DialogDismissListener2(1));
        d9.show();
        break;
      case 21:
        OnlinePayment expr1 = ((OnlinePayment) target);
        boolean hasLifetime = false;
        // Scans owned purchases; if any purchase's a() value contains "lifetime_30", the loop
        // stops, a toast says it is already paid and no purchase starts. Otherwise buy starts a
        // purchase of that product id.
        for (Purchase purchase : expr1.purchases) {
          if (purchase.a().contains("lifetime_30")) {
            hasLifetime = true;
            break;
          }
        }
        if (hasLifetime) {
          Toast.makeText(expr1, "You already paid for this. ", Toast.LENGTH_SHORT).show();
        } else {
          expr1.buy("lifetime_30");
        }

        break;
      case 22:
        PayDetail payDetail = ((PayDetail) target);
        // PayDetail here and TokenActivation in the default branch both act as back buttons by
        // calling onBackPressed.
        payDetail.onBackPressed();
        break;
      default:
        TokenActivation token = ((TokenActivation) target);
        token.onBackPressed();
        break;
    }
  }
}
