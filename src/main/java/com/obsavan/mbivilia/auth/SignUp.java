/*
 * Signs a reader up by phone number in stages kept in step. While step is not 2, submitSignUp
 * sends a code, and the callbacks object moves step to 2 once the code is sent. After that,
 * submitSignUp turns the typed code and verificationId into a credential. Both the automatic and
 * the typed sign-in go through auth.e with ForwardingListener 0. The tag list arrives through
 * setTags, refresh redraws the spinner and the code field from tags and step, and showProgress and
 * hideProgress surround each wait on the server.
 */
package com.obsavan.mbivilia.auth;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.obsavan.mbivilia.R;

import java.util.ArrayList;
import java.util.List;

import app.account.SignUpEditorListener;
import app.account.SignUpTagsCallback;
import app.adapters.ActionClickListener3;
import app.callbacks.ForwardingListener;
import app.listeners2.ClickActionHandler;
import app.listeners2.ClickHandler;
import app.support.BaseActivity;
import app.ui.bindings.SignUpBinding;
import credentials.PlayerBinding;
import dialogs.ConfirmDialogBuilder;
import firebase.FirebaseException;
import tasks.ExecutorHolder;

/**
 * Sign-up, the screen a reader without an account lands on. Step 0 shows the start panel; step 1
 * the form (who the reader is, from the server's tags, and the phone number); step 2 asks for the
 * code sent by SMS. The sign-in result goes to ForwardingListener, which opens SynchronizeData.
 * A reader may instead read for free, or register on the phone-number screen.
 */
public class SignUp extends BaseActivity {
    public SignUpBinding binding;
    /**
     * Steps 0 and 1 both mean no code has been sent yet; only 2 changes what submitSignUp and
     * refresh do.
     */
    public int step = 0;
    public List<String> tags = new ArrayList<>();
    public FirebaseAuth auth;
    /**
     * The number last submitted; it is written to preferences only once a code has been sent for
     * it.
     */
    public String phoneNumber = "";
    /**
     * Set only by onCodeSent and needed by step 2; it stays null until a code has been sent.
     */
    public String verificationId;
    /**
     * Holds only the latest dialog that showProgress built.
     */
    public AlertDialog progressDialog;
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SignUpBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.toolbar.setTitle(R.string.acc_sign_up_title);
        setSupportActionBar(binding.toolbar);
        binding.startButton.setOnClickListener(new ClickActionHandler(3, this));
        binding.readFreeButton.setOnClickListener(new ClickActionHandler(3, this));
        binding.phoneButton.setOnClickListener(new ClickHandler(5, this));
        binding.submitButton.setOnClickListener(new ActionClickListener3(3, this));
        // The phone and code fields share the same kind of editor listener.
        binding.phoneInput.setOnEditorActionListener(new SignUpEditorListener(this));
        binding.codeInput.setOnEditorActionListener(new SignUpEditorListener(this));
        auth = FirebaseAuth.getInstance();
        callbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) {
                hideProgress();
                Toast.makeText(SignUp.this, "Code Sent", Toast.LENGTH_SHORT).show();
                verificationId = id;
                // The number is saved only after a code was sent for it, under "phone_number" in
                // the "themesdata" preferences.
                getSharedPreferences("themesdata", Context.MODE_PRIVATE).edit().putString("phone_number", phoneNumber).apply();
                // Step is set to 2 before refresh so that refresh makes the code field visible.
                step = 2;
                refresh();
            }

            @Override
            public void onVerificationCompleted(PlayerBinding credential) {
                // Here the credential arrives without the reader typing a code, and it takes the
                // same sign-in path as step 2 of submitSignUp.
                auth.e(credential).j(SignUp.this, new ForwardingListener(0, SignUp.this));
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                hideProgress();
                // Every failure is shown as an invalid number on the phone field, whatever its
                // cause.
                binding.phoneInput.setError("Invalid phone number.");
            }
        };
        k6.h_2.a().b("TAGS").a(new SignUpTagsCallback(this));
    }

    /**
     * Only replaces the list; the spinner shows the new tags once refresh runs.
     */
    public static void setTags(SignUp signUp, List<String> tags) {
        signUp.tags = tags;
    }

    /** Shows the tags and the code field of step 2. */
    public final void refresh() {
        // A new adapter is built from the current tags on each call.
        binding.tagSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, tags));
        binding.codeInput.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Step 1 sends a code to the number typed in international form; step 2 signs in with the
     * code typed.
     */
    public final void submitSignUp() {
        if (step != 2) {
            // Spaces are removed, so "+12 345 678 90" becomes "+1234567890", a plus and 10 digits,
            // which passes the check below.
            String phone = binding.phoneInput.getText().toString().trim().replace(" ", "");
            // A plus followed by 7 to 15 digits; a number without the plus, such as "0712345",
            // fails and nothing is sent.
            if (!phone.matches("\\+[0-9]{7,15}")) {
                binding.phoneInput.setError("Invalid Phone Number");
                return;
            }
            phoneNumber = phone;
            showProgress();
            // The answer arrives in callbacks; the progress dialog stays up until onCodeSent or
            // onVerificationFailed hides it.
            PhoneAuthProvider.verifyPhoneNumber(new PhoneAuthOptions(auth, 60L, callbacks, ExecutorHolder.executor, phone, this, null));
        } else {
            String code = binding.codeInput.getText().toString().trim();
            // An empty code is refused before any server call.
            if (code.isEmpty()) {
                binding.codeInput.setError("Enter code");
                return;
            }
            showProgress();
            // verificationId from onCodeSent ties the typed code to the number it was sent to.
            auth.e(PhoneAuthProvider.getCredential(verificationId, code)).j(this, new ForwardingListener(0, this));
        }
    }

    /**
     * Each call shows a new dialog and replaces progressDialog, so hideProgress can reach only the
     * latest one.
     */
    public final void showProgress() {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
        builder.setView(View.inflate(this, R.layout.custom_progress, null));
        progressDialog = builder.show();
    }

    public final void hideProgress() {
        // progressDialog is null before the first showProgress, so a call that comes earlier does
        // nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
