/*
 * Handles the reply to a subscription lookup during data synchronisation. When the reply holds a
 * Subscription, its status, app version and next billing value are copied into the private
 * "themesdata" preferences. When it holds none and FirebaseAuth's f field is set, a FREE
 * subscription is built from the stored billing value and passed to the store's e method. Success
 * always bumps progress by one, and both outcomes hand control to SynchronizeData.syncNext so the
 * sync chain keeps moving.
 */
package app.listeners3;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.SynchronizeData;
import com.obsavan.mbivilia.user_models.Subscription;

import sync.ApiCallback;
import sync.ApiError;
import sync.ApiResponse;
import k6.f;

public final class BillingSyncCallback implements ApiCallback {
    public final SynchronizeData data;
    public final f dataStore;

    public BillingSyncCallback(SynchronizeData synchronizeData, f store) {
        this.data = synchronizeData;
        this.dataStore = store;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        SynchronizeData synchronizeData = data;
        try {
            // Both branches write through this handle; the else branch opens the same file again
            // only to read the stored billing value.
            SharedPreferences themesSharedPreferences = synchronizeData.getSharedPreferences("themesdata", Context.MODE_PRIVATE);
            Subscription subscription = (Subscription) response.getValue(Subscription.class);
            if (subscription != null) {
                String status = subscription.getStatus();
                SharedPreferences.Editor edit = themesSharedPreferences.edit();
                // The status key comes from a string resource while the other two keys are
                // literals, so readers must use the same resource to find it.
                edit.putString(synchronizeData.getResources().getString(R.string.prefs_status), status);
                edit.apply();
                int version = subscription.getAppVersion();
                SharedPreferences.Editor edit2 = themesSharedPreferences.edit();
                edit2.putInt("AppVersion", version);
                edit2.apply();
                String bill = subscription.getNextBill();
                SharedPreferences.Editor edit3 = themesSharedPreferences.edit();
                edit3.putString("BILLING_DATE", bill);
                edit3.apply();
            } else {
                Subscription obSubscription = new Subscription();
                Object currentUser = FirebaseAuth.getInstance().f;
                if (currentUser != null) {
                    SharedPreferences tPrefs = synchronizeData.getSharedPreferences("themesdata", Context.MODE_PRIVATE);
                    StringBuilder builder = new StringBuilder("");
                    String str = "" + System.currentTimeMillis();
                    // A missing BILLING_DATE falls back to the current time in milliseconds as
                    // text, e.g. a clock of 12345 gives "12345"; a stored empty value is replaced
                    // the same way just below.
                    String cdate = tPrefs.getString("BILLING_DATE", str);
                    if (cdate.equals("")) {
                        cdate = str;
                    }
                    cdate = builder.append(cdate).toString();
                    obSubscription.setNextBill(cdate);
                    obSubscription.setStatus("FREE");
                    obSubscription.setAppVersion(8);
                    SharedPreferences.Editor edit = themesSharedPreferences.edit();
                    edit.putString("BILLING_DATE", cdate);
                    edit.apply();
                    dataStore.e(obSubscription);
                }
            }
        } catch (Exception ignored) {

        } finally {
            // Runs even after a failure, because the catch above swallows every exception, so
            // progress and the next step never depend on this reply being usable.
            synchronizeData.updateProgress(1);
            SynchronizeData.syncNext(synchronizeData);
        }
    }

    @Override
    public final void onError(ApiError error) {
        // A failed lookup skips every preference write and the progress update, and goes straight
        // to the next sync step.
        SynchronizeData.syncNext(data);
    }
}
