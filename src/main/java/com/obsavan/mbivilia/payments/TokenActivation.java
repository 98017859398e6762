/*
 * Lets a user unlock premium with an activation key. onCreate wires the toolbar and the activate
 * button to listener classes that do the checking, and those use showProgress, showMessage and
 * activate on this screen. activate builds one ObActivationV3 record, always saves it locally, and
 * for mode 1 also writes it to the server under the key.
 */
package com.obsavan.mbivilia.payments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.n_2;
import androidx.appcompat.widget.Toolbar;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.ObActivationV3;

import app.bible.util.AppUtils;
import app.listeners2.ClickActionHandler;
import app.listeners2.ClickHandler;
import app.listeners3.ConfirmDialogListener;
import app.support.BaseActivity;
import dialogs.ConfirmDialogBuilder;

/**
 * Unlock with an activation key: the app key and the key, checked (ClickHandler) and looked up on
 * the server's MBIVACTIVATIONS node, where a key can be used once.
 */
public class TokenActivation extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    public Binding binding;
    public String appKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Binding.inflate(getLayoutInflater());
        setContentView(binding.root);
        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new ClickActionHandler(23, this));
        binding.activateButton.setOnClickListener(new ClickHandler(22, this));
    }

    /**
     * Disables the activate button while the progress shows, so a second tap cannot start another
     * check until showProgress(false) is called.
     */
    public final void showProgress(boolean show) {
        binding.progress.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.activateButton.setEnabled(!show);
    }

    public final void showMessage(String message) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", null);
        // OK gets no listener, while Close goes to a ConfirmDialogListener built with this screen.
        builder.setNegativeButton("Close", new ConfirmDialogListener(this, 3));
        builder.show();
    }

    /**
     * Keeps the used key on the device: mode 1 after the server check, when the key is also
     * marked used on the server; mode 0 offline (activationStatus 0 until it is checked online).
     */
    public final void activate(int mode, String key) {
        ObActivationV3 activation = new ObActivationV3();
        activation.setSpecialKey(key);
        activation.setAccountId(n_2.I());
        // The activation date is stored as epoch milliseconds in a decimal string.
        activation.setActivationDate(System.currentTimeMillis() + "");
        // The same mode fills both activationStatus and type, so the two always match for records
        // made here.
        activation.setActivationStatus(mode);
        activation.setType(mode);
        // The local save happens before the server write below, and regardless of it.
        AppUtils.saveActivation(activation);
        // Only mode 1 reaches the server; mode 0 and any other value stay local.
        if (mode == 1) {
            k6.h_2.a().b("MBIVACTIVATIONS").b(key).e(activation);
        }
    }

    /** Views of activity_token_activation. */
    public static final class Binding {
        public final View root;
        public final View toolbar;
        public final View appKeyInput;
        public final View tokenInput;
        public final View progress;
        public final View activateButton;

        public Binding(View root) {
            this.root = root;
            this.toolbar = root.findViewById(R.id.tlb_token_activation);
            this.appKeyInput = root.findViewById(R.id.edt_app_key);
            this.tokenInput = root.findViewById(R.id.edt_token);
            this.progress = root.findViewById(R.id.prg_token);
            this.activateButton = root.findViewById(R.id.btn_activate);
        }

        public static Binding inflate(LayoutInflater inflater) {
            return new Binding(inflater.inflate(R.layout.activity_token_activation, null, false));
        }
    }
}
