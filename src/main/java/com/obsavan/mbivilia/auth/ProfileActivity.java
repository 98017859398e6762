/*
 * Shows the signed-in account: the phone text comes from auth.f when it is set, and status and
 * paid time come first from local settings through showAccount. Two server reads under the key
 * from n_2.I() follow, but only when that key is not empty, and ProfileUserCallback and
 * TransactionsCallback answer them. showTransactions is a static entry point that takes the
 * activity, draws the payment list and shows the local account values again. The buttons hand
 * their work to listener objects, each chosen by the number passed with it.
 */
package com.obsavan.mbivilia.auth;

import android.os.Bundle;
import android.view.View;

import androidx.activity.n_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.obsavan.mbivilia.R;

import java.util.ArrayList;
import java.util.List;

import app.account.ProfileClickListener;
import app.account.ProfileUserCallback;
import app.account.ThemePrefs;
import app.account.TransactionsCallback;
import app.bible.util.AppUtils;
import app.listeners2.ClickActionHandler;
import app.listeners2.ClickHandler;
import app.payment.ui.TransactionAdapter;
import app.support.BaseActivity;
import app.ui.bindings.ProfileBinding;

/**
 * The signed-in user's profile: phone number, account status and paid time (refreshed from the
 * user's node), the payments made, backup and restore, bringing in old notes, and sign-out.
 */
public class ProfileActivity extends BaseActivity {
    public ProfileBinding binding;
    public FirebaseAuth auth;
    public GoogleSignInClient signInClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.toolbar.setTitle(R.string.acc_profile_title);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationIcon(R.drawable.chap_ic_back);
        binding.toolbar.setNavigationOnClickListener(new ProfileClickListener(this, 0));
        auth = FirebaseAuth.getInstance();
        signInClient = new GoogleSignInClient(this);
        // With no auth.f the field is set to an empty string, so the screen still opens.
        binding.phoneText.setText(auth.f != null ? auth.f.g0() : "");
        showAccount(this);
        binding.syncButton.setOnClickListener(new ClickHandler(4, this));
        binding.migrateButton.setOnClickListener(new ClickActionHandler(2, this));
        binding.signOutButton.setOnClickListener(new ProfileClickListener(this, 1));
        String key = n_2.I();
        // An empty key skips both server reads, so the screen keeps only the local status and date
        // and never gets a payment list.
        if (!key.equals("")) {
            n_2.P(key).a(new ProfileUserCallback(this));
            // The callback gets a fresh empty list and a one-element int array, which it can
            // update across its calls.
            k6.h_2.a().b("TRANSACTIONS").b(key).a(new TransactionsCallback(this, new ArrayList(), new int[]{0}));
        }
    }

    /**
     * Status comes from ThemePrefs and the billing date from AppUtils, so onCreate can fill both
     * fields before any server answer arrives.
     */
    static void showAccount(ProfileActivity pa) {
        pa.binding.statusText.setText(new ThemePrefs(pa).getStatus());
        pa.binding.billText.setText(AppUtils.billingDate(pa));
    }

    /**
     * Lists the payments read from the server; failed is 1 when they could not all be read. The
     * account read before them is shown again with it.
     */
    public static void showTransactions(ProfileActivity pa, List list, int failed) {
        showAccount(pa);
        // A new layout manager and adapter are set on every call, so the list is replaced, not
        // appended to.
        pa.binding.transactionsList.setLayoutManager(new LinearLayoutManager(pa));
        pa.binding.transactionsList.setAdapter(new TransactionAdapter(list));
        pa.binding.noTransactionsText.setText(failed == 1 ? R.string.acc_transactions_failed : R.string.acc_no_transactions);
        // failed == 1 always shows the text: with 3 payments and failed 1 the failure text shows;
        // with 0 payments and failed 0 the no-payments text shows; with 3 payments and failed 0
        // the text is hidden.
        pa.binding.noTransactionsText.setVisibility(list.isEmpty() || failed == 1 ? View.VISIBLE : View.GONE);
    }
}
