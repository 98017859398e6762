/*
 * Routes a click to one of many screen actions chosen by the action code given at construction,
 * casting payload to the activity that code expects. Most codes go back, open another screen, or
 * open one and finish the current one. Code 6 guards deleting a Bible version behind a
 * confirmation dialog. Codes outside 2 to 21 run the unlock flow on a TokenActivation: it reads
 * the typed keys and checks a checksum, then activates online through a callback or, with no
 * network, from locally saved records.
 */
package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.bible.util.AppUtils;
import app.listeners.DeleteConfirmListener;
import app.listeners3.DialogDismissListener2;
import app.payment.ui.TokenActivationCallback;
import app.util.VersionQuery;

import com.obsavan.mbivilia.audio2.DownloadAll;
import com.obsavan.mbivilia.audio2.MusicPlayerActivity;
import com.obsavan.mbivilia.auth.ActivityCreateUser;
import com.obsavan.mbivilia.auth.ProfileActivity;
import com.obsavan.mbivilia.auth.SignUp;
import com.obsavan.mbivilia.core.ActivityBibleVersion;
import com.obsavan.mbivilia.core.BookmarksActivity;
import com.obsavan.mbivilia.core.CustomMessage;
import com.obsavan.mbivilia.core.DailyBread;
import com.obsavan.mbivilia.core.FavoritesActivity;
import com.obsavan.mbivilia.core.HighlightsActivity;
import com.obsavan.mbivilia.core.HistoryActivity;
import com.obsavan.mbivilia.core.ImportVersion;
import com.obsavan.mbivilia.core.NotesActivity;
import com.obsavan.mbivilia.core.SearchResultsActivity;
import com.obsavan.mbivilia.core.SynchronizeData;
import com.obsavan.mbivilia.core.VersionManager;
import com.obsavan.mbivilia.others.AppSetup;
import com.obsavan.mbivilia.payments.ActivateApp;
import com.obsavan.mbivilia.payments.MpesaTransactions;
import com.obsavan.mbivilia.payments.OnlinePayment;
import com.obsavan.mbivilia.payments.PayDetail;
import com.obsavan.mbivilia.payments.TokenActivation;
import com.obsavan.mbivilia.user_models.ObActivationV3;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;



