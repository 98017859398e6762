/*
 * Routes clicks from many screens through one listener class. The integer action picks a branch,
 * and origin is cast to the type that branch expects, such as a menu row holder or a particular
 * activity. Most branches start another activity or close the current one through onBackPressed.
 * Others call into the origin to toggle audio playback, submit a sign-up, validate an import form,
 * start or cancel a download, query transactions or launch a payment. Callers must pair each
 * action with the matching origin type, or the cast throws ClassCastException.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.payment.ui.MpesaTransactionsCallback;
import app.support2.TaskRunner;
import app.bible.verses.VerseRepository;
import app.listeners.DeleteConfirmListener;
import app.listeners3.DialogDismissListener2;
import listeners.ProgressUpdater;
import app.bible.util.AppUtils;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.audio2.DownloadAll;
import com.obsavan.mbivilia.audio2.MusicPlayerActivity;
import com.obsavan.mbivilia.auth.ProfileActivity;
import com.obsavan.mbivilia.auth.SignUp;
import com.obsavan.mbivilia.core.About;
import com.obsavan.mbivilia.core.ActivityBibleVersion;
import com.obsavan.mbivilia.core.BookmarksActivity;
import com.obsavan.mbivilia.core.CustomMessage;
import com.obsavan.mbivilia.core.DailyBread;
import com.obsavan.mbivilia.core.FavoritesActivity;
import com.obsavan.mbivilia.core.HighlightsActivity;
import com.obsavan.mbivilia.core.HistoryActivity;
import com.obsavan.mbivilia.core.ImportVersion;
import com.obsavan.mbivilia.core.NotesActivity;
import com.obsavan.mbivilia.core.SynchronizeData;
import com.obsavan.mbivilia.core.TheSettings;
import com.obsavan.mbivilia.core.VersionManager;
import com.obsavan.mbivilia.core.Welcome;
import com.obsavan.mbivilia.others.ContactUs;
import com.obsavan.mbivilia.others.FreeBooks;
import com.obsavan.mbivilia.others.IssuesActivity;
import com.obsavan.mbivilia.others.Licences;
import com.obsavan.mbivilia.payments.ActivateApp;
import com.obsavan.mbivilia.payments.MpesaExpress;
import com.obsavan.mbivilia.payments.MpesaTransactions;
import com.obsavan.mbivilia.payments.OnlinePayment;
import com.obsavan.mbivilia.payments.PayDetail;
import com.obsavan.mbivilia.payments.TillNumber;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick. It is fixed at construction, so one instance always
     * performs the same action.
     */
    public final int action;
    /**
     * The object the chosen branch works on. Its runtime type must be the one that branch casts
     * to, such as MenuAdapter.MenuHolder for action 0 or DownloadAll for action 1.
     */
    public final Object origin;

    public ActionClickListener3(int i2, Object o) {
        action =i2;
        origin = o;
    }
    @Override
    public void onClick(View v) {
        switch (action){
            case 0:
                // Action 0 comes from menu rows. The row's adapter position picks the screen, in
                // the same order MenuAdapter uses for titles and icons: 0 is the first menu string
                // and 12 the last.
                MenuAdapter.MenuHolder holder =(MenuAdapter.MenuHolder) origin;
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not
                // bound to a row. That value, like any value above 12, falls to the default and
                // does nothing.
                int pos =holder.getAdapterPosition();
                
                final Context context =holder.adapter.context;
                Intent intent ;
        
                switch (pos) {
                    case 0:
                        intent = new Intent(context, DailyBread.class);
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and clears
                        // the activities above it, so repeated taps do not stack copies of this
                        // screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(context, FreeBooks.class);
                        // The started screen receives the NOTE_MODE extra set to 1.
                        intent.putExtra("NOTE_MODE", 1);
                        context.startActivity(intent);
                        break;
                    case 2:
                
                        intent = new Intent(context, PayDetail.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(context, ProfileActivity.class);
                        context.startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(context, NotesActivity.class);
                        context.startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(context, VersionManager.class);
                        context.startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(context, HighlightsActivity.class);
                        context.startActivity(intent);
                        break;
                    case 7:
                        intent = new Intent(context, BookmarksActivity.class);
                        context.startActivity(intent);
                        break;
                    case 8:
                        intent = new Intent(context, FavoritesActivity.class);
                        context.startActivity(intent);
                        break;
                    case 9:
                        intent = new Intent(context, HistoryActivity.class);
                        context.startActivity(intent);
                        break;
                    case 10:
                        intent = new Intent(context, About.class);
                        context.startActivity(intent);
                        break;
                    case 11:
                        intent = new Intent(context, TheSettings.class);
                        context.startActivity(intent);
                        break;
                    case 12:
                        intent = new Intent(context, ContactUs.class);
                        context.startActivity(intent);
                        break;
                    default:
                        break;
                }
                break;
            
            case 1:
                DownloadAll activity =(DownloadAll) origin;
                // While a download runs, the same button acts as cancel, after a confirmation. Yes
                // hands over to DeleteConfirmListener with code 0, and no hands over to
                // DialogDismissListener2 with code 1.
                if (activity.inProgress){
                    dialogs.ConfirmDialogBuilder dialog = new dialogs.ConfirmDialogBuilder(activity);
                    dialog.setTitle("Confirm Cancel");
                    dialog.setMessage("Are you sure you want to cancel? Download is not complete.");
                    dialog.setPositiveButton(android.R.string.yes, new DeleteConfirmListener(activity, 0));
                    dialog.setNegativeButton(android.R.string.no, new DialogDismissListener2(1));
                    dialog.a();
                } else {
                    // Starting a download needs a network. Without one, only a toast is shown and
                    // no state changes.
                    if (AppUtils.isNetworkAvailable(activity)) {
            
                        ((Button) activity.binding.bodyText).setText(R.string.cancel);
                        // A new progress ticker is scheduled only when none exists or the previous
                        // one has finished, so two tickers never run at once. The executor must
                        // also not be shut down, since scheduling on a shut-down executor throws
                        // RejectedExecutionException.
                        if ((activity.progressTask ==null || activity.progressTask.isDone()) && !activity.executor.isShutdown()) {
                            // The first tick comes after 100 ms and the next ones every 50 ms,
                            // which is 20 progress updates per second.
                            activity.progressTask = activity.executor.scheduleAtFixedRate(new ProgressUpdater(activity, 1), 100, 50, TimeUnit.MILLISECONDS);
                        }
                        // This is set before the work is submitted, so a second tap during the
                        // download takes the cancel branch above.
                        activity.inProgress =true;
                        // Each start creates its own single-thread executor. TaskRunner with code
                        // 9 runs off the UI thread, and the main-looper Handler gives it a way to
                        // post work back to the UI thread.
                        Executor executor = Executors.newSingleThreadExecutor();
                        Handler handler = new Handler(Looper.getMainLooper());
                        executor.execute(new TaskRunner(activity, 9, handler));
                    } else {
                        Toast.makeText(activity, "Check your Internet", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 2:
                MusicPlayerActivity player =(MusicPlayerActivity) origin;
                // Pauses the player when it is playing. Pausing uses setPlayWhenReady(false) and
                // also stops the progress updates.
                if (player.player.isPlaying()) {
                    player.player.setPlayWhenReady(false);
                    player.stopProgressUpdates();
                    player.updatePlayingState(false);
                } else {
                    // A non-empty queue resumes playback. An empty queue starts the first chapter
                    // at offset 0, which requires chapterItems to hold at least one item, or
                    // get(0) throws IndexOutOfBoundsException.
                    if (player.playQueue.size() > 0) {
                        player.player.play();
                        player.startProgressUpdates();
                        player.updatePlayingState(true);
                    } else {
                        player.playChapter(player.chapterItems.get(0), 0);
                    }
                }
                // The icon is chosen from what isPlaying reports after the toggle, not from the
                // branch taken above.
                if (player.player.isPlaying()) {
                    player.showPauseIcon();
                } else {
                    player.showPlayIcon();
                }
                break;
            
            case 3:
                SignUp signUp=(SignUp) origin;
                signUp.submitSignUp();
                break;
            case 4:
                ActivityBibleVersion activityBibleVersion=(ActivityBibleVersion) origin;
                activityBibleVersion.onBackPressed();
                break;
            
            case 5:
                CustomMessage customMessage= (CustomMessage) origin;
                Context msgContext =customMessage;
                // Opens the same payment-detail screen as menu position 2, with the same CLEAR_TOP
                // behaviour.
                Intent payIntent = new Intent(msgContext, PayDetail.class);
                payIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                msgContext.startActivity(payIntent);
                break;
            case 6:
                FavoritesActivity favoritesActivity = (FavoritesActivity) origin;
                favoritesActivity.onBackPressed();
                break;
            
            case 7:
                HistoryActivity historyActivity= (HistoryActivity) origin;
                Context hContext =historyActivity;
                hContext.startActivity(new Intent(hContext, SignUp.class));
                break;
            case 8:
                ImportVersion importVersion =(ImportVersion) origin;
                // All three inputs are copied into the activity's fields before validation, so
                // they are stored even when a check below fails.
                importVersion.headerTitle = importVersion.binding.inputField.getText().toString();
                importVersion.versionCode = importVersion.binding.statusText.getText().toString();
                importVersion.copyright = importVersion.binding.searchField.getText().toString();
        
                // Checks stop at the first failure and mark only that field. For example, a
                // three-letter title is flagged on inputField before the version code is looked
                // at. A title needs at least 5 characters and a code at least 3.
                if (importVersion.headerTitle.length() < 5) {
                    importVersion.binding.inputField.setError("Too Short");
                } else if (importVersion.versionCode.length() < 3) {
                    importVersion.binding.statusText.setError("Too Short");
                } else {
                    // The entered code is upper-cased before the lookup, so "kjv" is compared as
                    // "KJV". A match shows a toast and returns before the file picker opens.
                    if (VerseRepository.listVersionCodes().contains(importVersion.versionCode.toUpperCase())){
                        Toast.makeText(importVersion, "Version Already Exists", Toast.LENGTH_SHORT).show();
                        return;
                    }
            
                    // Opens the system document picker, limited to openable text/xml files. The
                    // chosen file comes back to ImportVersion's activity result under request code
                    // 2.
                    Intent pickIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    pickIntent.setType("text/xml");
                    importVersion.startActivityForResult(pickIntent, 2);
            
                }
        
        
                break;
            case 9:
                SynchronizeData synchronizeData =(SynchronizeData) origin;
                Intent versSyncIntent = new Intent(synchronizeData, Welcome.class);
                // CLEAR_TOP together with SINGLE_TOP reuses an existing Welcome instance,
                // delivering the intent to it rather than recreating it, and clears the screens
                // above it. finish then removes the sync screen itself.
                versSyncIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                synchronizeData.startActivity(versSyncIntent);
                synchronizeData.finish();
                break;
            
            case 10:
                VersionManager versionManager= (VersionManager) origin;
                Context mContext=versionManager;
                mContext.startActivity(new Intent(mContext, ImportVersion.class));
                break;
            
            case 11:
                Context facebookContext =(Welcome) origin;
                // ACTION_VIEW with a web URI is resolved by whichever installed app handles such
                // links.
                Intent intent1 = new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://www.social.example/page"));
                facebookContext.startActivity(intent1);
                break;
            case 12:
                IssuesActivity issuesActivity=(IssuesActivity) origin;
                issuesActivity.onBackPressed();
                break;
            
            case 13:
                Licences licences =(Licences)origin;
                licences.onBackPressed();
                break;
            
            case 14:
                ActivateApp activateApp= (ActivateApp) origin;
                Context payContext =activateApp;
                payContext.startActivity(new Intent(payContext, MpesaTransactions.class ));
    
                break;
            case 15:
                MpesaExpress mpesaExpress =(MpesaExpress) origin;
                mpesaExpress.onBackPressed();
                break;
            case 16:
                MpesaTransactions mpesaTransactions= (MpesaTransactions) origin;
        
                // Without a network, only a toast is shown and no query is made.
                boolean conn_present =AppUtils.isNetworkAvailable(mpesaTransactions);
                if (!conn_present){
                    Toast.makeText(mpesaTransactions, "Turn On Internet", Toast.LENGTH_SHORT).show();
                } else {
                    
                    try {
                        // An empty list that is handed, together with the screen, to the callback
                        // below.
                        ArrayList lipaRecords =new ArrayList<>();
                        String phoneNumb =androidx.activity.n_2.I();
                        // An empty string from this call shows an error toast instead of running
                        // the query.
                        if (!phoneNumb.equals("")){
                            // The query is keyed by the literal "TRANSACTIONS" followed by the
                            // phone number string. Its result goes to MpesaTransactionsCallback.
                            k6.h_2.a().b("TRANSACTIONS").b(phoneNumb).a(new MpesaTransactionsCallback(mpesaTransactions, lipaRecords));
                        } else {
                            Toast.makeText(mpesaTransactions, "An error occurred", Toast.LENGTH_SHORT).show();
                            
                        }
                    } catch (Exception e){
                    
                    }

                }
    
    
                break;
            
            case 17:
                OnlinePayment onlinePayment= (OnlinePayment) origin;
                // Passes a fixed product identifier string to the screen's launchPayment.
                onlinePayment.launchPayment("kam_annual_10");
                
                break;
            default:
                // Every action outside 0 to 17, including negative values, lands here and must
                // come with a TillNumber origin.
                TillNumber tillNumber= (TillNumber) origin;
                tillNumber.onBackPressed();
                break;
        }
        
        
    }
}
