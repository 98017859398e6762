/*
 * Registers the user by phone number through Firebase phone authentication. onCreate checks every
 * required view before it builds the binding, prefills the country code from the SIM, wires the
 * buttons and sets up the verification callbacks. The state field drives the screen: 0 shows the
 * phone card, 1 (set in onCodeSent) shows the code card, and 2 (set in onStart when auth.f is
 * non-null) opens SynchronizeData and finishes. sendCode normalises the number and starts
 * verification. Both a code typed by hand and an automatic completion end in signInWithCredential.
 * The verifying flag and progressDialog are shared by these steps and are reset together in
 * hideProgress.
 */
package com.obsavan.mbivilia.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.n_2;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import app.account.CodeVerifyClickListener;
import app.account.CreateUserEditorListener;
import app.account.PhoneAuthClickListener;
import app.bible.util.AppUtils;
import app.connection.Preconditions;
import app.support.BaseActivity;
import app.support2.NoteResultCallback;
import app.ui.bindings.VerseRowBinding;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.SynchronizeData;

import credentials.InvalidPhoneNumberException;
import credentials.PlayerBinding;
import dialogs.ConfirmDialogBuilder;
import firebase.FirebaseException;
import firebase.QuotaExceededException;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import tasks.ExecutorHolder;

public class ActivityCreateUser extends BaseActivity {

    public static final int DEFAULT_CODE = 0;
    public VerseRowBinding binding;
    public FirebaseAuth auth;
    /**
     * Set when a verification request starts and cleared only in hideProgress. sendCode starts no
     * second request while it is true.
     */
    public boolean verifying = false;