public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the switch case in onClick; each code must be paired with a payload of the matching
     * class, or the cast throws ClassCastException.
     */
    public final int actionType;
    public final Object payload;

    @Override
    public final void onClick(View v) {
        int selectionEnd;
        MusicPlayerActivity musicPlayerActivity;
        ProfileActivity profileActivity;
        SignUp signUpActivity;
        ComponentActivity activity;
        dialogs.ConfirmDialogBuilder dialogBuilder;
        Intent intent;
        TransformationMethod transformationMethod = null;
        TokenActivation activation;
        int action = actionType;
        Object payload = this.payload;
        switch (action){
            case 2:
                DownloadAll downloadAll=(DownloadAll) payload;
                downloadAll.onBackPressed();
                break;
            case 3:
                musicPlayerActivity=(MusicPlayerActivity) payload;
                // ExoPlayer's seekToPrevious, which the shrinker had inlined here (see LibraryClickHandler)
                musicPlayerActivity.player.seekToPrevious();
                break;
            case 4:
                profileActivity=(ProfileActivity) payload;
                // Finishing right after starting SynchronizeData closes the profile screen, so
                // going back does not return to it.
                profileActivity.startActivity(new Intent(profileActivity, SynchronizeData.class));
                profileActivity.finish();
                break;
            case 5:
                signUpActivity=(SignUp) payload;
                signUpActivity.startActivity(new Intent(signUpActivity, ActivityCreateUser.class));
                signUpActivity.finish();
                break;
            case 6:
                ActivityBibleVersion activityBibleVersion=(ActivityBibleVersion) payload;
                // Deletion is refused when the selected version is the one saved in settings or
                // has code KAM. Otherwise a Yes/No dialog is shown whose positive button is a
                // DeleteConfirmListener built with the activity and 2.
                String verId= activityBibleVersion.selectedVersion.getVersionCode();
                boolean verId1 = verId.equals(activityBibleVersion.settings.getBibleVersion());
                if (verId1 || activityBibleVersion.selectedVersion.getVersionCode().equals("KAM")) {
                        Toast.makeText(activityBibleVersion, "Cannot Delete the basic or default Version", Toast.LENGTH_LONG).show();
                } else {
                    dialogBuilder= new dialogs.ConfirmDialogBuilder(activityBibleVersion);
                    dialogBuilder.setTitle("Delete Version");
                    dialogBuilder.setMessage("Are you sure you want to delete this Version?");
                    dialogBuilder.setPositiveButton(android.R.string.yes, new DeleteConfirmListener(activityBibleVersion, 2));
                    dialogBuilder.setNegativeButton(android.R.string.no, new DialogDismissListener2(1));
                    dialogBuilder.a();
                }
                break;
            case 7:
                BookmarksActivity bookmarksActivity=(BookmarksActivity) payload;
                // Cases 7, 8, 10 and 14 only start another screen and do not finish the current
                // one.
                bookmarksActivity.startActivity(new Intent(bookmarksActivity, SynchronizeData.class));
                break;
            case 8:
                CustomMessage cm=(CustomMessage) payload;
                cm.startActivity(new Intent(cm, ProfileActivity.class));
                break;
            case 9:
                DailyBread dailyBread=(DailyBread) payload;
                dailyBread.handleClick();
                break;
            case 10:
                FavoritesActivity favoritesActivity=(FavoritesActivity) payload;
                favoritesActivity.startActivity(new Intent(favoritesActivity, SignUp.class));
                break;
            case 11:
                HighlightsActivity highlightsActivity=(HighlightsActivity) payload;
                highlightsActivity.onBackPressed();
                break;
            case 12:
                activity=(HistoryActivity) payload;
                activity.onBackPressed();
                break;
            case 13:
                ImportVersion importVersion=(ImportVersion) payload;
                importVersion.onBackPressed();
                break;
            case 14:
                NotesActivity notesActivity=(NotesActivity) payload;
                notesActivity.startActivity(new Intent(notesActivity, SynchronizeData.class));
                break;
            case 15:
                SearchResultsActivity sra = (SearchResultsActivity) payload;
                sra.onBackPressed();
                break;
            case 16:
                SynchronizeData synchronizeData1=(SynchronizeData) payload;
                Intent mlf=new Intent(synchronizeData1, VersionManager.class);
                synchronizeData1.startActivity(mlf);
                synchronizeData1.finish();
                break;
            case 17:
                VersionManager versionManager=(VersionManager) payload;
                versionManager.onBackPressed();
                break;
            case 18:
                AppSetup appSetup=(AppSetup) payload;
                // Opens the privacy policy page with an ACTION_VIEW intent, so the system picks
                // the app that shows it.
                appSetup.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.appvendor.example/p/privacy-policy.html")));
                break;
            case 19:
                MpesaTransactions mpesaTransactions=(MpesaTransactions) payload;
                mpesaTransactions.onBackPressed();
                break;
            case 20:
                OnlinePayment onlinePayment=(OnlinePayment) payload;
                onlinePayment.onBackPressed();
                break;
            case 21:
                PayDetail payDetail=(PayDetail) payload;
                intent = new Intent(payDetail, ActivateApp.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if ActivateApp is already in the task, the
                // activities above it are closed rather than a second copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                payDetail.startActivity(intent);
                break;
            default:
                // Any action code not listed above, including 0 and 1, lands here and treats
                // payload as TokenActivation.
                String replace = "APP-KEY";
                String replace2 = "FT-KEY";
                activation = (TokenActivation) payload;
                // The trimmed app key is stored in the activity's appKey before the prefixes are
                // stripped; only the local copy loses them.
                activation.appKey = ((AppCompatAutoCompleteTextView) activation.binding.appKeyInput).getText().toString().trim();
                String Token = ((AppCompatAutoCompleteTextView) activation.binding.tokenInput).getText().toString().trim();
                String appkey = activation.appKey;
                // Both marker strings are removed wherever they occur, so a key typed with or
                // without them gives the same input to toSpecialKey.
                if (appkey.contains(replace))
                    appkey = appkey.replace(replace, "");
                if (appkey.contains(replace2))
                    appkey = appkey.replace(replace2, "");
                String specialKey = VersionQuery.toSpecialKey(appkey, Token);
                // Only the checksum runs on this space-free copy; the network lookup, the
                // saved-token check and activate all use specialKey as returned.
                String cleanSpecialKey = specialKey.replaceAll(" ", "");
                boolean validToken = false;

                // Keys shorter than 16 characters after removing spaces skip the check and stay
                // invalid.
                if (cleanSpecialKey.length() >= 16) {
                    cleanSpecialKey = cleanSpecialKey.trim();
                    String cleanSpecialKey_ = cleanSpecialKey.toUpperCase(Locale.ROOT);
                    // the first three characters hold the sum of the alphabet positions of the rest
                    String intergrityCheck = cleanSpecialKey_.substring(0, 3);
                    // Mapping B to 0 and K to 1 lets those letters stand for digits in the check
                    // field. Any other non-numeric character makes parseInt throw, which the catch
                    // turns into an invalid key.
                    intergrityCheck = intergrityCheck.replaceAll("B", "0").replaceAll("K", "1");
                    try {
                        int check_sum = Integer.parseInt(intergrityCheck);
                        String mainStr = cleanSpecialKey_.substring(3);
                        StringBuilder sb2 = new StringBuilder();
                        String count = mainStr;
                        sb2.append(count);
                        int sum = 0;
                        for (int i = 0; i < sb2.length(); ++i) {
                            char currChar = sb2.charAt(i);
                            // A character outside the alphabet keeps this 1000, more than any
                            // three-character check value can reach, so such a key never matches.
                            int c = 1000;
                            // The alphabet has 32 symbols and no I, O, 0 or 1, so positions run
                            // from 0 to 31; for example, a remainder ABC sums to 0 + 1 + 2 = 3.
                            StringBuilder sb3 = new StringBuilder("abcdefghjklmnpqrstuvwxyz23456789".toUpperCase());
                            for (int j = 0; j < sb3.length(); ++j) {
                                if (currChar != sb3.charAt(j))
                                    continue;
                                c = j;
                                break;
                            }
                            sum += c;
                        }
                        validToken = (sum == check_sum);
                    } catch (Exception e) {
                        validToken = false;
                    }
                }
                // errorText starts as the invalid-key message and is replaced only on the offline
                // path; the showMessage call below shows it.
                String errorText = "Invalid unlock keys\nThis means you have missed a digit somewhere. Check again.";
                if (validToken) {
                    // With a network, the progress indicator is shown and the key is passed
                    // through k6.h_2 to a TokenActivationCallback. The break skips showMessage, so
                    // no message is shown from here.
                    if (AppUtils.isNetworkAvailable(activation)) {
                        activation.showProgress(true);
                        k6.h_2.a().b("MBIVACTIVATIONS").b(specialKey).a(new TokenActivationCallback(activation, specialKey));
                        break;
                    } else {
                        // Offline, every saved ObActivationV3 is loaded and its special key
                        // collected. A key already recorded is refused; a new one is passed to
                        // activate with 0, along with a warning that the activation is only
                        // temporary.
                        List<String> saved_tokens = new ArrayList<>();
                        io.objectbox.Box<ObActivationV3> activations = androidx.activity.n_2.j.boxFor(ObActivationV3.class);
                        for(ObActivationV3 activation_id: activations.getAll())
                            saved_tokens.add(activation_id.getSpecialKey());
                        if (saved_tokens.contains(specialKey)) {
                            errorText = "You cannot activate your app with this code offline. Please connect to internet to activate or request for another one by calling 0700 000 000";
                        } else {
                            activation.activate(0, specialKey);
                            errorText ="App Activated just Temporarily because you are not connected to internet. Turn on internet and activate your app again to avoid disconnection";
                        }
                    }
                }

                // Runs for invalid keys and for both offline outcomes.
                activation.showMessage(errorText);
                break;
        }

    }

    public ClickHandler(int action, Object payload) {
        this.actionType = action;
        this.payload = payload;
    }
}
