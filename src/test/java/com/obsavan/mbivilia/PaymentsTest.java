/*
 * Exercises the premium and payment screens with Robolectric. Each test starts with AD_BILL one
 * second in the past and no ObActivationV3 records, so isPremium begins false. Helpers sign in
 * through the phone-auth classes and start a local MpesaServer, whose settings are published and
 * then synced into the app by SubscriptionSync. They also open MpesaExpress for 100 over 30 days.
 * Answers arrive asynchronously, so tests advance the main looper in 100 ms steps, and idleUntil
 * polls a condition before asserting it. A started server is always stopped after the test.
 */
package com.obsavan.mbivilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.b_2;
import com.facebook.ads.RewardedInterstitialAd;
import com.obsavan.mbivilia.core.CustomMessage;
import com.obsavan.mbivilia.payments.ActivateApp;
import com.obsavan.mbivilia.payments.MpesaExpress;
import com.obsavan.mbivilia.payments.MpesaTransactions;
import com.obsavan.mbivilia.payments.OnlinePayment;
import com.obsavan.mbivilia.payments.PayDetail;
import com.obsavan.mbivilia.payments.TillNumber;
import com.obsavan.mbivilia.payments.TokenActivation;
import com.obsavan.mbivilia.user_models.ObActivationV3;
import com.obsavan.mbivilia.user_models.Subscription;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.account.SubscriptionSync;
import app.bible.util.AppUtils;
import app.listeners3.RewardedAdListener;
import credentials.PlayerBinding;
import firebase.FirebaseException;
import stubs.MpesaServer;

