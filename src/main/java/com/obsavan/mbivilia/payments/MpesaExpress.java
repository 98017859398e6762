/*
 * Collects a phone number and sends one M-Pesa Express payment request for the price passed in the
 * intent. onCreate reads AMOUNT and DAYS once into fields that sendRequest later sends. The send
 * button calls sendRequest, which checks the number, shows the progress frame and enqueues a
 * Retrofit call whose result goes to MpesaExpressPaymentCallback on the main thread. showMessage
 * is the single place where the screen reports an outcome.
 */
package com.obsavan.mbivilia.payments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.obsavan.mbivilia.R;

import java.text.MessageFormat;

import app.adapters.ActionClickListener3;
import app.bible.util.AppUtils;
import app.listeners2.ClickActionHandler;
import app.network.PaymentApi;
import app.network.UnsafeOkHttpClientFactory;
import app.payment.ui.MpesaExpressPaymentCallback;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Pays the chosen price (AMOUNT, DAYS) by M-Pesa Express: the payment request (STK push) goes to
 * the M-Pesa API at AppValues EXPRESS_URL, and the phone asks the user for the M-Pesa PIN. "I have
 * paid" reads the user's subscription from the server again.
 */
public class MpesaExpress extends AppCompatActivity {
    public Binding binding;
    // false once the server has accepted a request, so a second one is not sent
    public boolean requestEnabled = true;
    public int amount;
    public int days;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Binding.inflate(getLayoutInflater());
        setContentView(binding.a);
        // Missing extras fall back to 0, so a bare launch shows, and would send, an amount of 0
        // for 0 days.
        amount = getIntent().getIntExtra("AMOUNT", 0);
        // MessageFormat groups digits, so AMOUNT 1500 shows as "Ksh. 1,500/= : " followed by the
        // duration label for DAYS.
        days = getIntent().getIntExtra("DAYS", 0);
        ((TextView) binding.b).setText(MessageFormat.format("Ksh. {0}/= : {1}", amount, AppUtils.durationLabel(days)));
        ((Toolbar) binding.h).setNavigationOnClickListener(new ActionClickListener3(15, this));
        ((Button) binding.e).setOnClickListener(v -> sendRequest());
        ((Button) binding.d).setOnClickListener(new ClickActionHandler(20, this));
    }

    public final void sendRequest() {
        // Once requestEnabled is false, every tap returns here, before any check of the number or
        // any network work.
        if (!requestEnabled) {
            return;
        }
        EditText phoneInput = (EditText) binding.c;
        // Trimmed first, so a number made only of spaces counts as empty and gets the error
        // instead of a request.
        String phone = phoneInput.getText().toString().trim();
        if (phone.equals("")) {
            phoneInput.setError("Phone Number Required");
            return;
        }
        ((FrameLayout) binding.f).setVisibility(View.VISIBLE);
        // The Express URL and token both come from the AppValues preferences and default to an
        // empty string when they were never stored.
        SharedPreferences appValues = getSharedPreferences("AppValues", Context.MODE_PRIVATE);
        try {
            // Retrofit.Builder.baseUrl throws IllegalArgumentException for an empty or malformed
            // address, and the catch below turns that into the connection message. The main-thread
            // callback executor lets the callback update views directly.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(appValues.getString("EXPRESS_URL", ""))
                    .client(UnsafeOkHttpClientFactory.getUnsafeOkHttpClient().build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .callbackExecutor(ContextCompat.getMainExecutor(this))
                    .build();
            // The description is built from days; for example, DAYS 30 gives "Subscription 30
            // days". The scalars converter handles plain string and primitive bodies without JSON
            // mapping.
            retrofit.create(PaymentApi.class)
                    .processPayment(appValues.getString("EXPRESS_TOKEN", ""), amount, phone, "Subscription " + days + " days", n_2.I())
                    .enqueue(new MpesaExpressPaymentCallback(this, this));
        } catch (Exception e) {
            // no server address yet (the settings were never read from the server)
            ((FrameLayout) binding.f).setVisibility(View.GONE);
            // true selects the error colour for the message.
            showMessage("Unable to connect to the server. Please check your connection/Internet settings and try connecting again.", true);
        }
    }

    public final void showMessage(String message, boolean error) {
        TextView messageText = (TextView) binding.g;
        messageText.setVisibility(View.VISIBLE);
        messageText.setText(message);
        // The message view is made visible and stays visible; each call overwrites the previous
        // text and colour.
        messageText.setTextColor(ContextCompat.getColor(this, error ? R.color.pay_message_error : R.color.pay_message_ok));
    }

    /**
     * Views of activity_mpesa_express: a the root, b the price, c the phone number, d "I have
     * paid", e the send button, f the progress, g the message, h the toolbar.
     */
    public static final class Binding {
        public final View a;
        public final View b;
        public final View c;
        public final View d;
        public final View e;
        public final View f;
        public final View g;
        public final View h;

        public Binding(View root) {
            this.a = root;
            this.b = root.findViewById(R.id.txt_express_amount);
            this.c = root.findViewById(R.id.edt_phone);
            this.d = root.findViewById(R.id.btn_express_done);
            this.e = root.findViewById(R.id.btn_send_request);
            this.f = root.findViewById(R.id.frm_express_progress);
            this.g = root.findViewById(R.id.txt_express_message);
            this.h = root.findViewById(R.id.tlb_mpesa_express);
        }

        public static Binding inflate(LayoutInflater inflater) {
            // Inflated without a parent; setContentView(binding.a) in onCreate attaches the root
            // afterwards, so that call must come before the views are shown.
            return new Binding(inflater.inflate(R.layout.activity_mpesa_express, null, false));
        }
    }
}