    /**
     * Only updateView reads this value, and it treats every value other than 1 or 2 the same as 0.
     */
    public int state = 0;
    public String localNumber = "";
    public String countryCode = "";
    public String fullPhoneNumber = "";
    /**
     * Set by onCodeSent. verifyCode refuses to build a credential while it is null.
     */
    public String verificationId;
    public PhoneAuthProvider.ForceResendingToken resendToken;
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    /**
     * Each showProgress call replaces this field, so hideProgress dismisses only the most recently
     * built dialog.
     */
    public AlertDialog progressDialog;
    public String storedMessage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_create_user, null, false);
        int id = R.id.btn_resend;
        // Stays false if the block is left early. id then still holds the resource that failed,
        // and the exception below names it.
        boolean allViewsFound = false;
        // Look up every view of the layout, stopping at the first one that is missing
        lookup:
        {
            TextView btnResend = (TextView) n_2.B(root, id);
            if (btnResend == null) {
                break lookup;
            }
            id = R.id.btnsendsms;
            Button btnSendSms = (Button) n_2.B(root, id);
            if (btnSendSms == null) {
                break lookup;
            }
            id = R.id.btnverify;
            Button btnVerify = (Button) n_2.B(root, id);
            if (btnVerify == null) {
                break lookup;
            }
            id = R.id.country_code;
            AutoCompleteTextView countryCodeField = (AutoCompleteTextView) n_2.B(root, id);
            if (countryCodeField == null) {
                break lookup;
            }
            id = R.id.crd_phone;
            CardView crdPhone = (CardView) n_2.B(root, id);
            if (crdPhone == null) {
                break lookup;
            }
            id = R.id.crdverify;
            CardView crdVerify = (CardView) n_2.B(root, id);
            if (crdVerify == null) {
                break lookup;
            }
            id = R.id.field_verification_code;
            AutoCompleteTextView verificationCodeField = (AutoCompleteTextView) n_2.B(root, id);
            if (verificationCodeField == null) {
                break lookup;
            }
            id = R.id.flag;
            TextView flag = (TextView) n_2.B(root, id);
            if (flag == null) {
                break lookup;
            }
            id = R.id.phone_number;
            AutoCompleteTextView phoneNumberField = (AutoCompleteTextView) n_2.B(root, id);
            if (phoneNumberField == null) {
                break lookup;
            }
            id = R.id.show_verif;
            TextView showVerif = (TextView) n_2.B(root, id);
            if (showVerif == null) {
                break lookup;
            }
            id = R.id.textView3;
            TextView textView3 = (TextView) n_2.B(root, id);
            if (textView3 == null) {
                break lookup;
            }
            id = R.id.tlb_create_user;
            Toolbar toolbar = (Toolbar) n_2.B(root, id);
            if (toolbar == null) {
                break lookup;
            }
            id = R.id.txterror;
            TextView txtError = (TextView) n_2.B(root, id);
            if (txtError == null) {
                break lookup;
            }
            binding = new VerseRowBinding((NestedScrollView) root, btnResend, btnSendSms, btnVerify,
                    countryCodeField, crdPhone, crdVerify, verificationCodeField, flag, phoneNumberField,
                    showVerif, textView3, toolbar, txtError);
            allViewsFound = true;
        }
        if (!allViewsFound) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        setContentView(root);

        ((Toolbar) binding.versionIcon).setTitle("Register with Phone Number");
        ((Toolbar) binding.versionIcon).inflateMenu(R.menu.books);

        setSupportActionBar((Toolbar) binding.versionIcon);
        if (getSupportActionBar() != null) {
            // Show the up button.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((Toolbar) binding.versionIcon).setNavigationOnClickListener(view -> finish());
        }
        // Runs only when there is saved state, and after setContentView, so restored values reach
        // the inflated views.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
        binding.footnote.setVisibility(View.GONE);

        // Prefill the country code from the SIM
        try {
            // Any exception in this block, including a missing telephony service, is swallowed,
            // and the user can still type a country code by hand.
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String simCountryIso = telephonyManager.getSimCountryIso().toLowerCase(Locale.ROOT);
            ((AutoCompleteTextView) binding.selectLayer).setText(n_2.C(simCountryIso));
            // The subtitle is written only for a non-empty ISO, while the country code field above
            // is set either way.
            if (!simCountryIso.equals("")) {
                binding.subtitle.setText(MessageFormat.format("{0} {1}", n_2.L(simCountryIso), n_2.H(simCountryIso)));
            }
        } catch (Exception ignored) {
        }

        binding.verseText.setOnClickListener(new CodeVerifyClickListener(this, 0));
        ((Button) binding.frameNumbers).setOnClickListener(v -> sendCode());
        ((AutoCompleteTextView) binding.selectedIcon).setOnEditorActionListener(new CreateUserEditorListener(this));
        binding.bookmarkComment.setOnClickListener(new PhoneAuthClickListener(this, 1));
        ((Button) binding.favoriteIcon).setOnClickListener(v -> verifyCodeManually());
        auth = FirebaseAuth.getInstance();

        // Must exist before sendCode runs, because sendCode passes this field to PhoneAuthOptions
        // after checking that it is non-null.
        callbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                Toast.makeText(ActivityCreateUser.this, "Code Sent", Toast.LENGTH_SHORT).show();
                hideProgress();
                ActivityCreateUser.this.verificationId = verificationId;
                resendToken = forceResendingToken;
                // verificationId is stored before the switch to the code card, because verifyCode
                // reads it once the user submits a code.
                state = 1;
                updateView();
            }

            @Override
            public void onVerificationCompleted(PlayerBinding credential) {
                hideProgress();
                // The next screen opens when the sign-in with this credential succeeds.
                Toast.makeText(ActivityCreateUser.this, "Code Verified", Toast.LENGTH_LONG).show();
                signInWithCredential(credential);
                updateView();
            }

            @Override
            public void onVerificationFailed(FirebaseException ae) {
                try {
                    hideProgress();
                    // An invalid number puts an error on the phone field, a quota error shows a
                    // snackbar on the card shown in state 1, and anything else toasts the
                    // exception text. An exception while reporting falls back to a generic toast.
                    if (ae instanceof InvalidPhoneNumberException) {
                        ((AutoCompleteTextView) binding.selectedIcon).setError("Invalid phone number.");
                    } else if (ae instanceof QuotaExceededException) {
                        Snackbar.make((CardView) binding.verseNumImage, " Failed: Quota exceeded.", Snackbar.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ActivityCreateUser.this, ae.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(ActivityCreateUser.this, "An error Occurred", Toast.LENGTH_SHORT).show();
                }
            }
        };

        // The screen always starts on the phone step. onStart can move it straight to state 2
        // afterwards.
        state = 0;
        updateView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Checked on every start, so whenever auth.f is non-null the screen forwards to
        // SynchronizeData instead of asking for a number.
        if (auth.f != null) {
            state = 2;
            updateView();
        }
    }

    public final void hideProgress() {
        verifying = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void showProgress() {
        // Builds a new dialog from custom_progress on each call. Each caller sets it cancelable
        // itself.
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
        builder.setView(View.inflate(ActivityCreateUser.this, R.layout.custom_progress, null));
        progressDialog = builder.create();
    }

    public final void updateView() {
        switch (state) {
            default:
                // Covers state 0 and any unexpected value.
                binding.card.setVisibility(View.VISIBLE);
                ((CardView) binding.verseNumImage).setVisibility(View.GONE);
                break;
            case 1:
                binding.card.setVisibility(View.GONE);
                ((CardView) binding.verseNumImage).setVisibility(View.VISIBLE);
                break;
            case 2:
                // Closes any progress dialog before this activity finishes.
                hideProgress();
                startActivity(new Intent(this, SynchronizeData.class));
                finish();
                break;
        }
    }

    public final void sendCode() {
        String result;
        // Checks run in order and stop at the first failure: network, non-empty country code,
        // non-empty phone, n_2.q0 on the code, then the global-number check. A network failure
        // shows a toast; the other failures put an error on the matching field.
        if (AppUtils.isNetworkAvailable(this)) {
            boolean valid = true;
            if (TextUtils.isEmpty(((AutoCompleteTextView) binding.selectLayer).getText())) {
                ((AutoCompleteTextView) binding.selectLayer).setError("Code Required");
                valid = false;
            } else if (TextUtils.isEmpty(((AutoCompleteTextView) binding.selectedIcon).getText())) {
                ((AutoCompleteTextView) binding.selectedIcon).setError("Invalid Phone");
                valid = false;
            } else {
                // The plus sign is removed so that countryCode holds digits only, and the full
                // number is later built as "+" + countryCode + localNumber.
                String code = ((AutoCompleteTextView) binding.selectLayer).getText().toString().replace("+", "");
                if (n_2.q0(code)) {
                    countryCode = code;
                    // Only dashes, dots and plus signs are removed. Spaces or brackets stay in the
                    // number and reach isGlobalPhoneNumber.
                    String number = ((AutoCompleteTextView) binding.selectedIcon).getText().toString().replace("-", "").replace(".", "").replace("+", "");
                    // Example with countryCode 254: the input 254712345678 has 12 digits and
                    // starts with 254, so it becomes 712345678 and is written back to the field. A
                    // number of 11 digits or fewer is kept even if it starts with the code.
                    if (number.startsWith(countryCode) && number.length() > 11) {
                        number = number.substring(countryCode.length()); //Also handles individuals who have entered phone starting with country_code
                        ((AutoCompleteTextView) binding.selectedIcon).setText(number);
                    }
                    // A 10-digit number with a leading 0, such as 0712345678, becomes 712345678. A
                    // leading zero at any other length is kept.
                    if (number.length() == 10 && number.startsWith("0"))
                        number = number.substring(1);
                    localNumber = number;
                    if (PhoneNumberUtils.isGlobalPhoneNumber(countryCode + localNumber)) {
                        valid = true;
                    } else {
                        ((AutoCompleteTextView) binding.selectedIcon).setError("Invalid Phone Number");
                        valid = false;
                    }
                } else {
                    ((AutoCompleteTextView) binding.selectLayer).setError("Invalid Code");
                    valid = false;
                }
            }
            if (!valid) {
                return;
            }
            fullPhoneNumber = "+" + countryCode + localNumber;
            // A number that AppUtils.isAllowedNumber rejects starts no request and gets the toast
            // below instead.
            if (AppUtils.isAllowedNumber(fullPhoneNumber)) {
                showProgress();
                progressDialog.setCancelable(true);
                // Blocks a second request while one is pending. A repeated tap only rebuilds the
                // dialog.
                if (!verifying) {
                    verifying = true;
                    FirebaseAuth firebaseAuth = auth;
                    Preconditions.checkNotNull(firebaseAuth);
                    long timeout = 60L;
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    // Converting seconds to seconds leaves 60, which lies inside the 0–120 range
                    // checked below, so that exception cannot fire for this value.
                    Long timeoutL = Long.valueOf(timeUnit.convert(timeout, timeUnit));
                    PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks = this.callbacks;
                    Preconditions.checkNotNull(timeoutL, "You must specify an auto-retrieval timeout; please call #setTimeout()");
                    Preconditions.checkNotNull(verificationCallbacks, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
                    Executor executor = ExecutorHolder.executor;
                    if (timeoutL < 0 || timeoutL > 120) {
                        throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
                    }
                    String phoneNumber = fullPhoneNumber;
                    Preconditions.checkNotEmpty("The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()", phoneNumber);

                    // The outcome of this request arrives only through the callbacks set up in
                    // onCreate, which run on ExecutorHolder.executor.
                    PhoneAuthOptions authOptions = new PhoneAuthOptions(firebaseAuth, timeoutL, verificationCallbacks, executor, phoneNumber, this, null);
                    PhoneAuthProvider.verifyPhoneNumber(authOptions);
                }
                // Returns without a toast, because the callbacks report the result of this path.
                return;
            } else {
                result = "Use your phone number, not our phone number.";
            }
        } else {
            result = "Check Your internet and try again";
        }
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    }

    private void verifyCodeManually() {
        String code = ((AutoCompleteTextView) binding.kmkLayout).getText().toString();
        // An empty code only shows an error on the code field and starts no sign-in.
        if (TextUtils.isEmpty(code)) {
            ((AutoCompleteTextView) binding.kmkLayout).setError("Enter code");
        } else {
            verifyCode(code);
        }
    }

    private void verifyCode(String code) {
        try {
            showProgress();
            progressDialog.setCancelable(true);
            // A code entered before onCodeSent has run finds verificationId null and only gets an
            // error.
            if (verificationId != null) {
                // Any exception while building the credential or signing in is caught below and
                // shows the same error on the code field.
                PlayerBinding credential = PhoneAuthProvider.getCredential(verificationId, code);
                signInWithCredential(credential);
            } else {
                ((AutoCompleteTextView) binding.kmkLayout).setError("An error occurred, try again or use Email");
            }
        } catch (Exception e) {
            ((AutoCompleteTextView) binding.kmkLayout).setError("An error occurred, try again or use Email");
        }
    }

    /**
     * Both paths end here: the automatic one from onVerificationCompleted and the manual one from
     * verifyCode. A null credential only shows an error. Otherwise the result of auth.e is handed
     * to NoteResultCallback together with this activity.
     */
    public final void signInWithCredential(PlayerBinding credential) {
        try {
            showProgress();
            progressDialog.setCancelable(true);
            if (credential != null) {
                auth.e(credential).j(
                        this, new NoteResultCallback(7, this));
            } else {
                ((AutoCompleteTextView) binding.kmkLayout).setError("An error occurred, try again or use Email");
            }
        } catch (Exception e) {
            ((AutoCompleteTextView) binding.kmkLayout).setError("An error occurred, try again or use Email");
        }
    }


}