/** Premium access and payments: prices, M-Pesa Express, activation keys, payment refresh, ads. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
    /**
     * The test application, fetched again before every test.
     */
    private Application app;
    /**
     * Set only by startMpesaServer; stopServer checks it for null because most tests never start a
     * server.
     */
    private MpesaServer server;

    /** Each test starts past the app's trial (its ad/trial time over), signed out. */
    @Before
    public void pastTheTrial() {
        app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE. AD_BILL becomes now minus 1000 ms, a trial that ended one second
        // ago, and commit makes it visible to the activities built next.
        app.getSharedPreferences("themesdata", 0).edit()
                .putString("AD_BILL", "" + (System.currentTimeMillis() - 1000)).commit();
        // With no stored activation the app has no local premium record, which the assertion then
        // confirms.
        n_2.j.boxFor(ObActivationV3.class).removeAll();
        assertFalse(AppUtils.isPremium(app));
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static void idle() {
        // idleFor moves the main looper's clock forward 100 ms and runs everything that falls due,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until the condition holds (answers of the local HTTP server). */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, each a 25 ms sleep plus a 100 ms looper advance. The real wait is
        // therefore bounded near 5 s, the loop ends early once done holds, and the final assert
        // fails if it never does.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Signs in through the auth stand-in; returns the user's key. */
    private static String signIn() {
        final String phone = "+254700000002";
        // A one-element array lets the anonymous callback hand the verification id out, since it
        // may capture only effectively final locals.
        final String[] verificationId = new String[1];
        b_2.a(new PhoneAuthOptions(FirebaseAuth.getInstance(), 60L, new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) { verificationId[0] = id; }
            @Override public void onVerificationCompleted(PlayerBinding credential) { }
            @Override public void onVerificationFailed(FirebaseException e) { }
        }, Runnable::run, phone, null, null));
        // The credential is built from the received id and the code that
        // PhoneAuthProvider.sentCode gives for this phone. The key returned afterwards comes from
        // n_2.I().
        FirebaseAuth.getInstance().e(PhoneAuthProvider.getCredential(verificationId[0], PhoneAuthProvider.sentCode(phone)));
        return n_2.I();
    }

    /** The local M-Pesa API, published in the server's settings and copied to the app as the app does. */
    private void startMpesaServer() throws Exception {
        server = MpesaServer.start(0, MpesaServer.DEFAULT_TOKEN);
        server.publish();
        // The sync must run after publish, so the copied settings point at this server; idle lets
        // its result be applied.
        SubscriptionSync.syncPaymentConfig(app);
        idle();
    }

    private static MpesaExpress startExpress() {
        // AMOUNT 100 and DAYS 30 match the one-month price that PayDetail passes on in the price
        // test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MpesaExpress.class)
                .putExtra("AMOUNT", 100).putExtra("DAYS", 30);
        return Robolectric.buildActivity(MpesaExpress.class, intent).setup().get();
    }

    private static String startedScreen(android.app.Activity from) {
        // Returns the class name of the next start recorded on from. If nothing was started,
        // getNextStartedActivity returns null and the call throws.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static String dialogMessage() {
        // Reads the message view of the most recent dialog, which must be an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void pricesFromServerAndEachPaymentMethodScreen() {
        PayDetail payDetail = Robolectric.buildActivity(PayDetail.class).setup().get();
        idle();
        RecyclerView prices = payDetail.findViewById(R.id.rv_prices);
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed 480x800 layout then creates the
        // row views, so getChildAt(0) is the first price.
        prices.measure(0, 0);
        prices.layout(0, 0, 480, 800);
        assertEquals(3, prices.getAdapter().getItemCount());
        View month = prices.getChildAt(0);
        assertEquals("Ksh. 100/=", ((TextView) month.findViewById(R.id.price_amount)).getText().toString());
        assertEquals("1 Month", ((TextView) month.findViewById(R.id.price_detail)).getText().toString());

        // The chooser position maps to a screen: 0 is M-Pesa Express, 1 and 2 are both TillNumber,
        // and 3 is OnlinePayment. Position 2 is told apart only by Bonga in its steps text.
        String[] screens = {MpesaExpress.class.getName(), TillNumber.class.getName(), TillNumber.class.getName(), OnlinePayment.class.getName()};
        for (int method = 0; method < 4; method++) {
            month.performClick();
            AlertDialog methods = (AlertDialog) ShadowDialog.getLatestDialog();
            // Passes the method index as both position and id to pick that entry in the chooser
            // dialog.
            methods.getListView().performItemClick(null, method, method);
            Intent next = shadowOf(payDetail).getNextStartedActivity();
            assertEquals(screens[method], next.getComponent().getClassName());
            assertEquals(100, next.getIntExtra("AMOUNT", 0));
            assertEquals(30, next.getIntExtra("DAYS", 0));
            if (method == 2) {
                TillNumber bonga = Robolectric.buildActivity(TillNumber.class, next).setup().get();
                assertTrue(((TextView) bonga.findViewById(R.id.txt_till_steps)).getText().toString().contains("Bonga"));
            }
            if (method == 3) {
                // The store answers unpaid: the purchase flow ends cancelled.
                OnlinePayment online = Robolectric.buildActivity(OnlinePayment.class, next).setup().get();
                idle();
                online.findViewById(R.id.btn_lifetime).performClick();
                assertEquals("Payment not completed", ShadowToast.getTextOfLatestToast());
            }
        }

        payDetail.findViewById(R.id.btn_activate_app).performClick();
        assertEquals(ActivateApp.class.getName(), startedScreen(payDetail));
        // ActivateApp is built separately because the start from PayDetail is only recorded, not
        // launched.
        ActivateApp activate = Robolectric.buildActivity(ActivateApp.class).setup().get();
        activate.findViewById(R.id.btn_token).performClick();
        assertEquals(TokenActivation.class.getName(), startedScreen(activate));
        activate.findViewById(R.id.btn_transactions).performClick();
        assertEquals(MpesaTransactions.class.getName(), startedScreen(activate));
    }

    @Test
    public void storePurchaseOfLifetimeMakesTheUserPremium() {
        OnlinePayment online = Robolectric.buildActivity(OnlinePayment.class).setup().get();
        idle();
        // The billing client is made to report a paid lifetime_30 purchase. The finally block
        // resets it to null so later tests see an unpaid store again.
        BillingClient.setTestPurchase("lifetime_30");
        try {
            online.findViewById(R.id.btn_lifetime).performClick();
            idle();
            assertEquals("Payment Received. Start using app", ShadowToast.getTextOfLatestToast());
            assertTrue(AppUtils.isPremium(app));
        } finally {
            BillingClient.setTestPurchase(null);
        }
    }

    @Test
    public void mpesaRequestReachesTheLocalServerAndTheTransactionList() throws Exception {
        String user = signIn();
        startMpesaServer();
        MpesaExpress express = startExpress();
        ((EditText) express.findViewById(R.id.edt_phone)).setText("254712345678");
        // The request goes to the local server off the main thread, so the accepted message is
        // awaited by polling.
        express.findViewById(R.id.btn_send_request).performClick();
        TextView message = express.findViewById(R.id.txt_express_message);
        idleUntil(() -> message.getText().toString().equals("Request Accepted. Enter Mpesa Pin"));
        assertEquals(1, server.requests().size());
        // The server received the signed-in user's key and the amount from the intent, and the
        // send button is hidden once the request is accepted.
        assertEquals(user, server.requests().get(0).getString("userId"));
        assertEquals(100, server.requests().get(0).getInt("amount"));
        assertEquals(View.GONE, express.findViewById(R.id.btn_send_request).getVisibility());

        MpesaTransactions transactions = Robolectric.buildActivity(MpesaTransactions.class).setup().get();
        // Refreshing lists the single request with its amount and phone, read back from the same
        // server.
        transactions.findViewById(R.id.btn_refresh_transactions).performClick();
        idle();
        RecyclerView list = transactions.findViewById(R.id.rv_transactions);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Ksh. 100", ((TextView) list.getChildAt(0).findViewById(R.id.txt_amount)).getText().toString());
        assertEquals("Phone: 254712345678", ((TextView) list.getChildAt(0).findViewById(R.id.txt_phone)).getText().toString());
        // An accepted request on its own does not make the user premium.
        assertFalse(AppUtils.isPremium(express));
    }

    @Test
    public void emptyPhoneNumberAndRefusedNumberGiveTheirMessages() throws Exception {
        signIn();
        startMpesaServer();
        MpesaExpress express = startExpress();
        EditText phone = express.findViewById(R.id.edt_phone);
        // An empty number is stopped locally: the field shows an error and nothing reaches the
        // server.
        express.findViewById(R.id.btn_send_request).performClick();
        assertEquals("Phone Number Required", phone.getError().toString());
        assertTrue(server.requests().isEmpty());

        // A four-digit number gets Invalid phone number asynchronously. The button stays visible
        // for another try, and no request is recorded.
        phone.setText("0712");
        express.findViewById(R.id.btn_send_request).performClick();
        TextView message = express.findViewById(R.id.txt_express_message);
        idleUntil(() -> message.getText().toString().equals("Invalid phone number"));
        assertEquals(View.VISIBLE, express.findViewById(R.id.btn_send_request).getVisibility());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void wrongOrUsedActivationKeyIsRefused() {
        TokenActivation token = Robolectric.buildActivity(TokenActivation.class).setup().get();
        EditText appKey = token.findViewById(R.id.edt_app_key);
        EditText key = token.findViewById(R.id.edt_token);
        appKey.setText("APP-KEY026CCCCC");
        key.setText("CCCCCCCD");
        token.findViewById(R.id.btn_activate).performClick();
        // This pair of values fails the key check, and an Invalid unlock keys dialog appears.
        assertTrue(dialogMessage().startsWith("Invalid unlock keys"));

        // A key that passes the check but is on the server's MBIVACTIVATIONS node: already used.
        ObActivationV3 used = new ObActivationV3();
        used.setSpecialKey("026CCCCCCCCCCCCC");
        k6.h_2.a().b("MBIVACTIVATIONS").b("026CCCCCCCCCCCCC").e(used);
        key.setText("CCCCCCCC");
        token.findViewById(R.id.btn_activate).performClick();
        idle();
        // The key is refused as already used, no activation is stored locally, and the user stays
        // unpaid.
        assertEquals("Activation KEY CODES already used", dialogMessage());
        assertEquals(0, n_2.j.boxFor(ObActivationV3.class).count());
        assertFalse(AppUtils.isPremium(token));
    }

    @Test
    public void refreshWithUnpaidServerAnswerKeepsTheUserUnpaid() {
        String user = signIn();
        Subscription unpaid = new Subscription();
        unpaid.setStatus("FREE");
        // A FREE status whose next bill is one day, 86,400,000 ms, in the past.
        unpaid.setNextBill("" + (System.currentTimeMillis() - 86400000L));
        n_2.P(user).e(unpaid);
        MpesaExpress express = startExpress();
        // Done asks for confirmation, and the positive button starts the refresh. The refresh
        // reports success but stores FREE under prefs_status, so premium stays off.
        express.findViewById(R.id.btn_express_done).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Payments Refreshed. Start using app", ShadowToast.getTextOfLatestToast());
        assertEquals("FREE", app.getSharedPreferences("themesdata", 0).getString(app.getString(R.string.prefs_status), ""));
        assertFalse(AppUtils.isPremium(app));
    }

    @Test
    public void rewardedAdWithNoFillShowsTheMessage() {
        CustomMessage message = Robolectric.buildActivity(CustomMessage.class).setup().get();
        message.rewardedAd = new RewardedInterstitialAd(message, "YOUR_PLACEMENT_ID");
        // The listener is a RewardedAdListener on the activity. When no ad is filled, the load
        // fails and, after idle, the toast it shows is the one the test reads.
        message.rewardedAd.loadAd(message.rewardedAd.buildLoadAdConfig().withAdListener(new RewardedAdListener(message)).build());
        idle();
        assertEquals("Failed: No ads for now", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.isPremium(message));
    }
}
